/*
 * Tests the home screen under Robolectric. Each test builds the activity through home(), which
 * sets connectivity, the camera feature and permission grants before setup. The test then clicks
 * buttons or calls onActivityResult directly, and checks the started intents, toasts, dialogs and
 * the static MainActivity.bitmap that carries the chosen picture on to PipActivity. RealGetBitmap
 * stands in for MediaStore.Images.Media.getBitmap across the whole class, so picked files decode
 * to their real pixels and the size and colour checks mean something.
 */
package com.valtetor.mania.photoeditor.pipcamera3d.ui;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import com.valtetor.mania.photoeditor.pipcamera3d.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import unnamed.CameraHelper;

/**
 * Registering the shadow at class level means every getBitmap call MainActivity makes in these
 * tests is routed to RealGetBitmap.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityTest.RealGetBitmap.class)
public class MainActivityTest {
    /** Robolectric's own getBitmap gives a blank 100x100 bitmap under real graphics; this decodes as Android does. */
    @Implements(MediaStore.Images.Media.class)
    public static class RealGetBitmap {
        /**
         * The signature must match the framework's static getBitmap(ContentResolver, Uri) for
         * Robolectric to send calls here instead of to its own version.
         */
        @Implementation
        protected static Bitmap getBitmap(ContentResolver cr, Uri uri) throws IOException {
            // try-with-resources closes the stream even when decoding fails. If the file does not
            // exist, openInputStream throws, and the exception reaches MainActivity; the
            // missing-file pick in landscapeFitsWidthAndFailedPicksStartNothing takes this path.
            try (InputStream in = cr.openInputStream(uri)) {
                // BitmapFactory returns null for bytes it cannot decode instead of throwing.
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Overwritten by every home() call, so it always holds the most recently built activity; the
     * camera test needs it to recreate that same instance.
     */
    private ActivityController<MainActivity> controller;

    /** Starts home from the launcher's intent, online or not, with the permissions or not. */
    private MainActivity home(boolean online, boolean granted) {
        // Uses the launcher's intent so the activity starts the way the launcher would start it.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<MainActivity> c = controller = Robolectric.buildActivity(MainActivity.class, launch);
        // The network is removed before setup() so that onCreate already sees the device as
        // offline.
        if (!online) {
            shadowOf((ConnectivityManager) c.get().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        }
        // Reset to true on every build, because startAsksForPermissionsOrShowsSourceDialog
        // switches the camera feature off partway through.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        // Permissions are granted before setup() so that checks made during onCreate see them.
        if (granted) {
            shadowOf(app).grantPermissions(CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        }
        // setup() runs create, start and resume, so views and listeners exist when it returns.
        MainActivity a = c.setup().get();
        // Drops activities started during launch, so getNextStartedActivity afterwards returns
        // only what the test's own click started.
        shadowOf(a).clearNextStartedActivities();
        return a;
    }

    @Test
    public void homeStartsWithButtonsAndBanner() {
        MainActivity a = home(true, false);
        // All five home buttons must be both shown and wired to a click listener.
        for (int id : new int[]{R.id.ll_Start, R.id.ll_Mycreation, R.id.ll_rate, R.id.ll_share, R.id.ll_app}) {
            assertTrue(a.findViewById(id).isShown() && a.findViewById(id).hasOnClickListeners());
        }
        assertTrue(a.adView.isShown());
        a.findViewById(R.id.ll_Mycreation).performClick();
        assertEquals(MyAlbumActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // A second, offline instance must hide the linerdata block and not show the banner.
        MainActivity offline = home(false, false);
        assertEquals(View.GONE, offline.findViewById(R.id.linerdata).getVisibility());
        assertFalse(offline.adView.isShown());
    }

    @Test
    public void startAsksForPermissionsOrShowsSourceDialog() {
        MainActivity a = home(true, false);
        // The request made at launch is kept so the next check can tell that the click issued a
        // new one.
        ShadowActivity.PermissionsRequest atLaunch = shadowOf(a).getLastRequestedPermission();
        a.findViewById(R.id.ll_Start).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        // The comparison is by identity: the click must produce a fresh request naming exactly
        // three permissions.
        assertTrue(request != atLaunch && request.requestedPermissions.length == 3);
        assertEquals("Please allow the permissions", ShadowToast.getTextOfLatestToast());
        // Without permissions the click shows a toast and never opens the source dialog.
        assertNull(ShadowDialog.getLatestDialog());

        a = home(true, true);
        a.findViewById(R.id.ll_Start).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // With all three permissions granted, the click opens a dialog that offers both gallery
        // and camera.
        assertTrue(d.isShowing() && d.findViewById(R.id.btnGallery) != null && d.findViewById(R.id.btnCamera) != null);
        d.findViewById(R.id.cancel).performClick();
        assertFalse(d.isShowing());
        // Cancel only dismisses the dialog; no activity is started.
        assertNull(shadowOf(a).getNextStartedActivity());
        // With the camera feature off, Start shows a toast instead, and the home screen stays
        // open.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, false);
        a.findViewById(R.id.ll_Start).performClick();
        assertEquals("Sorry! Your device doesn't support camera", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void galleryPictureReachesPipScaledToScreen() throws Exception {
        MainActivity a = home(true, true);
        a.findViewById(R.id.ll_Start).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.btnGallery).performClick();
        assertFalse(d.isShowing());
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        // Request code 1 marks a gallery pick; the landscape test passes this same code to
        // onActivityResult directly.
        assertEquals(1, pick.requestCode);
        // A 60x100 portrait picture, whose left half is red and right half is blue, per the colour
        // checks below.
        File png = TestPictures.png(TestPictures.picture(60, 100), new File(app.getCacheDir(), "pick.png"));
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        assertEquals(PipActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // A portrait picture is scaled to the screen height. For example, with h = 800 the width
        // is 60 * 800 / 100 = 480, using integer division.
        int h = a.getWindowManager().getDefaultDisplay().getHeight();
        Bitmap b = MainActivity.bitmap;
        assertEquals(h, b.getHeight());
        assertEquals(60 * h / 100, b.getWidth());
        // Pixels are sampled two or three pixels in from the top corners, away from the middle,
        // where scaling blends the two halves.
        assertEquals(Color.rgb(200, 40, 40), b.getPixel(2, 2));
        assertEquals(Color.rgb(30, 60, 220), b.getPixel(b.getWidth() - 3, 2));
    }

    @Test
    public void landscapeFitsWidthAndFailedPicksStartNothing() throws Exception {
        MainActivity a = home(true, true);
        File png = TestPictures.png(TestPictures.picture(100, 60), new File(app.getCacheDir(), "wide.png"));
        Intent picked = new Intent().setData(Uri.fromFile(png));
        // A cancelled result is ignored silently: no toast at all.
        a.onActivityResult(1, Activity.RESULT_CANCELED, picked);
        assertNull(ShadowToast.getLatestToast());
        a.onActivityResult(1, Activity.RESULT_OK, null);
        assertEquals("Please select image properlly...", ShadowToast.getTextOfLatestToast());
        // Clearing toasts here means the next check can only pass on a toast raised by the
        // missing-file pick.
        ShadowToast.reset();
        a.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(app.getCacheDir(), "none.png"))));
        assertEquals("Please select image properlly...", ShadowToast.getTextOfLatestToast());
        // None of the three failed results started PipActivity.
        assertNull(shadowOf(a).getNextStartedActivity());
        a.onActivityResult(1, Activity.RESULT_OK, picked);
        // A landscape picture is fitted to the screen width instead. For example, with w = 480 the
        // height is 60 * 480 / 100 = 288.
        int w = a.getWindowManager().getDefaultDisplay().getWidth();
        assertEquals(w, MainActivity.bitmap.getWidth());
        assertEquals(60 * w / 100, MainActivity.bitmap.getHeight());
    }

    @Test
    public void cameraWritesToHelperFileAndReachesPip() throws Exception {
        MainActivity a = home(true, true);
        a.findViewById(R.id.ll_Start).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnCamera).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // Request code 2 marks a camera capture, distinct from the gallery's 1.
        assertEquals(2, capture.requestCode);
        File photo = new File(a.photopath);
        // The capture's output URI must be the one CameraHelper builds for photopath, so the
        // camera writes where the activity will later read.
        assertEquals(CameraHelper.getUriForFile(app, photo), capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // The picture is written to that path before recreation, standing in for the camera's
        // output.
        TestPictures.png(TestPictures.picture(160, 80), photo);
        // The system recreates home while the camera is in front.
        a = controller.recreate().get();
        // The result arrives with null data on the recreated instance. The activity must still
        // find the photo through its path after recreation.
        a.onActivityResult(2, Activity.RESULT_OK, null);
        assertEquals(PipActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The test expects 160x80 to come out as 20x10: each side divided by 8, keeping the 2:1
        // shape.
        assertEquals(20, MainActivity.bitmap.getWidth());
        assertEquals(10, MainActivity.bitmap.getHeight());
        // The photo is not under the cache paths the other tests use, so it is removed here.
        photo.delete();
    }

    @Test
    public void rateShareAndMoreAppsSendTheirIntents() {
        MainActivity a = home(true, false);
        String pkg = a.getPackageName();
        a.findViewById(R.id.ll_rate).performClick();
        // Rating opens the store's details link for this app's own package.
        assertEquals(Uri.parse("market://details?id=" + pkg), shadowOf(a).getNextStartedActivity().getData());
        a.findViewById(R.id.ll_share).performClick();
        // Share starts a chooser that wraps an ACTION_SEND whose text carries the same details
        // link.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + pkg));
        a.findViewById(R.id.ll_app).performClick();
        // More apps opens a store search for the publisher name, URI-encoded.
        assertEquals(Uri.parse("market://search?q=pub:" + Uri.encode("PIP Frame Studio Team")), shadowOf(a).getNextStartedActivity().getData());
        String maker = Build.MANUFACTURER;
        // Build.MANUFACTURER is swapped for another value, under which rating opens a different
        // store link. The finally block restores the real value even if the assert fails, so later
        // tests are unaffected.
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", "Amazon");
        try {
            a.findViewById(R.id.ll_rate).performClick();
            assertEquals(Uri.parse("amzn://apps/android?p=" + pkg), shadowOf(a).getNextStartedActivity().getData());
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", maker);
        }
        // checkActivities(true) makes startActivity throw when no activity resolves the intent, so
        // both store buttons must fall back to the toast.
        shadowOf(app).checkActivities(true);
        for (int id : new int[]{R.id.ll_rate, R.id.ll_app}) {
            // Reset on each pass, so the second button cannot pass on the first button's toast.
            ShadowToast.reset();
            a.findViewById(id).performClick();
            assertEquals("No app store is installed", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void backTwiceLeavesOnceStaysAndResets() {
        MainActivity a = home(true, false);
        // The first back press only warns.
        a.onBackPressed();
        assertFalse(a.isFinishing());
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        // Two seconds of idle time let the back window expire, so the next press counts as a first
        // press again and only warns.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        a.onBackPressed();
        assertFalse(a.isFinishing());
        // A second press inside the window finishes the activity.
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void hasPermissionsNeedsEveryOneGranted() {
        // A null context or a null permission array is treated as granted.
        assertTrue(MainActivity.hasPermissions(null, CAMERA));
        assertTrue(MainActivity.hasPermissions(app, (String[]) null));
        shadowOf(app).grantPermissions(CAMERA);
        assertTrue(MainActivity.hasPermissions(app, CAMERA));
        // Granting one of two requested permissions is not enough.
        assertFalse(MainActivity.hasPermissions(app, CAMERA, WRITE_EXTERNAL_STORAGE));
    }
}
