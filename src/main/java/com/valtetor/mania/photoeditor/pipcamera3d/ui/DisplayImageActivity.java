/*
 * Shows one image file full screen and offers back, share, set-as, WhatsApp and delete actions.
 * The image path arrives as the "image" string extra. onCreate builds a content URI for the file
 * through the app's FileProvider authority and falls back to a plain file URI if that fails. That
 * URI feeds both the image view and the WhatsApp listener. The path is kept in imagePath so
 * shareImage can rebuild the URI later. A banner ad loads only while a network is active, and the
 * lifecycle overrides pass pause, resume and destroy on to it.
 */
package com.valtetor.mania.photoeditor.pipcamera3d.ui;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.valtetor.mania.photoeditor.pipcamera3d.R;

import java.io.File;
import java.io.IOException;

import unnamed.BackClickListener;
import unnamed.DeleteClickListener;
import unnamed.SetAsClickListener;
import unnamed.ShareClickListener;
import unnamed.WhatsappClickListener;

public class DisplayImageActivity extends AppCompatActivity {

    /**
     * Path from the launching intent. shareImage reads it, so onCreate must have set it before any
     * share happens.
     */
    public String imagePath;
    public AdView adView;
    public LinearLayout adContainer;

    /**
     * Static forwarders that call shareImage or setWallpaper on the given activity instance.
     */
    public static void callShareImage(DisplayImageActivity activity) {
        activity.shareImage();
    }

    public static void callSetWallpaper(DisplayImageActivity activity, String msg, String image) {
        activity.setWallpaper(msg, image);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fullscreen_image);

        ImageView display_image = (ImageView) findViewById(R.id.imgDisplay);
        ImageView back = (ImageView) findViewById(R.id.back);
        LinearLayout delete = (LinearLayout) findViewById(R.id.imgDelete);
        LinearLayout share = (LinearLayout) findViewById(R.id.imgShare);
        LinearLayout set_as = (LinearLayout) findViewById(R.id.imgSetAs);
        LinearLayout whatsapp = (LinearLayout) findViewById(R.id.iv_whatsapp);

        // The launching intent must carry this extra, because both URI branches below build a File
        // from it, and the fallback branch is not inside a try.
        imagePath = getIntent().getStringExtra("image");

        Uri uri;

        try {
            uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", new File(imagePath));
        } catch (Exception e) {
            uri = Uri.fromFile(new File(imagePath));
        }

        display_image.setImageURI(uri);

        adView = (AdView) findViewById(R.id.adView);
        adContainer = (LinearLayout) findViewById(R.id.linerdata);

        // Without a network both the ad container and the ad view are hidden and no ad request is
        // made.
        if (isNetworkAvailable()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adContainer.setVisibility(View.VISIBLE);
            adView.loadAd(adRequest);
        } else {
            adContainer.setVisibility(View.GONE);
            adView.setVisibility(View.GONE);
        }

        back.setOnClickListener(new BackClickListener(this));
        share.setOnClickListener(new ShareClickListener(this));
        set_as.setOnClickListener(new SetAsClickListener(this));
        // The WhatsApp listener receives the URI built here, while the share action rebuilds its
        // own inside shareImage.
        whatsapp.setOnClickListener(new WhatsappClickListener(this, uri));
        delete.setOnClickListener(new DeleteClickListener(this));
    }

    public final void shareImage() {
        Uri uri;

        try {
            uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", new File(imagePath));
        } catch (Exception e) {
            uri = Uri.fromFile(new File(imagePath));
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + " Create By : " + getPackageName());
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(shareIntent, "Share Image using"));
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager CManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo NInfo = CManager.getActiveNetworkInfo();
        // A network that is still connecting counts as available. No active network gives null,
        // and so false.
        return NInfo != null && NInfo.isConnectedOrConnecting();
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
        // The ad is paused before super.onPause and resumed after super.onResume, so it runs only
        // while this screen is in the foreground.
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

    /**
     * Decodes the file at path image as ARGB_8888 at its full stored size and sets it as the
     * system wallpaper. It then suggests half the display size: a 1080 by 2340 display gives 540
     * by 1170, and integer division drops the half pixel of an odd size.
     */
    public final void setWallpaper(String msg, String image) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());

        DisplayMetrics mDispMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(mDispMetrics);
        int height = mDispMetrics.heightPixels;
        int width = mDispMetrics.widthPixels;

        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap bmp = BitmapFactory.decodeFile(image, options);
            wallpaperManager.setBitmap(bmp);
            wallpaperManager.suggestDesiredDimensions(width / 2, height / 2);
            Toast.makeText(getApplicationContext(), "Wallpaper Set Successfully", Toast.LENGTH_LONG).show();
        } catch (IOException | RuntimeException ex) {
            // A failed setBitmap, or a file that does not decode, skips the success toast.
            ex.printStackTrace();
        }
    }
}
