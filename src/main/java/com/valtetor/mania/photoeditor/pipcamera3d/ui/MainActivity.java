/*
 * Lets the user pick a picture from the gallery or take one with the camera, fits it to the
 * screen, leaves it in the static bitmap field and then starts PipActivity. On API 22 and up,
 * onCreate asks for camera and storage permissions, and the answer sets permissionGranted.
 * showImageSourceDialog offers gallery and camera buttons through listener classes. launchCamera
 * creates an output file through CameraHelper, keeps its path in photopath and starts the capture
 * with request code 2. onActivityResult handles code 1, a picked image in the result intent, and
 * code 2, the captured file. Leaving takes two back presses, and banner and interstitial ads load
 * alongside.
 */
package com.valtetor.mania.photoeditor.pipcamera3d.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.valtetor.mania.photoeditor.pipcamera3d.R;

import java.io.File;

import lal.adhish.gifprogressbar.GifView;

import unnamed.AmazonDeviceCheck;
import unnamed.CameraClickListener;
import unnamed.CameraHelper;
import unnamed.CancelClickListener;
import unnamed.ExitResetRunnable;
import unnamed.GalleryClickListener;
import unnamed.MyCreationClickListener;
import unnamed.RateClickListener;
import unnamed.ShareAppClickListener;
import unnamed.MoreAppsClickListener;
import unnamed.StartClickListener;

public class MainActivity extends Activity {
    /**
     * Static, so the picture outlives this activity. Each successful pick or capture replaces it
     * with the screen-fitted copy.
     */
    public static Bitmap bitmap;
    /**
     * Absolute path of the camera's output file. launchCamera sets it, and it is saved and
     * restored with the instance state.
     */
    public String photopath;
    public AdView adView;
    public InterstitialAd interstitialAd;
    public LinearLayout adContainer;
    public int pending_state = 0;
    /**
     * Starts true and is overwritten by the answer to the request code 1 permission request.
     */
    public Boolean permissionGranted = true;
    public AlertDialog adDialog;
    /**
     * Set by the first back press. ExitResetRunnable is posted to run 2000 ms after that press.
     */
    public boolean doubleBackToExitPressedOnce;
    /**
     * Permission request code; its value 1 matches the case in onRequestPermissionsResult.
     * Activity result codes 1 and 2 are a separate namespace.
     */
    public int REQUEST_MULTIPLE_PERMISSIONS = 1;
    public String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static void callShowImageSourceDialog(MainActivity activity) {
        activity.showImageSourceDialog();
    }

    public static void callLaunchCamera(MainActivity activity) {
        activity.launchCamera();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Log.e("enter", "MainActivity");
        // The camera may have outlived an earlier instance; its output path comes back here.
        if (savedInstanceState != null) {
            photopath = savedInstanceState.getString("photopath");
        }
        // The test is strictly above LOLLIPOP, so API 22 and up make the request each time this
        // activity is created, whatever is already granted. Before M, ActivityCompat answers from
        // the install-time grants without showing a dialog.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA}, REQUEST_MULTIPLE_PERMISSIONS);
        } else {
            permissionGranted = true;
        }
        adView = (AdView) findViewById(R.id.adView);
        // The interstitial request is made even with no network, unlike the banner below.
        loadInterstitialAd();
        adContainer = (LinearLayout) findViewById(R.id.linerdata);
        if (isNetworkAvailable()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adContainer.setVisibility(View.VISIBLE);
            adView.loadAd(adRequest);
        } else {
            adContainer.setVisibility(View.GONE);
            adView.setVisibility(View.GONE);
        }

        findViewById(R.id.ll_Mycreation).setOnClickListener(new MyCreationClickListener(this));

        findViewById(R.id.ll_Start).setOnClickListener(new StartClickListener(this));

        findViewById(R.id.ll_rate).setOnClickListener(new RateClickListener(this));

        findViewById(R.id.ll_share).setOnClickListener(new ShareAppClickListener(this));

        findViewById(R.id.ll_app).setOnClickListener(new MoreAppsClickListener(this));
    }

    /**
     * Returns true on API 21 and below without checking. Otherwise it is true only when all three
     * permissions are granted.
     */
    public boolean checkPermissions() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            return hasPermissions(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        }
        return true;

    }

    /**
     * Uses the same code 1 as onCreate, so its answer is also handled by
     * onRequestPermissionsResult.
     */
    public void requestAppPermissions() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            ActivityCompat
                    .requestPermissions(
                            this,
                            new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, REQUEST_MULTIPLE_PERMISSIONS);
        }
    }

    /**
     * FEATURE_CAMERA stands for a camera facing away from the screen, so a device with only a
     * front camera reports false and loses the camera button.
     */
    public final boolean hasCameraFeature() {
        PackageManager pm = getApplicationContext().getPackageManager();
        if (pm.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager CManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo NInfo = CManager.getActiveNetworkInfo();
        return NInfo != null && NInfo.isConnectedOrConnecting();
    }

    /**
     * Each call creates a new InterstitialAd that replaces the field. loadAd works asynchronously,
     * so the ad is not ready when this returns.
     */
    public final void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));

        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * setCancelable(false) means neither back nor a tap outside closes the dialog. It stays up
     * until code dismisses adDialog, and the window background is made transparent so only the GIF
     * shows.
     */
    public void showAdDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = getLayoutInflater();
        View dialoglayout = inflater.inflate(R.layout.dialog_ad, null);
        builder.setView(dialoglayout);
        builder.setCancelable(false);

        GifView gifView = (GifView) dialoglayout.findViewById(R.id.gifView);
        gifView.setImageResource(R.mipmap.ad);

        adDialog = builder.create();
        adDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        adDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results reach the switch, but for the camera's, which tells a cancel or a
        // failure.
        if (resultCode == RESULT_OK || requestCode == 2) {
            switch (requestCode) {
                // Code 1 expects the picked image as a content URI in data.getData(). A null data
                // throws here and is caught by the outermost catch, which shows a message.
                case 1:
                    try {
                        Uri uriImage = data.getData();
                        try {
                            // Loads the image at full resolution before scaling. A failure here
                            // shows a message, and no activity is started.
                            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uriImage);
                            // The display width and height are in pixels for the current
                            // orientation.
                            Display display = getWindowManager().getDefaultDisplay();
                            int screenWidth = display.getWidth();
                            int screenHeight = display.getHeight();
                            // Fits the longer side to the screen and keeps the aspect ratio. A
                            // 3000x4000 portrait on a 1080x1920 screen becomes 3000*1920/4000 =
                            // 1440 by 1920. A 4000x3000 landscape becomes 1080 by 3000*1080/4000 =
                            // 810. A square image takes the width branch.
                            if (bitmap.getHeight() > bitmap.getWidth()) {
                                bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * screenHeight / bitmap.getHeight(), screenHeight, false);
                            } else {
                                bitmap = Bitmap.createScaledBitmap(bitmap, screenWidth, bitmap.getHeight() * screenWidth / bitmap.getWidth(), false);
                            }
                            try {
                                if (bitmap != null) {
                                    Intent intent = new Intent(MainActivity.this, PipActivity.class);
                                    startActivity(intent);
                                } else {
                                    Toast.makeText(MainActivity.this, "Please select image properlly...", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                Toast.makeText(MainActivity.this, "Please select image properlly...", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(MainActivity.this, "Please select image properlly...", Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception | Error ignored) {
                        Toast.makeText(MainActivity.this, "Please select image properlly...", Toast.LENGTH_SHORT).show();
                    }

                    break;

                case 2:
                    if (resultCode == RESULT_OK) {
                        // photopath holds the path set by launchCamera, kept across a
                        // recreation by onSaveInstanceState.
                        CameraHelper.handleCapturedImage(getApplicationContext(), photopath);
                        // The captured file first goes to CameraHelper.handleCapturedImage, then
                        // is decoded into the static bitmap before PipActivity starts.
                        bitmap = CameraHelper.decodeBitmap(8, photopath);
                        Intent intent = new Intent(this, PipActivity.class);
                        startActivity(intent);
                    } else if (resultCode == RESULT_CANCELED) {
                        Toast.makeText(getApplicationContext(), "User cancelled image capture", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getApplicationContext(), "Sorry! Failed to capture image", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }

    /**
     * Opens a dialog with gallery, camera and cancel buttons, and each listener receives this
     * activity and the dialog. On a device without the camera feature, the toast appears every
     * time the dialog opens and the camera button is hidden.
     */
    public final void showImageSourceDialog() {
        final Dialog dailog = new Dialog(this);
        dailog.setContentView(R.layout.custom_dialog);
        dailog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView gallery = (ImageView) dailog.findViewById(R.id.btnGallery);
        ImageView camera = (ImageView) dailog.findViewById(R.id.btnCamera);
        TextView cancel = (TextView) dailog.findViewById(R.id.cancel);

        if (!hasCameraFeature()) {
            Toast.makeText(getApplicationContext(), "Sorry! Your device doesn't support camera", Toast.LENGTH_LONG).show();
            camera.setVisibility(View.GONE);
        }

        cancel.setOnClickListener(new CancelClickListener(this, dailog));

        gallery.setOnClickListener(new GalleryClickListener(this, dailog));

        camera.setOnClickListener(new CameraClickListener(this, dailog));

        dailog.show();
    }

    /**
     * The camera app writes the picture into the EXTRA_OUTPUT URI, so on return the file is read
     * from photopath rather than from the result intent. If createOutputFile returns null,
     * photopath keeps any earlier value and null is still passed to CameraHelper.getUriForFile.
     */
    public final void launchCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        File f = CameraHelper.createOutputFile(1);

        if (f != null) {
            photopath = f.getAbsolutePath();
        }

        Uri fileUri = CameraHelper.getUriForFile(getApplicationContext(), f);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        startActivityForResult(intent, 2);
    }

    @Override
    public void onBackPressed() {
        // A press while the flag is set uses the default back handling, which finishes the
        // activity. The first press only sets the flag, shows a toast and posts ExitResetRunnable
        // on this thread's looper.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_LONG).show();
        new Handler().postDelayed(new ExitResetRunnable(this), 2000);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets code 2 of onActivityResult find the camera file again if the system recreates this
        // activity while the camera is in front.
        outState.putString("photopath", photopath);
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Only request code 1 is handled. Only grantResults[0], which is READ_EXTERNAL_STORAGE in
        // both request arrays, decides permissionGranted, so a denied camera alone still leaves it
        // true.
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    permissionGranted = true;
                } else {
                    permissionGranted = false;
                }
                return;
            }

        }
    }

    /**
     * Returns whether every given permission is granted; a null context or list counts as granted.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        // Stops at the first permission that is not granted. An empty list also returns true.
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }
}
