/*
 * Tests the picture-in-picture editor. Before each test a 300x200 picture is stored in
 * MainActivity.bitmap, because the editor reads its input from that static field when it is built.
 * click(), choose() and pick() each idle the main looper after acting, so work the activity posts
 * has run before any checks. The tests cover the blurred square background, frame choice, blur
 * strength, flipping, which layer takes gestures, which layer takes effects, replacing a layer,
 * failed picks, and the save step that opens StickerTextActivity.
 */
package com.valtetor.mania.photoeditor.pipcamera3d.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.valtetor.mania.photoeditor.pipcamera3d.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import unnamed.MultiTouchListener;

@RunWith(RobolectricTestRunner.class)
public class PipActivityTest {
    private PipActivity a;
    private Bitmap photo;

    @Before
    public void setUp() {
        // One assignment sets both the reference used in checks and the editor's input.
        photo = MainActivity.bitmap = TestPictures.picture(300, 200);
        a = Robolectric.buildActivity(PipActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PipActivity.class)).setup().get();
    }

    private static Bitmap bmp(ImageView v) {
        // Fails with ClassCastException if the view holds anything other than a BitmapDrawable.
        return ((BitmapDrawable) v.getDrawable()).getBitmap();
    }

    private void click(int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the item of the latest dialog and returns the dialog's items. */
    private String choose(int item) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Items are read before clicking, because clicking dismisses the dialog.
        String items = Arrays.toString(shadowOf(d).getItems());
        shadowOf(d).clickOnItem(item);
        shadowOf(Looper.getMainLooper()).idle();
        return items;
    }

    private void pick(int resultCode, Uri uri) {
        // The request is removed from the queue here, so each pick answers exactly one replace
        // request.
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // A null uri sends a null result intent, not an intent without data.
        shadowOf(a).receiveResult(picker, resultCode, uri == null ? null : new Intent().setData(uri));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensWithBlurredSquareBackgroundAndPhoto() {
        Bitmap bg = bmp(a.imageView);
        // The background is a square of the shorter side: 300x200 gives 200x200.
        assertEquals(200, bg.getWidth());
        assertEquals(200, bg.getHeight());
        // It differs from the plain square crop because it opens already blurred.
        assertFalse(bg.sameAs(PipActivity.cropToSquare(photo)));
        assertTrue(bmp(a.mainImage).sameAs(photo));
        MainActivity.bitmap = null;
        // Without a picture in MainActivity.bitmap, the editor finishes as soon as it starts.
        assertTrue(Robolectric.buildActivity(PipActivity.class).setup().get().isFinishing());
    }

    @Test
    public void frameChangesMaskAndOverlay() {
        click(R.id.pip_btn);
        assertEquals(View.VISIBLE, a.galleriesLayout.getVisibility());
        // Positions are zero-based, so position 2 selects the third frame, whose mask and overlay
        // are frame3_s1 and frame3.
        a.framesGallery.performItemClick(null, 2, 2);
        assertEquals(2, a.selectedIndex);
        // Comparing constant states checks that both come from the same resource, even when they
        // are different drawable objects.
        assertEquals(a.getDrawable(R.drawable.frame3_s1).getConstantState(), a.pipFrame.mask.getConstantState());
        assertEquals(a.getDrawable(R.drawable.frame3).getConstantState(), a.frameImage.getBackground().getConstantState());
    }

    @Test
    public void blurBarChangesBackground() {
        click(R.id.blur);
        assertEquals(View.VISIBLE, a.blurBgLayout.getVisibility());
        Bitmap before = bmp(a.imageView);
        a.seekbar.setProgress(100);
        Bitmap strong = bmp(a.imageView);
        assertEquals(200, strong.getWidth());
        // Full strength gives a new bitmap of the same 200 size and sets blurApplied.
        assertFalse(strong.sameAs(before));
        assertTrue(a.blurApplied);
        // Below 10 the radius is 0: the sharp square crop.
        a.seekbar.setProgress(5);
        assertTrue(bmp(a.imageView).sameAs(PipActivity.cropToSquare(photo)));
    }

    @Test
    public void flipMirrorsForegroundOrBackground() {
        click(R.id.flip);
        // The photo's right half is blue: mirrored, its left edge is.
        assertEquals(Color.rgb(30, 60, 220), bmp(a.mainImage).getPixel(0, 10));
        // By default, flipping acts on the foreground.
        assertTrue(bmp(a.mainImage).sameAs(a.mirrorBitmap(photo)));
        // After switching to the background layer, later flips leave the foreground alone.
        a.findViewById(R.id.radio_background).performClick();
        Bitmap fg = bmp(a.mainImage);
        click(R.id.flip);
        // The flipped background is stored unblurred, as the mirrored square crop.
        assertTrue(a.blurredBitmap.sameAs(a.mirrorBitmap(PipActivity.cropToSquare(photo))));
        // The displayed background must equal a fresh blurBitmap of the mirrored crop at 60, so
        // flipping blurs the stored crop again instead of mirroring the displayed image.
        assertTrue(bmp(a.imageView).sameAs(a.blurBitmap(a.blurredBitmap, 60)));
        assertTrue(bmp(a.mainImage).sameAs(fg));
    }

    @Test
    public void layerRadiosMoveGestures() {
        assertTrue(shadowOf(a.mainImage).getOnTouchListener() instanceof MultiTouchListener);
        // Only one layer listens for touch at a time; switching layers moves the
        // MultiTouchListener across.
        assertNull(shadowOf(a.imageView).getOnTouchListener());
        a.findViewById(R.id.radio_background).performClick();
        assertNull(shadowOf(a.mainImage).getOnTouchListener());
        assertTrue(shadowOf(a.imageView).getOnTouchListener() instanceof MultiTouchListener);
        long t = SystemClock.uptimeMillis();
        int[][] moves = {{MotionEvent.ACTION_DOWN, 10, 10}, {MotionEvent.ACTION_MOVE, 40, 30}, {MotionEvent.ACTION_UP, 40, 30}};
        for (int[] m : moves) {
            a.imageView.dispatchTouchEvent(MotionEvent.obtain(t, t, m[0], m[1], m[2], 0));
        }
        // Dragging from (10, 10) to (40, 30) moves the background by the difference: 30 across, 20
        // down.
        assertEquals(30f, a.imageView.getTranslationX(), 0.01f);
        assertEquals(20f, a.imageView.getTranslationY(), 0.01f);
        assertEquals(0f, a.mainImage.getTranslationX(), 0.01f);
    }

    @Test
    public void effectsGoToChosenTarget() {
        click(R.id.filterEffects);
        // choose(0) targets the foreground; the dialog lists the three targets in that order.
        assertEquals("[Foreground, Background, Both]", choose(0));
        assertEquals(View.VISIBLE, a.effectListLayout.getVisibility());
        click(R.id.ef1);
        assertNotNull(a.mainImage.getColorFilter());
        // An effect applied to the foreground leaves the background unfiltered.
        assertNull(a.imageView.getColorFilter());
        click(R.id.filterEffects);
        choose(2);
        click(R.id.ef_original);
        // With Both chosen, ef_original clears the filter the foreground received earlier.
        assertNull(a.mainImage.getColorFilter());
        click(R.id.filterEffects);
        choose(1);
        click(R.id.ef5);
        assertNotNull(a.imageView.getColorFilter());
        // A background-only effect leaves the foreground still cleared.
        assertNull(a.mainImage.getColorFilter());
        click(R.id.filterEffects);
        choose(2);
        click(R.id.ef4);
        assertNotNull(a.mainImage.getColorFilter());
        assertTrue(a.bothSelected && !a.foregroundSelected && !a.backgroundSelected);
        ColorFilter fg = a.mainImage.getColorFilter();
        click(R.id.ef18);
        // A second effect installs a new filter object instead of keeping the previous one.
        assertNotSame(fg, a.mainImage.getColorFilter());
    }

    @Test
    public void replaceSwapsChosenLayer() throws Exception {
        File f = TestPictures.png(TestPictures.picture(120, 80), new File(a.getCacheDir(), "in.png"));
        click(R.id.replace_btn);
        // choose(1) replaces the background; the dialog offers Cancel as its third item.
        assertEquals("[Foreground, Background, Cancel]", choose(1));
        // canSave stays false while a replacement pick is pending and becomes true once the result
        // is handled.
        assertFalse(a.canSave);
        // Peeking leaves the request queued so that pick() can still take it.
        assertEquals(291, shadowOf(a).peekNextStartedActivityForResult().requestCode);
        pick(Activity.RESULT_OK, Uri.fromFile(f));
        // A 120x80 replacement background is squared to its shorter side, 80.
        assertEquals(80, bmp(a.imageView).getWidth());
        assertTrue(a.canSave);
        click(R.id.replace_btn);
        choose(0);
        pick(Activity.RESULT_OK, Uri.fromFile(f));
        assertEquals(120, bmp(a.mainImage).getWidth());
        // A new foreground keeps its full 120 width, and getWorkingBitmap returns that same size.
        assertEquals(120, PipActivity.getWorkingBitmap(a).getWidth());
        click(R.id.replace_btn);
        choose(0);
        pick(Activity.RESULT_CANCELED, null);
        // A cancelled pick re-enables saving and keeps the current foreground.
        assertTrue(a.canSave);
        assertEquals(120, bmp(a.mainImage).getWidth());
    }

    @Test
    public void unreadablePickShowsToast() {
        click(R.id.replace_btn);
        choose(0);
        pick(Activity.RESULT_OK, Uri.fromFile(new File(a.getCacheDir(), "missing.png")));
        // An unreadable file is reported by its name, the progress dialog is closed, and the
        // original photo remains.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("missing.png"));
        assertFalse(a.progressDialog.isShowing());
        assertTrue(bmp(a.mainImage).sameAs(photo));
        click(R.id.replace_btn);
        choose(0);
        pick(Activity.RESULT_OK, null);
        // A result without data gets its own message.
        assertEquals("No picture was picked", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nextSavesAndOpensStickerEditor() throws Exception {
        click(R.id.nextButton);
        Intent next = null;
        // The next screen does not start right after the click. The loop idles the main looper for
        // up to 100 rounds of 20 ms (about 2 s) until an activity has been started.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(a).getNextStartedActivity();
        }
        assertEquals(StickerTextActivity.class.getName(), next.getComponent().getClassName());
        // The saved image's path travels as the intent data, and the saved file must not be empty.
        File png = new File(next.getData().getPath());
        assertEquals("tempImage.png", png.getName());
        assertTrue(png.length() > 0);
    }
}
