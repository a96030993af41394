/*
 * Robolectric tests of the blur screen as reached from the sticker editor. open() saves a 250x250
 * test picture, starts the editor on it and taps blur. It then checks request code 20, builds
 * BlurActivity from that intent and waits through await(). The tests cover the five thumbnails,
 * the touch hole for each mode, both seek bars, the permission-gated done button returning to the
 * editor, and the blur helpers alone.
 */
package com.valtetor.mania.photoeditor.pipcamera3d.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.valtetor.mania.photoeditor.pipcamera3d.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import unnamed.BoxFilter;
import unnamed.EffectAdjuster;
import unnamed.FilterRenderer;
import unnamed.GlassFilter;
import unnamed.ImageFilter;
import unnamed.LineBlur;
import unnamed.PixelFilter;
import unnamed.SimpleBlur;

@RunWith(RobolectricTestRunner.class)
public class BlurActivityTest {
    StickerTextActivity editor;
    BlurActivity blur;
    ShadowActivity.IntentForResult sent;

    private void open() throws Exception {
        File f = TestPictures.png(TestPictures.picture(250, 250),
                new File(RuntimeEnvironment.getApplication().getCacheDir(), "p.png"));
        editor = Robolectric.buildActivity(StickerTextActivity.class,
                new Intent().setData(Uri.fromFile(f))).setup().get();
        editor.findViewById(R.id.blur).performClick();
        sent = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(20, sent.requestCode);
        blur = Robolectric.buildActivity(BlurActivity.class, sent.intent).setup().get();
        await();
    }

    private void await() throws Exception {
        // Polls up to 300 times, 20 ms apart (about 6 seconds), and idles the main looper each
        // time so work posted to it runs.
        for (int i = 0; i < 300 && !blur.taskPending; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(blur.taskPending);
    }

    private static Bitmap shown(ImageView v) {
        return ((BitmapDrawable) v.getDrawable()).getBitmap();
    }

    private Bitmap overlay() {
        return shown(blur.overlayImage);
    }

    @Test
    public void thumbnailsDiffer() throws Exception {
        // Written before open() so the values exist when the activity is created.
        RuntimeEnvironment.getApplication().getSharedPreferences("MY_PREFS_NAME", 0).edit()
                .putString("line", "no").putString("simple", "yes").commit();
        open();
        Bitmap o = blur.originalBitmap;
        // The line blur must equal LineBlur centred at half the original's width and height, with
        // factor 0.02.
        assertTrue(blur.lineBitmap.sameAs(LineBlur.blur(o, o.getWidth() / 2, o.getHeight() / 2, 0.02F)));
        ImageView[] t = {blur.thumbView1, blur.thumbView2, blur.thumbView3, blur.thumbView4,
                blur.thumbView5};
        // Each thumbnail must differ from the original and from every earlier thumbnail, which
        // makes ten pairs in all.
        for (int i = 0; i < 5; i++) {
            assertFalse(shown(t[i]).sameAs(blur.originalBitmap));
            for (int j = 0; j < i; j++) assertFalse(i + "," + j, shown(t[i]).sameAs(shown(t[j])));
        }
    }

    @Test
    public void modeShowsEffectWithHoleAtTouch() throws Exception {
        open();
        int[] ids = {R.id.imag_blur_simple, R.id.imag_blur_glassrine, R.id.imag_blur_box,
                R.id.imag_blur_pixl, R.id.imag_blur_line};
        for (int k = 0; k < 5; k++) {
            blur.findViewById(ids[k]).performClick();
            for (int a : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                blur.overlayImage.dispatchTouchEvent(MotionEvent.obtain(0, 0, a, 70, 90, 0));
            }
            await();
            Bitmap[] b = {blur.simpleBitmap, blur.glassBitmap, blur.boxBitmap, blur.pixelBitmap,
                    blur.lineBitmap};
            Bitmap src = blur.originalBitmap, shown = BlurActivity.currentBitmap;
            assertNotEquals(src.getWidth(), shown.getWidth());
            // Line mode must centre on the touch mapped into original pixels. If the original and
            // shown widths were 200 and 400, then 70 × 200 / 400 = 35.
            if (k == 4) assertTrue(b[k].sameAs(LineBlur.blur(src, 70f * src.getWidth() / shown.getWidth(),
                    90f * src.getHeight() / shown.getHeight(), 0.02F)));
            Bitmap o = overlay(), effect = Bitmap.createScaledBitmap(b[k], o.getWidth(),
                    o.getHeight(), false);
            assertEquals(0, Color.alpha(o.getPixel(70, 90)));
            for (int x = 0; x < o.getWidth(); x += 3) {
                for (int y = 0; y < o.getHeight(); y += 3) {
                    // Beyond 130 pixels from the touch, sampling every third pixel, the overlay
                    // must equal the effect scaled without filtering to the overlay's size.
                    if (Math.hypot(x - 70, y - 90) > 130) {
                        assertEquals(effect.getPixel(x, y), o.getPixel(x, y));
                    }
                }
            }
        }
    }

    @Test
    public void barsChangeOverlay() throws Exception {
        open();
        // The per-pixel alpha at (160, 220) starts below 100 and must exceed 200 once the first
        // bar is at 20.
        assertTrue(Color.alpha(overlay().getPixel(160, 220)) < 100);
        blur.seekBar.setProgress(20);
        assertTrue(Color.alpha(overlay().getPixel(160, 220)) > 200);
        blur.transparencySeekBar.setProgress(50);
        // The transparency bar sets the whole-image alpha instead: progress 50 must give 51.
        assertEquals(51, blur.overlayImage.getImageAlpha());
    }

    @Test
    public void doneShowsResultInEditor() throws Exception {
        open();
        Bitmap base = BlurActivity.currentBitmap;
        blur.findViewById(R.id.done).performClick();
        // Without storage permission, the first tap requests it with code 5 and the activity stays
        // open.
        assertEquals(5, shadowOf(blur).getLastRequestedPermission().requestCode);
        assertFalse(blur.isFinishing());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        blur.findViewById(R.id.done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(blur).getResultCode());
        assertTrue(blur.isFinishing());
        Bitmap result = BlurActivity.currentBitmap;
        assertFalse(result.sameAs(base));
        // Returns the result with the editor's own request intent, and the main image must then
        // hold that same bitmap object.
        shadowOf(editor).receiveResult(sent.intent, Activity.RESULT_OK, null);
        assertSame(result, shown(editor.mainImageView));
    }

    @Test
    public void blurRules() {
        Bitmap flat = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        flat.eraseColor(0xFF336699);
        // A flat colour must survive any radius, even 50 on a 40x30 bitmap, because clamped edges
        // repeat that colour.
        assertTrue(SimpleBlur.blur(flat, 1, 50).sameAs(flat));
        Bitmap p = TestPictures.picture(50, 50), copy = SimpleBlur.blur(p, 1, 0);
        assertTrue(copy != p && copy.sameAs(p));
        Bitmap line = LineBlur.blur(p, 6, 6, 0.05f);
        // LineBlur must keep its centre pixel (6, 6) but change a far pixel at (40, 40).
        assertEquals(p.getPixel(6, 6), line.getPixel(6, 6));
        assertNotEquals(p.getPixel(40, 40), line.getPixel(40, 40));
        for (ImageFilter f : new ImageFilter[] {new GlassFilter(), new BoxFilter(),
                new PixelFilter()}) {
            FilterRenderer r = new FilterRenderer(null);
            r.setFilter(f);
            Bitmap a = r.renderBitmap(p);
            // Adjusting each filter to 200 after one render must change the next render of the
            // same picture.
            new EffectAdjuster(f).adjust(200);
            assertFalse(r.renderBitmap(p).sameAs(a));
        }
    }
}
