/*
 * Shows the image saved at the static path StickerTextActivity.savedPath, along with the path as
 * text, and offers buttons that send it to fixed apps, open a system chooser, go home, go back or
 * open a rating page. onCreate inflates a full-screen layout, wires each button to this activity's
 * onClick, decodes the file into the preview and loads a banner ad only when a network is up.
 * onClick builds one ACTION_SEND intent from the saved file on every click and then picks the
 * action by view id. The lifecycle methods pass pause, resume and destroy on to the ad view. The
 * saved path has to be set before this screen opens, because every step reads it.
 */
package com.valtetor.mania.photoeditor.pipcamera3d.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.valtetor.mania.photoeditor.pipcamera3d.R;

import java.io.File;

import pl.droidsonroids.gif.GifImageView;

import unnamed.RateClickListener;

public class ShareActivity extends AppCompatActivity implements View.OnClickListener {
    public ImageView homeButton;
    public ImageView backButton;
    public ImageView whatsappButton;
    public ImageView instagramButton;
    public ImageView facebookButton;
    public ImageView hikeButton;
    public ImageView shareMoreButton;
    public GifImageView frameImage;
    public LinearLayout dataLayout;
    public AdView adView;

    public ImageView showImage;
    public TextView pathText;

    public boolean adShown = false;

    public void initExtras() {
    }
    /**
     * Looks up each button and registers this activity as its click listener, so all taps land in
     * onClick and are told apart there by view id; pathText is only looked up here and is filled
     * in later by onCreate.
     */
    public final void initViews() {
        homeButton = findViewById(R.id.iv_Home);
        backButton = findViewById(R.id.iv_Back);
        homeButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        instagramButton = findViewById(R.id.iv_instagram);
        instagramButton.setOnClickListener(this);
        hikeButton = findViewById(R.id.iv_Hike);
        hikeButton.setOnClickListener(this);
        whatsappButton = findViewById(R.id.iv_whatsapp);
        whatsappButton.setOnClickListener(this);
        facebookButton = findViewById(R.id.iv_facebook);
        facebookButton.setOnClickListener(this);
        shareMoreButton = findViewById(R.id.iv_Share_More);
        shareMoreButton.setOnClickListener(this);

        pathText = findViewById(R.id.savePath);

        initExtras();

        frameImage = findViewById(R.id.ivFrame);
        frameImage.setOnClickListener(this);
    }
    /**
     * A network that is still connecting counts as available; getActiveNetworkInfo returns null
     * when there is no default network, which counts as offline.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo i = conMgr.getActiveNetworkInfo();
        return i != null && i.isConnectedOrConnecting();
    }
    @Override
    public void onClick(View v) {
        Uri imageUri;
        // FileProvider needs the authority "<package>.provider" declared in the manifest and the
        // file inside its configured paths; if getUriForFile throws, a plain file Uri built from
        // the same path is used instead.
        try {
            imageUri = FileProvider.getUriForFile(ShareActivity.this, getApplicationContext().getPackageName() + ".provider", new File( StickerTextActivity.savedPath));
        }
        catch (Exception e){
            imageUri = Uri.fromFile( new File(StickerTextActivity.savedPath));
        }

        Intent shareImage = new Intent(Intent.ACTION_SEND);
        shareImage.setType("image/*");
        shareImage.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name)+" Create By : "+getPackageName());
        shareImage.putExtra(Intent.EXTRA_STREAM,imageUri);
        switch (v.getId()) {
            case R.id.iv_Home:
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                // CLEAR_TOP clears the activities above MainActivity if it is already in the task,
                // and finish() also closes this screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
            case R.id.iv_Back:
                finish();
                break;
            case R.id.iv_facebook:
                try {
                    // setPackage limits the intent to that one app; if the app is not installed,
                    // startActivity throws ActivityNotFoundException and the catch shows a toast
                    // instead. The next three cases work the same way.
                    shareImage.setPackage("com.facebook.katana");
                    startActivity(shareImage);
                }
                catch (Exception e){
                    Toast.makeText(this, "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.iv_instagram:
                try {
                    shareImage.setPackage("com.instagram.android");
                    startActivity(shareImage);
                }
                catch (Exception e){
                    Toast.makeText(this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.iv_whatsapp:
                try {
                    shareImage.setPackage("com.whatsapp");
                    startActivity(shareImage);
                }
                catch (Exception e){
                    Toast.makeText(this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.iv_Hike:
                try {
                    shareImage.setPackage("com.bsb.hike");
                    startActivity(shareImage);
                }
                catch (Exception e){
                    Toast.makeText(this, "Hike doesn't installed", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.iv_Share_More:
                startActivity(Intent.createChooser(shareImage, "Share Image using"));
                break;
            case R.id.ivFrame:
                // The same store page as the home screen's Rate.
                new RateClickListener(this).onClick(v);
                break;
        }

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView or the framework throws; together
        // these two calls hide the title bar and the status bar.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_share);

        getIntent();
        try {
            initViews();

        }
        catch (Exception e){

        }
        catch (Error e){

        }

        Log.e("path", StickerTextActivity.savedPath);
        pathText.setText("Image saved to Path: " + StickerTextActivity.savedPath);
        adView = findViewById(R.id.adView);



        showImage = findViewById(R.id.iv_Show_Image);
        // decodeFile returns null if the file is missing or cannot be decoded, and the preview is
        // then left empty.
        Bitmap myBitmap = BitmapFactory.decodeFile(StickerTextActivity.savedPath);
        showImage.setImageBitmap(myBitmap);

        dataLayout = findViewById(R.id.linerdata);
        // When offline, both the data layout and the ad view are set to GONE so their space
        // collapses; when online, the layout is shown and a default ad request is loaded.
        if (isNetworkAvailable())
        {
            AdRequest adRequest = new AdRequest.Builder().build();
            dataLayout.setVisibility(View.VISIBLE);
            adView.loadAd(adRequest);
        }
        else
        {
            dataLayout.setVisibility(View.GONE);
            adView.setVisibility(View.GONE);
        }


    }
    @Override
    public void onDestroy() {
        // adView is null only if the layout has no view with that id; the ad view is destroyed
        // before super.onDestroy runs.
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

}
