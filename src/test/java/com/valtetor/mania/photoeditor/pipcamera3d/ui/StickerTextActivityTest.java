/*
 * Robolectric tests that open StickerTextActivity on a generated 300x300 PNG and check its text
 * stickers, sticker dialog and strip, frame overlay, drawing, magic brush and save-and-share flow.
 * Each test presses buttons by id, fakes finger input with MotionEvents and then compares view
 * snapshots, decoded resources or single pixels. The helpers share the activity field a and end
 * with a main-looper idle, so posted work and dialogs settle before each assertion. Static
 * activity state (stickerContainer, magicLayer, savedPath) is read directly, and tearDown deletes
 * what a save wrote.
 */
package com.valtetor.mania.photoeditor.pipcamera3d.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.valtetor.mania.photoeditor.pipcamera3d.R;
import com.valtetor.mania.photoeditor.pipcamera3d.widget.HorizontalListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileInputStream;
import java.util.concurrent.TimeUnit;

import unnamed.BitmapFrameView;
import unnamed.ProgressPopup;
import unnamed.TextStickerView;

@RunWith(RobolectricTestRunner.class)
public class StickerTextActivityTest {
    /**
     * The folder that saveWritesAlbumPngAndOpensShare expects to hold the saved PNG; tearDown
     * removes it and its parent, and File.delete only removes a folder once it is empty.
     */
    private static final File ALBUM = new File("/mnt/sdcard/PIP Frame Studio");
    private StickerTextActivity a;

    @Before
    public void setUp() throws Exception {
        // The intent's data is a file URI to this picture in the cache folder.
        File png = TestPictures.png(TestPictures.picture(300, 300),
                new File(RuntimeEnvironment.getApplication().getCacheDir(), "tempImage.png"));
        // setup() takes the activity through create, start and resume, so its views exist before
        // any test touches them.
        a = Robolectric.buildActivity(StickerTextActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                StickerTextActivity.class).setData(Uri.fromFile(png))).setup().get();
        idle();
    }

    @After
    public void tearDown() {
        // Non-null only once the activity has saved a picture; it is reset to null after the file
        // is deleted.
        if (StickerTextActivity.savedPath != null) {
            new File(StickerTextActivity.savedPath).delete();
            StickerTextActivity.savedPath = null;
            // Runs after the saved file is gone, because the folder must be empty before
            // File.delete can remove it.
            ALBUM.delete();
            ALBUM.getParentFile().delete();
        }
    }

    private static void idle() {
        // Runs the tasks now queued on the main looper without advancing the clock; the tests that
        // need delayed work use ShadowLooper.idleMainLooper instead.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // A single-pointer event whose down time and event time are both now, with no meta keys
        // held; it is recycled once dispatched.
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    /**
     * Sends the touches to mainLayout, which hands them to whichever child takes them. The finger
     * goes down at x 20, moves to 40, 80, 120, 160 and 200 and lifts at 200, all at height y, so
     * stroke(100) crosses the pixels (100,100) and (120,100) that later tests check.
     */
    private void stroke(float y) {
        touch(a.mainLayout, MotionEvent.ACTION_DOWN, 20, y);
        for (int x = 40; x <= 200; x += 40) {
            touch(a.mainLayout, MotionEvent.ACTION_MOVE, x, y);
        }
        touch(a.mainLayout, MotionEvent.ACTION_UP, 200, y);
        idle();
    }

    /** A finger tap on cell pos of a horizontal list. */
    private static void tapCell(HorizontalListView l, int pos) {
        View c = l.getChildAt(pos);
        // Finds the cell's centre in the list's visible coordinates: child left minus scroll plus
        // half the width; y 5 is just below the list's top edge.
        float x = c.getLeft() - l.getScrollX() + c.getWidth() / 2f;
        touch(l, MotionEvent.ACTION_DOWN, x, 5);
        touch(l, MotionEvent.ACTION_UP, x, 5);
        idle();
    }

    private static Bitmap shot(View v) {
        // The view must already be laid out, because createBitmap throws on a zero width or
        // height.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    private static Bitmap picture(View sticker) {
        // Expects the sticker to be a ViewGroup whose first child is an ImageView holding a
        // BitmapDrawable; any other shape throws ClassCastException.
        return ((BitmapDrawable) ((ImageView) ((ViewGroup) sticker).getChildAt(0)).getDrawable()).getBitmap();
    }

    private Bitmap art(int id) {
        return BitmapFactory.decodeResource(a.getResources(), id);
    }

    @Test
    public void unreadablePictureClosesEditor() {
        File none = new File(RuntimeEnvironment.getApplication().getCacheDir(), "none.png");
        // The file is never written, so the activity finishes during setup.
        assertTrue(Robolectric.buildActivity(StickerTextActivity.class, new Intent().setData(Uri.fromFile(none)))
                .setup().get().isFinishing());
    }

    @Test
    public void textStickerInChosenFontAndColour() {
        // Opened from the Draw panel, which closes: the sticker comes above the drawing view.
        click(R.id.iv_draw);
        Bitmap blank = shot(a.drawingView);
        click(R.id.TextButton);
        Dialog d = ShadowDialog.getLatestDialog();
        GridView fonts = d.findViewById(R.id.list);
        // White text on a dark field.
        assertEquals(Color.WHITE, a.textInput.getCurrentTextColor());
        // A luminance below 0.25 means the text field's background is dark.
        assertTrue(Color.luminance(((ColorDrawable) a.textInput.getBackground()).getColor()) < 0.25f);
        // Empty text adds no sticker.
        fonts.performItemClick(null, 3, 3);
        assertFalse(d.isShowing());
        assertEquals(0, StickerTextActivity.stickerContainer.getChildCount());

        click(R.id.TextButton);
        d = ShadowDialog.getLatestDialog();
        fonts = d.findViewById(R.id.list);
        a.textInput.setText("Hi");
        d.findViewById(R.id.bcolor).performClick();
        idle();
        Dialog colours = ShadowDialog.getLatestDialog();
        // Cell 6 is hue 120: pure green.
        tapCell((HorizontalListView) ((ViewGroup) colours.findViewById(android.R.id.content)).getChildAt(0), 6);
        assertFalse(colours.isShowing());
        assertEquals(Color.GREEN, a.textInput.getCurrentTextColor());
        fonts.performItemClick(null, 3, 3);
        assertFalse(d.isShowing());
        Bitmap b = picture(StickerTextActivity.stickerContainer.getChildAt(0));
        Paint p = new Paint();
        p.setTextSize(100);
        p.setTypeface(Typeface.createFromAsset(a.getAssets(), StickerTextActivity.fontFiles[3]));
        // The sticker bitmap is as wide as "Hi" measured at size 100 in font 3, rounded to the
        // nearest pixel; a measured width of 87.4 gives 87.
        assertEquals((int) (p.measureText("Hi") + 0.5f), b.getWidth());
        int green = 0;
        // Counts exact green pixels across the middle row; anti-aliased edges blend, so one exact
        // hit is enough.
        for (int x = 0; x < b.getWidth(); x++) {
            green += b.getPixel(x, b.getHeight() / 2) == Color.GREEN ? 1 : 0;
        }
        assertTrue(green > 0);
        // Once laid out, a drag on the sticker moves it and draws no stroke.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        stroke(50);
        assertTrue(StickerTextActivity.stickerContainer.getChildAt(0).getTranslationX() > 0);
        // The drawing view is unchanged, so the sticker took the touch.
        assertTrue(shot(a.drawingView).sameAs(blank));
    }

    @Test
    public void stickersFromDialogTabsAndStrip() {
        click(R.id.sticker);
        assertEquals(View.VISIBLE, a.stickersGalleryLayout.getVisibility());
        Dialog d = ShadowDialog.getLatestDialog();
        GridView grid = d.findViewById(R.id.gridStickerList);
        int[] tabs = {R.id.c1, R.id.c2, R.id.c3, R.id.c4, R.id.c5, R.id.c6};
        int[] marks = {R.id.view1, R.id.view2, R.id.view3, R.id.view4, R.id.view5, R.id.view6};
        int[] firsts = {R.drawable.a1, R.drawable.monster_01, R.drawable.l7, R.drawable.candy_02,
                R.drawable.s1, R.drawable.b1};
        // Tabs 2..6, then 1, then 2 again.
        for (int i = 1; i <= 7; i++) {
            // i from 1 to 5 opens tabs 2 to 6, i = 6 gives 0 (tab 1), and i = 7 gives 1 (tab 2)
            // again.
            int t = i % 6;
            d.findViewById(tabs[t]).performClick();
            assertEquals(firsts[t], grid.getAdapter().getItem(0));
            for (int m = 0; m < 6; m++) {
                // Only the marker under the chosen tab shows; the other five are GONE.
                assertEquals(m == t ? View.VISIBLE : View.GONE, d.findViewById(marks[m]).getVisibility());
            }
        }
        // The monsters tab is open: its second sticker lands.
        grid.performItemClick(null, 1, 1);
        assertFalse(d.isShowing());
        assertTrue(picture(StickerTextActivity.stickerContainer.getChildAt(0)).sameAs(art(R.drawable.monster_02)));

        click(R.id.stackimage5);
        View strip = StickerTextActivity.stickerContainer.getChildAt(1);
        // A strip button adds a TextStickerView as the container's second child.
        assertTrue(strip instanceof TextStickerView);
        assertTrue(picture(strip).sameAs(art(R.drawable.sticker_low5)));
    }

    /**
     * Polls for up to 250 rounds, each idling the main looper and then sleeping 20 ms of real time
     * (about 5 s in all), until a BitmapFrameView child of mainLayout holds the art for
     * frameIds[pos]; returns null if none appears in time.
     */
    private BitmapFrameView waitFrame(int pos) throws InterruptedException {
        Bitmap want = art(a.frameIds.get(pos));
        for (int i = 0; i < 250; i++) {
            idle();
            for (int c = 0; c < a.mainLayout.getChildCount(); c++) {
                View v = a.mainLayout.getChildAt(c);
                if (v instanceof BitmapFrameView && ((BitmapFrameView) v).bitmap.sameAs(want)) {
                    return (BitmapFrameView) v;
                }
            }
            Thread.sleep(20);
        }
        return null;
    }

    @Test
    public void overlayFrame() throws Exception {
        click(R.id.frame);
        assertEquals(View.VISIBLE, a.frameFooterLayout.getVisibility());
        Bitmap before = shot(a.mainLayout);
        tapCell(a.frameList, 2);
        // selectedPosition follows the tapped cell.
        assertEquals(2, a.selectedPosition);
        assertTrue(waitFrame(2) != null);
        assertFalse(shot(a.mainLayout).sameAs(before));
        // A second pick replaces the first overlay.
        tapCell(a.frameList, 5);
        assertTrue(waitFrame(5) != null);
        int frames = 0;
        // Exactly one BitmapFrameView child means the pick of cell 5 removed the frame from cell
        // 2.
        for (int c = 0; c < a.mainLayout.getChildCount(); c++) {
            frames += a.mainLayout.getChildAt(c) instanceof BitmapFrameView ? 1 : 0;
        }
        assertEquals(1, frames);
    }

    @Test
    public void drawingColourThicknessClear() {
        Bitmap blank = shot(a.drawingView);
        click(R.id.iv_draw);
        // Template cell 6 sets the drawing colour to green, as the pixel checks below show.
        tapCell(a.templateList, 6);
        click(R.id.round6);
        stroke(100);
        Bitmap b = shot(a.drawingView);
        assertEquals(Color.GREEN, b.getPixel(100, 100));
        // Thickness 30 reaches 12 px off the line; the default 10 would not.
        assertEquals(Color.GREEN, b.getPixel(100, 112));
        click(R.id.clear);
        assertTrue(shot(a.drawingView).sameAs(blank));
    }

    @Test
    public void drawingViewTakesFingerOnlyWhileDrawingPanelOpen() {
        Bitmap blank = shot(a.drawingView);
        // The drawing panel is closed, so this stroke draws nothing.
        stroke(100);
        assertTrue(shot(a.drawingView).sameAs(blank));
        click(R.id.iv_draw);
        stroke(100);
        Bitmap drawn = shot(a.drawingView);
        assertFalse(drawn.sameAs(blank));
        // Opening the magic panel turns the drawing off again, so the stroke at height 200 leaves
        // the drawing as it was.
        click(R.id.iv_MAGIC);
        stroke(200);
        assertTrue(shot(a.drawingView).sameAs(drawn));
        // Nor does the magic brush stamp once its panel is closed.
        tapCell(a.magicIconList, 1);
        // Clicking the main layout closes the magic panel.
        a.mainLayout.performClick();
        idle();
        Bitmap magic = shot(StickerTextActivity.magicLayer);
        stroke(200);
        assertTrue(shot(StickerTextActivity.magicLayer).sameAs(magic));
    }

    @Test
    public void magicBrushStamps() {
        click(R.id.iv_MAGIC);
        assertEquals(View.VISIBLE, a.magicLayout.getVisibility());
        tapCell(a.magicIconList, 1);
        // Before any stroke, (120,100) on the magic layer is fully transparent; stroke(100) passes
        // through it.
        assertEquals(0, Color.alpha(shot(StickerTextActivity.magicLayer).getPixel(120, 100)));
        stroke(100);
        assertNotEquals(0, Color.alpha(shot(StickerTextActivity.magicLayer).getPixel(120, 100)));
    }

    @Test
    public void saveWritesAlbumPngAndOpensShare() throws Exception {
        // Adds the first strip sticker, then a green stroke at height 250 for the saved PNG to
        // show.
        click(R.id.stackimage1);
        click(R.id.iv_draw);
        tapCell(a.templateList, 6);
        stroke(250);
        click(R.id.shareButton);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup instanceof ProgressPopup && popup.isShowing());
        // One second of looper time lets the save run, set savedPath and close the popup.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        File saved = new File(StickerTextActivity.savedPath);
        assertEquals(ALBUM, saved.getParentFile());
        assertFalse(popup.isShowing());
        Bitmap png;
        try (FileInputStream in = new FileInputStream(saved)) {
            png = BitmapFactory.decodeStream(in);
        }
        assertEquals(Color.GREEN, png.getPixel(100, 250));
        Bitmap s = art(R.drawable.sticker_low1);
        // The test expects the sticker's pixel at a third of its width and half its height at the
        // same coordinates in the PNG, so the sticker sits at the top-left corner at its own size.
        assertEquals(s.getPixel(s.getWidth() / 3, s.getHeight() / 2), png.getPixel(s.getWidth() / 3, s.getHeight() / 2));
        ShadowActivity.IntentForResult share = shadowOf(a).getNextStartedActivityForResult();
        // The share screen is started for result with request code 3.
        assertEquals(3, share.requestCode);
        assertEquals(ShareActivity.class.getName(), share.intent.getComponent().getClassName());

        // A second tap saves nothing until the share screen returns.
        click(R.id.shareButton);
        // Even after two seconds of looper time, the second tap has started no activity.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        // Returning RESULT_OK from the share screen makes the share button save again, and the
        // next tap shows a new popup.
        shadowOf(a).receiveResult(share.intent, android.app.Activity.RESULT_OK, null);
        click(R.id.shareButton);
        assertTrue(ShadowDialog.getLatestDialog() != popup && ShadowDialog.getLatestDialog().isShowing());
    }
}
