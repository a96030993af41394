/*
 * Tests the share screen, the album grid and the image viewer, using PNG files written into a
 * folder named after the app under /mnt/sdcard. tearDown removes every file recorded in written,
 * then the folder. Album tests reach MyAlbumActivity through MainActivity's My Creation button and
 * idle the main looper so the grid is filled. Share and viewer tests start their activity from a
 * static path or from the intent the previous screen produced, and shared asserts check the
 * chooser intent and the wallpaper result.
 */
package com.valtetor.mania.photoeditor.pipcamera3d.ui;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtetor.mania.photoeditor.pipcamera3d.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/** Share screen, album and viewer. */
@RunWith(RobolectricTestRunner.class)
public class MyAlbumActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This is the folder the album lists, as albumListsPicturesInOrder shows.
     */
    private final File dir = new File("/mnt/sdcard/" + app.getString(R.string.app_name));
    /**
     * Every file a test creates must be added here, or tearDown leaves it behind for later tests.
     */
    private final List<File> written = new ArrayList<>();
    /**
     * The most recently built controller, kept so a test can pause and resume that activity.
     */
    private ActivityController<?> last;

    @After
    public void tearDown() {
        // Files are deleted before their folders, because File.delete fails on a non-empty
        // directory. The parent delete simply fails if other entries remain.
        for (File f : written) f.delete();
        dir.delete();
        dir.getParentFile().delete();
    }

    private File pic(String name) throws IOException {
        Bitmap b = TestPictures.picture(120, 120);
        // A fixed seed makes the noise, and so the file size, the same on every run.
        Random r = new Random(1);
        // Three thousand random opaque pixels (alpha forced to 0xFF) make the PNG compress poorly,
        // keeping it well above the 1024 bytes that small.png stays under.
        for (int i = 0; i < 3000; i++) b.setPixel(r.nextInt(120), r.nextInt(120), r.nextInt() | 0xFF000000);
        File f = TestPictures.png(b, new File(dir, name));
        written.add(f);
        return f;
    }

    private <T extends Activity> T start(Class<T> c, Intent i) {
        ActivityController<T> controller = Robolectric.buildActivity(c, i);
        last = controller;
        // Remembers the controller before setup(), so pause and resume later act on this activity.
        return controller.setup().get();
    }

    private MyAlbumActivity album(boolean granted) {
        if (granted) shadowOf(app).grantPermissions(READ_EXTERNAL_STORAGE);
        // The album is opened the way a user would open it, through My Creation on a fresh home
        // screen.
        MainActivity m = Robolectric.setupActivity(MainActivity.class);
        m.findViewById(R.id.ll_Mycreation).performClick();
        MyAlbumActivity a = start(MyAlbumActivity.class, shadowOf(m).getNextStartedActivity());
        // Idling runs the work the album posts, so the grid and the empty-state text are settled
        // before any checks.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /**
     * A null cell means the view is looked up in the activity; otherwise it is looked up inside
     * that grid cell.
     */
    private void click(Activity a, View cell, int id) {
        (cell == null ? a.findViewById(id) : cell.findViewById(id)).performClick();
    }

    private void assertShared(Activity a, String name) {
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Only the end of the stream URI is compared, so the check holds for any prefix the
        // activity uses for the file.
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith(name));
    }

    private void assertWallpaper() {
        assertEquals("Wallpaper Set Successfully", ShadowToast.getTextOfLatestToast());
        // The system wallpaper must be the 120-pixel-wide test picture itself.
        assertEquals(120, shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
    }

    private ShareActivity share() throws IOException {
        // ShareActivity reads the static savedPath, so it must be set before the activity is
        // built.
        StickerTextActivity.savedPath = pic("Image_1.png").getPath();
        return start(ShareActivity.class, new Intent(app, ShareActivity.class));
    }

    @Test
    public void shareShowsPictureAndPathAndGoesBack() throws IOException {
        ShareActivity a = share();
        Bitmap shown = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.iv_Show_Image)).getDrawable()).getBitmap();
        assertEquals(120, shown.getWidth());
        assertEquals("Image saved to Path: " + StickerTextActivity.savedPath, ((TextView) a.findViewById(R.id.savePath)).getText().toString());
        click(a, null, R.id.iv_Back);
        assertTrue(a.isFinishing());
    }

    @Test
    public void shareTargetsRateAndHome() throws IOException {
        ShareActivity a = share();
        click(a, null, R.id.iv_Share_More);
        assertShared(a, "Image_1.png");
        click(a, null, R.id.ivFrame);
        // With activity checking off, rating starts the store details link for this package.
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(a).getNextStartedActivity().getDataString());
        // From here on, unresolvable intents throw, so the same rating click must fall back to a
        // toast.
        shadowOf(app).checkActivities(true);
        click(a, null, R.id.ivFrame);
        assertEquals("No app store is installed", ShadowToast.getTextOfLatestToast());
        // With no messaging app to handle the intent, the button only toasts, and the screen stays
        // open.
        click(a, null, R.id.iv_whatsapp);
        assertEquals("WhatsApp doesn't installed", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        click(a, null, R.id.iv_Home);
        Intent home = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The flags must equal FLAG_ACTIVITY_CLEAR_TOP exactly, not merely include it.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, home.getFlags());
        assertTrue(a.isFinishing());
    }

    @Test
    public void albumListsPicturesInOrder() throws IOException {
        // Created as 1, 2, 10. The expected list below is descending string order (Image_2 >
        // Image_10 > Image_1), not creation order and not numeric order.
        File one = pic("Image_1.png"), two = pic("Image_2.png"), ten = pic("Image_10.jpg");
        File small = TestPictures.png(TestPictures.picture(8, 8), new File(dir, "small.png"));
        File text = new File(dir, "notes.txt");
        // A 4000-byte non-picture file is larger than 1 KiB, so its size alone cannot keep it out
        // of the list.
        Files.write(text.toPath(), new byte[4000]);
        written.addAll(Arrays.asList(small, text));
        assertTrue(small.length() <= 1024);
        MyAlbumActivity a = album(true);
        assertEquals(Arrays.asList(two.getPath(), ten.getPath(), one.getPath()), MyAlbumActivity.imagePaths);
        // Only the three noisy pictures become cells; small.png and notes.txt are left out.
        assertEquals(3, a.gridView.getAdapter().getCount());
        assertEquals(View.VISIBLE, a.gridView.getVisibility());
        assertEquals(View.GONE, a.txtNoImageFound.getVisibility());
    }

    @Test
    public void albumEmptyOrWithoutPermission() throws IOException {
        // With an empty folder, the no-image text shows and the grid is hidden.
        MyAlbumActivity a = album(true);
        assertEquals(View.VISIBLE, a.txtNoImageFound.getVisibility());
        assertEquals(View.GONE, a.gridView.getVisibility());
        pic("Image_1.png");
        // Denied after the picture exists, so the empty state below comes from the missing
        // permission, not from a missing file.
        shadowOf(app).denyPermissions(READ_EXTERNAL_STORAGE);
        a = album(false);
        ShadowActivity.PermissionsRequest first = shadowOf(a).getLastRequestedPermission();
        // The album asks with request code 5; later results must carry that code to be handled.
        assertEquals(5, first.requestCode);
        assertEquals(View.VISIBLE, a.txtNoImageFound.getVisibility());
        // A cancelled request asks once more; a second denial and a later resume ask no more.
        a.onRequestPermissionsResult(5, new String[0], new int[0]);
        ShadowActivity.PermissionsRequest again = shadowOf(a).getLastRequestedPermission();
        // Empty result arrays count as a cancelled request and trigger a new request object.
        assertNotSame(first, again);
        a.onRequestPermissionsResult(5, new String[]{READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        last.pause().resume();
        // The identical request object means neither the second denial nor the resume asked again.
        assertSame(again, shadowOf(a).getLastRequestedPermission());
        a.onRequestPermissionsResult(5, new String[]{READ_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        // A grant arriving later still loads the pictures, here the single one written above.
        assertEquals(1, MyAlbumActivity.imagePaths.size());
    }

    @Test
    public void albumCellActions() throws IOException {
        File one = pic("Image_1.png"), two = pic("Image_2.png");
        MyAlbumActivity a = album(true);
        // Cell 0 holds Image_2, because of the descending name order.
        View cell = a.gridView.getChildAt(0);
        click(a, cell, R.id.imgIcon);
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(DisplayImageActivity.class.getName(), open.getComponent().getClassName());
        // The viewer receives the picture's full path under the "image" extra.
        assertEquals(two.getPath(), open.getStringExtra("image"));
        click(a, cell, R.id.imgShare);
        assertShared(a, "Image_2.png");
        click(a, cell, R.id.imgSetAs);
        assertWallpaper();
        click(a, cell, R.id.imgDelete);
        assertFalse(two.exists());
        // Deleting removes the file, its entry in imagePaths and its grid cell.
        assertEquals(Arrays.asList(one.getPath()), MyAlbumActivity.imagePaths);
        assertEquals(1, a.gridView.getAdapter().getCount());
        click(a, null, R.id.ivBack);
        assertTrue(a.isFinishing());
    }

    private DisplayImageActivity viewer() {
        MyAlbumActivity a = album(true);
        // With a single picture present, cell 0 is always that picture.
        click(a, a.gridView.getChildAt(0), R.id.imgIcon);
        return start(DisplayImageActivity.class, shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void viewerShareWallpaperWhatsappBack() throws IOException {
        pic("Image_1.png");
        DisplayImageActivity v = viewer();
        click(v, null, R.id.imgShare);
        assertShared(v, "Image_1.png");
        click(v, null, R.id.imgSetAs);
        assertWallpaper();
        shadowOf(app).checkActivities(true);
        click(v, null, R.id.iv_whatsapp);
        assertEquals("WhatsApp doesn't installed", ShadowToast.getTextOfLatestToast());
        assertFalse(v.isFinishing());
        click(v, null, R.id.back);
        assertTrue(v.isFinishing());
    }

    @Test
    public void viewerDeletes() throws IOException {
        File f = pic("Image_1.png");
        DisplayImageActivity v = viewer();
        click(v, null, R.id.imgDelete);
        assertFalse(f.exists());
        assertEquals("Image Deleted", ShadowToast.getTextOfLatestToast());
        // Deleting from the viewer toasts and closes the viewer.
        assertTrue(v.isFinishing());
    }
}
