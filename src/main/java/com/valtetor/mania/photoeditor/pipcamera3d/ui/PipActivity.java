/*
 * Runs the picture-in-picture editing screen. It copies the bitmap held in MainActivity.bitmap
 * into a mutable working bitmap and shows it in a masked frame. Behind that frame sits a square,
 * blurred crop of the same picture. Thumbnail clicks apply one of 22 numbered ImageEffects, or
 * none, to the foreground, the background or both. A file path reported by EffectDownloader after
 * onActivityResult comes back through onEffectLoaded, which replaces the foreground or re-blurs
 * the background. Listener classes reach the activity's views and flags through the static
 * accessors at the end, and SaveFiltersTask renders the square layout to a PNG before opening the
 * sticker editor.
 */
package com.valtetor.mania.photoeditor.pipcamera3d.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.valtetor.mania.photoeditor.pipcamera3d.R;
import com.valtetor.mania.photoeditor.pipcamera3d.widget.MaskableFrameLayout;
import com.valtetor.mania.photoeditor.pipcamera3d.widget.SquareImgView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import lal.adhish.gifprogressbar.GifView;

import unnamed.EffectResult;
import unnamed.EffectProgress;
import unnamed.MultiTouchListener;
import unnamed.NextClickListener;
import unnamed.ErrorRunnable;
import unnamed.EffectListener;
import unnamed.FilterTargetClickListener;
import unnamed.FilterProcessor;
import unnamed.EffectDownloader;
import unnamed.LayerCheckedChangeListener;
import unnamed.PipController;
import unnamed.BlurSeekBarListener;
import unnamed.BlurBuilder;
import unnamed.FlipClickListener;
import unnamed.ImageSourceClickListener;
import unnamed.BackClickListener;
import unnamed.PipClickListener;
import unnamed.BlurClickListener;
import unnamed.ReplaceClickListener;
import unnamed.FrameItemClickListener;
import unnamed.RoundedImageView;
import unnamed.ImageEffects;

/**
 * Most fields are public, and the listener classes get at them through the static accessors below.
 * The activity registers itself as the EffectListener of every EffectDownloader it builds, so
 * results arrive in onEffectLoaded and onError. Thumbnail and effect-button clicks come to onClick
 * because each is given this activity as its listener.
 */
@SuppressLint("WrongConstant")
public class PipActivity extends Activity implements EffectListener, View.OnClickListener {
    /**
     * Set in initMainViews from the default display's width and used as both the width and the
     * height of mainLayout. Being static, the value is shared by every instance of the activity.
     */
    public static int screenWidth;
    public InterstitialAd interstitialAd;
    public AdView adView;
    public AlertDialog adDialog;

    /**
     * Becomes false when startFilterPicker begins a request. It becomes true again when any result
     * for request code 291 reaches onActivityResult, whether or not the result was OK.
     */
    public boolean canSave = true;
    /**
     * Built in loadSourceBitmap around the working bitmap. Listener classes can swap it through
     * setFilterProcessor.
     */
    public FilterProcessor filterProcessor;
    /**
     * Position in the frames gallery that ThumbnailAdapter draws with a white border. It starts at
     * the first entry.
     */
    public int selectedIndex = 0;
    /**
     * The numbers follow the effect ids ef1 to ef22, with 0 for the original. Effects 3, 8, 11 and
     * 13 have no layout here, which is why updateEffectSelection takes nineteen layouts.
     */
    public LinearLayout effectLayout0, effectLayout1, effectLayout2,
            effectLayout4, effectLayout5, effectLayout6, effectLayout7,
            effectLayout9, effectLayout10, effectLayout12, effectLayout14,
            effectLayout15, effectLayout16, effectLayout17, effectLayout18,
            effectLayout19, effectLayout20, effectLayout21, effectLayout22;
    /**
     * foregroundSelected and backgroundSelected decide which layer onClick applies an effect to
     * and where onEffectLoaded puts a new image. Nothing in this file assigns them, so both start
     * false, and in that state effects go to both layers.
     */
    public boolean backgroundSelected, bothSelected, foregroundSelected, blurEnabled,
            blurApplied;
    /**
     * filePath is taken from the downloader in startFilterPicker. initEffectDownloader hands it
     * back to restore when the downloader has to be rebuilt.
     */
    public String filePath, lastPath;
    /**
     * Given to every EffectDownloader built here. The parameter of the same name in
     * onActivityResult hides this field inside that method.
     */
    public int requestCode;
    public LinearLayout dataLayout;
    public ImageView backButton;
    public LinearLayout flipButton, pipButton, effectsGallery, vintageGallery, bokehGallery, blurButton, replaceButton, nextButton, filterEffectsButton;
    public LinearLayout blurBgLayout, effectListLayout;
    public Context context;
    /**
     * Background layer. It shows the blurred square crop.
     */
    public SquareImgView imageView;
    public ImageView filterImage;
    public ImageView mainImage, frameImage, effectView1, effectView2, effectView3, effectView4, effectView5, effectView6, effectView7, effectView8, effectView9,
            effectView10, effectView11, effectView12, effectView13, effectView14, effectView15, effectView16, effectView17, effectView18, effectView19, effectView20, effectView21, effectView22, effectViewOriginal;
    public FrameLayout mainLayout;
    public MaskableFrameLayout pipFrame;
    public ProgressDialog progressDialog;
    public Gallery framesGallery;
    /**
     * currentBitmap is set to the same object as workingBitmap, not to a copy, so drawing into one
     * changes the other.
     */
    public Bitmap sourceImage, currentBitmap = null, filterBitmap;
    public EffectDownloader effectDownloader;
    public Display display;
    public PipController controller;
    public SeekBar seekbar;
    /**
     * Holds the unblurred square crop that blurBitmap reads from. Only the blurred result is put
     * into imageView, so in this file each blur level is computed from this crop rather than from
     * an already blurred image.
     */
    public Bitmap blurredBitmap;
    public Bitmap baseBitmap;
    public DisplayMetrics displayMetrics;
    /**
     * Mutable ARGB_8888 copy of the source picture and the foreground being edited. It stays null
     * when no source bitmap exists, and initMainViews then stops its setup early.
     */
    public Bitmap workingBitmap = null;
    /**
     * Static, mutable copy taken once in loadSourceBitmap. It keeps the unedited pixels even after
     * workingBitmap is drawn on or replaced.
     */
    public static Bitmap originalCopy;
    public FrameLayout filterGalleryBackground, galleriesLayout;
    public ThumbnailAdapter thumbnailAdapter;
    /**
     * Eighteen frame previews. Their count is the number of items in the frames gallery.
     */
    public Integer[] previewDrawables = {R.drawable.preview1, R.drawable.preview2,
            R.drawable.preview3, R.drawable.preview4, R.drawable.preview5,
            R.drawable.preview6, R.drawable.preview7, R.drawable.preview8,
            R.drawable.preview9, R.drawable.preview10, R.drawable.preview11,
            R.drawable.preview12, R.drawable.preview13, R.drawable.preview14,
            R.drawable.preview15, R.drawable.preview16, R.drawable.preview17,
            R.drawable.preview18};


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for request codes 291 or 294 is passed on to the downloader. The
        // progress dialog is shown first and is closed again in onEffectLoaded.
        if (resultCode == RESULT_OK && (requestCode == 291 || requestCode == 294)) {
            // The downloader is null when this instance never started a picker, for example after
            // the activity was created again. initEffectDownloader then rebuilds it from the
            // requestCode and filePath fields, not from this method's requestCode parameter.
            if (effectDownloader == null) {
                initEffectDownloader();
            }
            showDownloadProgress();
            effectDownloader.handleResult(requestCode, data);
        }
        // Runs for any result code. Even a cancelled pick for 291 lets saving go ahead again.
        if (requestCode == 291 && !canSave) {
            canSave = true;
        }
        // Request code 5 closes this screen whatever the result.
        if (requestCode == 5)
            finish();
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view ids. Both the filter button and the effect thumbnails registered in
        // initLayouts and initEffectViews share this handler.
        switch (v.getId()) {

            // Opens the dialog that picks the filter target and marks the filter button with the
            // accent colour. The other four tool buttons are cleared, the galleries and blur
            // panels are hidden, and only the effect list stays visible.
            case R.id.filterEffects:
                showFilterImageDialog();
                filterEffectsButton.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                pipButton.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                flipButton.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                blurButton.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                replaceButton.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                galleriesLayout.setVisibility(View.GONE);
                blurBgLayout.setVisibility(View.GONE);
                effectListLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.ef_original:
                // The first argument is the entry that gets the selected background, and the other
                // eighteen are cleared. Each case below moves its own layout to the front and puts
                // effectLayout0 in the slot that layout left.
                updateEffectSelection(effectLayout0, effectLayout1, effectLayout2, effectLayout4, effectLayout5, effectLayout6, effectLayout7, effectLayout9, effectLayout10, effectLayout12, effectLayout14, effectLayout15, effectLayout16, effectLayout17, effectLayout18, effectLayout19, effectLayout20, effectLayout21, effectLayout22);
                // Target rule used by every effect case: foreground only, then background only,
                // and otherwise both layers. Because the foreground flag is tested first, it wins
                // when both flags are true.
                if (foregroundSelected) {
                    ImageEffects.applyEffectNone(mainImage);
                } else if (backgroundSelected) {
                    ImageEffects.applyEffectNone(imageView);
                } else {
                    Log.e("hello", "applyEffectNone");
                    ImageEffects.applyEffectNone(imageView);
                    ImageEffects.applyEffectNone(mainImage);
                }
                break;
            case R.id.ef1:
                updateEffectSelection(effectLayout1, effectLayout0, effectLayout2, effectLayout4, effectLayout5, effectLayout6, effectLayout7, effectLayout9, effectLayout10, effectLayout12, effectLayout14, effectLayout15, effectLayout16, effectLayout17, effectLayout18, effectLayout19, effectLayout20, effectLayout21, effectLayout22);
                if (foregroundSelected) {
                    ImageEffects.applyEffect1(mainImage);
                } else if (backgroundSelected) {
                    ImageEffects.applyEffect1(imageView);
                } else {
                    ImageEffects.applyEffect1(imageView);
                    ImageEffects.applyEffect1(mainImage);
                }
                break;

            case R.id.ef2:
                updateEffectSelection(effectLayout2, effectLayout1, effectLayout0, effectLayout4, effectLayout5, effectLayout6, effectLayout7, effectLayout9, effectLayout10, effectLayout12, effectLayout14, effectLayout15, effectLayout16, effectLayout17, effectLayout18, effectLayout19, effectLayout20, effectLayout21, effectLayout22);
                if (foregroundSelected) {
                    ImageEffects.applyEffect2(mainImage);
                } else if (backgroundSelected) {
                    ImageEffects.applyEffect2(imageView);
                } else {
                    ImageEffects.applyEffect2(imageView);
                    ImageEffects.applyEffect2(mainImage);
                    // Only the both-layers branch of effect 2 also passes filterBitmap to the
                    // filter processor. No other case touches filterProcessor.
                    filterProcessor.setFilterProgress(filterBitmap);
                }
                break;

            // Effect 3 has no layout in the selection set, so this case applies the effect but
            // leaves the highlight where it was. Effects 8, 11 and 13 behave the same way.
            case R.id.ef3:
                if (foregroundSelected) {
                    ImageEffects.applyEffect3(mainImage);
                } else if (backgroundSelected) {
                    ImageEffects.applyEffect3(imageView);
                } else {
                    ImageEffects.applyEffect3(imageView);
                    ImageEffects.applyEffect3(mainImage);
                }
                break;

            case R.id.ef4:
                updateEffectSelection(effectLayout4, effectLayout1, effectLayout2, effectLayout0, effectLayout5, effectLayout6, effectLayout7, effectLayout9, effectLayout10, effectLayout12, effectLayout14, effectLayout15, effectLayout16, effectLayout17, effectLayout18, effectLayout19, effectLayout20, effectLayout21, effectLayout22);
                if (foregroundSelected) {
                    ImageEffects.applyEffect4(mainImage);
                } else if (backgroundSelected) {
                    ImageEffects.applyEffect4(imageView);
                } else {
                    ImageEffects.applyEffect4(imageView);
                    ImageEffects.applyEffect4(mainImage);
                }
                break;

            case R.id.ef5:
                updateEffectSelection(effectLayout5, effectLayout1, effectLayout2, effectLayout4, effectLayout0, effectLayout6, effectLayout7, effectLayout9, effectLayout10, effectLayout12, effectLayout14, effectLayout15, effectLayout16, effectLayout17, effectLayout18, effectLayout19, effectLayout20, effectLayout21, effectLayout22);
                if (foregroundSelected) {
                    ImageEffects.applyEffect5(mainImage);
                } else if (backgroundSelected) {
                    ImageEffects.applyEffect5(imageView);
                } else {
                    ImageEffects.applyEffect5(imageView);
                    ImageEffects.applyEffect5(mainImage);
                }
                break;

            case R.id.ef6:
                updateEffectSelection(effectLayout6, effectLayout1, effectLayout2, effectLayout4, effectLayout5, effectLayout0, effectLayout7, effectLayout9, effectLayout10, effectLayout12, effectLayout14, effectLayout15, effectLayout16, effectLayout17, effectLayout18, effectLayout19, effectLayout20, effectLayout21, effectLayout22);
                if (foregroundSelected) {
                    ImageEffects.applyEffect6(mainImage);
                } else if (backgroundSelected) {
                    ImageEffects.applyEffect6(imageView);
                } else {
                    ImageEffects.applyEffect6(imageView);
                    ImageEffects.applyEffect6(mainImage);
                }
                break;

            case R.id.ef7:
                updateEffectSelection(effectLayout7, effectLayout1, effectLayout2, effectLayout4, effectLayout5, effectLayout6, effectLayout0, effectLayout9, effectLayout10, effectLayout12, effectLayout14, effectLayout15, effectLayout16, effectLayout17, effectLayout18, effectLayout19, effectLayout20, effectLayout21, effectLayout22);
                if (foregroundSelected) {
                    ImageEffects.applyEffect7(mainImage);
                } else if (backgroundSelected) {
                    ImageEffects.applyEffect7(imageView);
                } else {
                    ImageEffects.applyEffect7(imageView);
                    ImageEffects.applyEffect7(mainImage);
                }
                break;

            // No highlight update here, because effect 8 has no layout entry.
            case R.id.ef8:
                if (foregroundSelected) {
                    ImageEffects.applyEffect8(mainImage);
                } else if (backgroundSelected) {
                    ImageEffects.applyEffect8(imageView);
                } else {
                    ImageEffects.applyEffect8(imageView);
                    ImageEffects.applyEffect8(mainImage);
                }
                break;

            case R.id.ef9:
                updateEffectSelection(effectLayout9, effectLayout1, effectLayout2, effectLayout4, effectLayout5, effectLayout6, effectLayout7, effectLayout0, effectLayout10, effectLayout12, effectLayout14, effectLayout15, effectLayout16, effectLayout17, effectLayout18, effectLayout19, effectLayout20, effectLayout21, effectLayout22);
                if (foregroundSelected) {
                    ImageEffects.applyEffect9(mainImage);
                } else if (backgroundSelected) {
                    ImageEffects.applyEffect9(imageView);
                } else {
                    ImageEffects.applyEffect9(imageView);
                    ImageEffects.applyEffect9(mainImage);
                }
                break;

            case R.id.ef10:
                updateEffectSelection(effectLayout10, effectLayout1, effectLayout2, effectLayout4, effectLayout5, effectLayout6, effectLayout7, effectLayout9, effectLayout0, effectLayout12, effectLayout14, effectLayout15, effectLayout16, effectLayout17, effectLayout18, effectLayout19, effectLayout20, effectLayout21, effectLayout22);
                if (foregroundSelected) {
                    ImageEffects.applyEffect10(mainImage);
                } else if (backgroundSelected) {
                    ImageEffects.applyEffect10(imageView);
                } else {
                    ImageEffects.applyEffect10(imageView);
                    ImageEffects.applyEffect10(mainImage);
                }
                break;

            // No highlight update here, because effect 11 has no layout entry.
            case R.id.ef11:
                if (foregroundSelected) {
                    ImageEffects.applyEffect11(mainImage);
                } else if (backgroundSelected) {
                    ImageEffects.applyEffect11(imageView);
                } else {
                    ImageEffects.applyEffect11(imageView);
                    ImageEffects.applyEffect11(mainImage);
                }
                break;

            case R.id.ef12:
                updateEffectSelection(effectLayout12, effectLayout1, effectLayout2, effectLayout4, effectLayout5, effectLayout6, effectLayout7, effectLayout9, effectLayout10, effectLayout0, effectLayout14, effectLayout15, effectLayout16, effectLayout17, effectLayout18, effectLayout19, effectLayout20, effectLayout21, effectLayout22);
                if (foregroundSelected) {
                    ImageEffects.applyEffect12(mainImage);
                } else if (backgroundSelected) {
                    ImageEffects.applyEffect12(imageView);
                } else {
                    ImageEffects.applyEffect12(imageView);
                    ImageEffects.applyEffect12(mainImage);
                }
                break;

            // No highlight update here, because effect 13 has no layout entry.
            case R.id.ef13:
                if (foregroundSelected) {
                    ImageEffects.applyEffect13(mainImage);
                } else if (backgroundSelected) {
                    ImageEffects.applyEffect13(imageView);
                } else {
                    ImageEffects.applyEffect13(imageView);
                    ImageEffects.applyEffect13(mainImage);
                }
                break;

            case R.id.ef14:
                updateEffectSelection(effectLayout14, effectLayout1, effectLayout2, effectLayout4, effectLayout5, effectLayout6, effectLayout7, effectLayout9, effectLayout10, effectLayout12, effectLayout0, effectLayout15, effectLayout16, effectLayout17, effectLayout18, effectLayout19, effectLayout20, effectLayout21, effectLayout22);
                if (foregroundSelected) {
                    ImageEffects.applyEffect14(mainImage);
                } else if (backgroundSelected) {
                    ImageEffects.applyEffect14(imageView);
                } else {
                    ImageEffects.applyEffect14(imageView);
                    ImageEffects.applyEffect14(mainImage);
                }
                break;

            case R.id.ef15:
                updateEffectSelection(effectLayout15, effectLayout1, effectLayout2, effectLayout4, effectLayout5, effectLayout6, effectLayout7, effectLayout9, effectLayout10, effectLayout12, effectLayout14, effectLayout0, effectLayout16, effectLayout17, effectLayout18, effectLayout19, effectLayout20, effectLayout21, effectLayout22);
                if (foregroundSelected) {
                    ImageEffects.applyEffect15(mainImage);
                } else if (backgroundSelected) {
                    ImageEffects.applyEffect15(imageView);
                } else {
                    ImageEffects.applyEffect15(imageView);
                    ImageEffects.applyEffect15(mainImage);
                }
                break;

            case R.id.ef16:
                updateEffectSelection(effectLayout16, effectLayout1, effectLayout2, effectLayout4, effectLayout5, effectLayout6, effectLayout7, effectLayout9, effectLayout10, effectLayout12, effectLayout14, effectLayout15, effectLayout0, effectLayout17, effectLayout18, effectLayout19, effectLayout20, effectLayout21, effectLayout22);
                if (foregroundSelected) {
                    ImageEffects.applyEffect16(mainImage);
                } else if (backgroundSelected) {
                    ImageEffects.applyEffect16(imageView);
                } else {
                    ImageEffects.applyEffect16(imageView);
                    ImageEffects.applyEffect16(mainImage);
                }
                break;

            case R.id.ef17:
                updateEffectSelection(effectLayout17, effectLayout1, effectLayout2, effectLayout4, effectLayout5, effectLayout6, effectLayout7, effectLayout9, effectLayout10, effectLayout12, effectLayout14, effectLayout15, effectLayout16, effectLayout0, effectLayout18, effectLayout19, effectLayout20, effectLayout21, effectLayout22);
                if (foregroundSelected) {
                    ImageEffects.applyEffect17(mainImage);
                } else if (backgroundSelected) {
                    ImageEffects.applyEffect17(imageView);
                } else {
                    ImageEffects.applyEffect17(imageView);
                    ImageEffects.applyEffect17(mainImage);
                }
                break;

            case R.id.ef18:
                updateEffectSelection(effectLayout18, effectLayout1, effectLayout2, effectLayout4, effectLayout5, effectLayout6, effectLayout7, effectLayout9, effectLayout10, effectLayout12, effectLayout14, effectLayout15, effectLayout16, effectLayout17, effectLayout0, effectLayout19, effectLayout20, effectLayout21, effectLayout22);
                if (foregroundSelected) {
                    ImageEffects.applyEffect18(mainImage);
                } else if (backgroundSelected) {
                    ImageEffects.applyEffect18(imageView);
                } else {
                    ImageEffects.applyEffect18(imageView);
                    ImageEffects.applyEffect18(mainImage);
                }

                break;

            case R.id.ef19:
                updateEffectSelection(effectLayout19, effectLayout1, effectLayout2, effectLayout4, effectLayout5, effectLayout6, effectLayout7, effectLayout9, effectLayout10, effectLayout12, effectLayout14, effectLayout15, effectLayout16, effectLayout17, effectLayout18, effectLayout0, effectLayout20, effectLayout21, effectLayout22);
                if (foregroundSelected) {
                    ImageEffects.applyEffect19(mainImage);
                } else if (backgroundSelected) {
                    ImageEffects.applyEffect19(imageView);
                } else {
                    ImageEffects.applyEffect19(imageView);
                    ImageEffects.applyEffect19(mainImage);
                }
                break;

            case R.id.ef20:
                updateEffectSelection(effectLayout20, effectLayout1, effectLayout2, effectLayout4, effectLayout5, effectLayout6, effectLayout7, effectLayout9, effectLayout10, effectLayout12, effectLayout14, effectLayout15, effectLayout16, effectLayout17, effectLayout18, effectLayout19, effectLayout0, effectLayout21, effectLayout22);
                if (foregroundSelected) {
                    ImageEffects.applyEffect20(mainImage);
                } else if (backgroundSelected) {
                    ImageEffects.applyEffect20(imageView);
                } else {
                    ImageEffects.applyEffect20(imageView);
                    ImageEffects.applyEffect20(mainImage);
                }
                break;

            case R.id.ef21:
                updateEffectSelection(effectLayout21, effectLayout1, effectLayout2, effectLayout4, effectLayout5, effectLayout6, effectLayout7, effectLayout9, effectLayout10, effectLayout12, effectLayout14, effectLayout15, effectLayout16, effectLayout17, effectLayout18, effectLayout19, effectLayout20, effectLayout0, effectLayout22);
                if (foregroundSelected) {
                    ImageEffects.applyEffect21(mainImage);
                } else if (backgroundSelected) {
                    ImageEffects.applyEffect21(imageView);
                } else {
                    ImageEffects.applyEffect21(imageView);
                    ImageEffects.applyEffect21(mainImage);
                }
                break;

            case R.id.ef22:
                updateEffectSelection(effectLayout22, effectLayout1, effectLayout2, effectLayout4, effectLayout5, effectLayout6, effectLayout7, effectLayout9, effectLayout10, effectLayout12, effectLayout14, effectLayout15, effectLayout16, effectLayout17, effectLayout18, effectLayout19, effectLayout20, effectLayout21, effectLayout0);
                if (foregroundSelected) {
                    ImageEffects.applyEffect22(mainImage);
                } else if (backgroundSelected) {
                    ImageEffects.applyEffect22(imageView);
                } else {
                    ImageEffects.applyEffect22(imageView);
                    ImageEffects.applyEffect22(mainImage);
                }
                break;
        }

    }

    /** Highlights the first layout and clears the highlight of all other effect entries. */
    public final void updateEffectSelection(LinearLayout selected, LinearLayout other1, LinearLayout other2, LinearLayout other3, LinearLayout other4, LinearLayout other5, LinearLayout other6, LinearLayout other7, LinearLayout other8, LinearLayout other9, LinearLayout other10, LinearLayout other11, LinearLayout other12, LinearLayout other13, LinearLayout other14, LinearLayout other15, LinearLayout other16, LinearLayout other17, LinearLayout other18) {
        selected.setBackground(getResources().getDrawable(R.drawable.drawable_select));
        other1.setBackground(getResources().getDrawable(R.drawable.drawable_unselect));
        other2.setBackground(getResources().getDrawable(R.drawable.drawable_unselect));
        other3.setBackground(getResources().getDrawable(R.drawable.drawable_unselect));
        other4.setBackground(getResources().getDrawable(R.drawable.drawable_unselect));
        other5.setBackground(getResources().getDrawable(R.drawable.drawable_unselect));
        other6.setBackground(getResources().getDrawable(R.drawable.drawable_unselect));
        other7.setBackground(getResources().getDrawable(R.drawable.drawable_unselect));
        other8.setBackground(getResources().getDrawable(R.drawable.drawable_unselect));
        other9.setBackground(getResources().getDrawable(R.drawable.drawable_unselect));
        other10.setBackground(getResources().getDrawable(R.drawable.drawable_unselect));
        other11.setBackground(getResources().getDrawable(R.drawable.drawable_unselect));
        other12.setBackground(getResources().getDrawable(R.drawable.drawable_unselect));
        other13.setBackground(getResources().getDrawable(R.drawable.drawable_unselect));
        other14.setBackground(getResources().getDrawable(R.drawable.drawable_unselect));
        other15.setBackground(getResources().getDrawable(R.drawable.drawable_unselect));
        other16.setBackground(getResources().getDrawable(R.drawable.drawable_unselect));
        other17.setBackground(getResources().getDrawable(R.drawable.drawable_unselect));
        other18.setBackground(getResources().getDrawable(R.drawable.drawable_unselect));
        // Besides the nineteen layouts, the thumbnail views for 20, 21, 22 and the original are
        // also cleared. The clicked layout keeps its selected background because it wraps its
        // thumbnail rather than being one of these views.
        effectView20.setBackground(getResources().getDrawable(R.drawable.drawable_unselect));
        effectView21.setBackground(getResources().getDrawable(R.drawable.drawable_unselect));
        effectView22.setBackground(getResources().getDrawable(R.drawable.drawable_unselect));
        effectViewOriginal.setBackground(getResources().getDrawable(R.drawable.drawable_unselect));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pip);
        context = this;

        // Order matters. initLayouts finds mainLayout, imageView, framesGallery and the tool
        // buttons, and initMainViews and setClickListeners use them. initMainViews may call finish
        // when there is no source bitmap, yet the rest of onCreate still runs.
        initEffectViews();
        initLayouts();
        initMainViews();
        setClickListeners();

        adView = (AdView) findViewById(R.id.adView);
        // The interstitial is requested whatever the network state. Only the banner depends on the
        // check below.
        initInterstitialAd();
        dataLayout = (LinearLayout) findViewById(R.id.linerdata);
        // Without a network the banner and its container are hidden instead of loaded.
        if (isNetworkAvailable()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            dataLayout.setVisibility(View.VISIBLE);
            adView.loadAd(adRequest);

        } else {
            dataLayout.setVisibility(View.GONE);
            adView.setVisibility(View.GONE);
        }
    }

    /**
     * Progress updates are ignored. The dialog from showDownloadProgress is not determinate, so
     * nothing on screen would show them.
     */
    @Override
    public void onEffectProgress(EffectProgress progress) {
    }

    @Override
    public void onError(String text) {
        // Posts the error to the UI thread, so the runnable touches views from there whichever
        // thread calls onError.
        runOnUiThread(new ErrorRunnable(this, text));
    }

    @Override
    public void onEffectLoaded(EffectResult result) {
        // Closes the dialog opened in onActivityResult before decoding. dismissProgressDialog
        // swallows any failure, so a missing dialog does not stop the load.
        dismissProgressDialog();
        Bitmap picked = BitmapFactory.decodeFile(result.path);
        // The foreground flag sends the picture to the masked foreground, where it also becomes
        // the working bitmap. Every other flag state, both layers included, sends it to the
        // background.
        if (foregroundSelected) {
            // setWorkingBitmap returns its argument, so one expression both stores the new working
            // bitmap and displays it.
            mainImage.setImageBitmap(setWorkingBitmap(this, picked));
        } else {
            // The new background is cropped to a square and kept unblurred in blurredBitmap. It is
            // then blurred at the seek bar's current level, so the chosen blur strength carries
            // over.
            blurredBitmap = cropToSquare(picked);
            imageView.setImageBitmap(blurBitmap(blurredBitmap, seekbar.getProgress()));
        }
    }

    @Override
    public void onDestroy() {
        // Destroyed before super.onDestroy so the banner releases its resources while the activity
        // still exists. The null check covers the case where onCreate never reached the lookup.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The banner is paused before the activity pauses and resumed after it resumes, mirroring
        // the lifecycle order.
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
     * Builds and starts loading the full-screen ad using the unit id from string resources.
     * Nothing in this class shows it.
     */
    public final void initInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Reports true while a network is connected or still connecting. It is false when there is no
     * active network.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Rebuilds the downloader with the current requestCode field and registers this activity for
     * its callbacks. It then calls restore with the path saved by startFilterPicker.
     */
    public final void initEffectDownloader() {


        effectDownloader = new EffectDownloader(this, requestCode, true);

        effectDownloader.setListener(this);

        effectDownloader.restore(filePath);

    }

    /**
     * Shows a dialog that the user cannot cancel, with a transparent window and an animated GIF.
     * It stays on screen until code holding adDialog dismisses it.
     */
    public void showAdDialog() {
        AlertDialog.Builder adb = new AlertDialog.Builder(this);
        LayoutInflater adbInflater = getLayoutInflater();
        View dialogLayout = adbInflater.inflate(R.layout.dialog_ad, null);
        adb.setView(dialogLayout);
        adb.setCancelable(false);
        GifView gifView = (GifView) dialogLayout.findViewById(R.id.gifView);
        gifView.setImageResource(R.mipmap.ad);
        adDialog = adb.create();
        adDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        adDialog.show();

    }

    /**
     * Each call replaces progressDialog with a new dialog. The dialog cannot be cancelled by the
     * user and closes only through dismissProgressDialog.
     */
    public final void showDownloadProgress() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("Downloading file");
        progressDialog.setMessage("please wait.");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public final void initLayouts() {
        filterEffectsButton = (LinearLayout) findViewById(R.id.filterEffects);
        effectListLayout = (LinearLayout) findViewById(R.id.ll_effect_list);
        // The effect list starts hidden and appears only through the filter button case in
        // onClick.
        effectListLayout.setVisibility(View.GONE);
        filterEffectsButton.setOnClickListener(this);
        pipButton = (LinearLayout) findViewById(R.id.pip_btn);
        blurButton = (LinearLayout) findViewById(R.id.blur);
        replaceButton = (LinearLayout) findViewById(R.id.replace_btn);
        nextButton = (LinearLayout) findViewById(R.id.nextButton);
        filterGalleryBackground = (FrameLayout) findViewById(R.id.FilterGalleryBackGround);
        galleriesLayout = (FrameLayout) findViewById(R.id.galleries);
        framesGallery = (Gallery) findViewById(R.id.FramesGallery);
        effectsGallery = (LinearLayout) findViewById(R.id.effects_gallery);
        bokehGallery = (LinearLayout) findViewById(R.id.bokehGallery);
        vintageGallery = (LinearLayout) findViewById(R.id.vintageGallery);
        imageView = (SquareImgView) findViewById(R.id.Imageview);
        mainLayout = (FrameLayout) findViewById(R.id.mainlayout);
        backButton = (ImageView) findViewById(R.id.back);

        // Ids lin3, lin8, lin11 and lin13 are not looked up, matching the gaps in the field list.
        effectLayout0 = (LinearLayout) findViewById(R.id.lin0);
        effectLayout1 = (LinearLayout) findViewById(R.id.lin1);
        effectLayout2 = (LinearLayout) findViewById(R.id.lin2);
        effectLayout4 = (LinearLayout) findViewById(R.id.lin4);
        effectLayout5 = (LinearLayout) findViewById(R.id.lin5);
        effectLayout6 = (LinearLayout) findViewById(R.id.lin6);
        effectLayout7 = (LinearLayout) findViewById(R.id.lin7);
        effectLayout9 = (LinearLayout) findViewById(R.id.lin9);
        effectLayout10 = (LinearLayout) findViewById(R.id.lin10);
        effectLayout12 = (LinearLayout) findViewById(R.id.lin12);
        effectLayout14 = (LinearLayout) findViewById(R.id.lin14);
        effectLayout15 = (LinearLayout) findViewById(R.id.lin15);
        effectLayout16 = (LinearLayout) findViewById(R.id.lin16);
        effectLayout17 = (LinearLayout) findViewById(R.id.lin17);
        effectLayout18 = (LinearLayout) findViewById(R.id.lin18);
        effectLayout19 = (LinearLayout) findViewById(R.id.lin19);
        effectLayout20 = (LinearLayout) findViewById(R.id.lin20);
        effectLayout21 = (LinearLayout) findViewById(R.id.lin21);
        effectLayout22 = (LinearLayout) findViewById(R.id.lin22);
    }

    /**
     * Every thumbnail uses this activity as its click listener, so a tap reaches onClick by its
     * view id. The loop of applyEffect calls at the end renders each thumbnail with the effect it
     * stands for, as a preview.
     */
    public final void initEffectViews() {
        effectViewOriginal = (ImageView) findViewById(R.id.ef_original);
        effectViewOriginal.setOnClickListener(this);

        effectView1 = (ImageView) findViewById(R.id.ef1);
        effectView1.setOnClickListener(this);

        effectView2 = (ImageView) findViewById(R.id.ef2);
        effectView2.setOnClickListener(this);

        effectView3 = (ImageView) findViewById(R.id.ef3);
        effectView3.setOnClickListener(this);

        effectView4 = (ImageView) findViewById(R.id.ef4);
        effectView4.setOnClickListener(this);

        effectView5 = (ImageView) findViewById(R.id.ef5);
        effectView5.setOnClickListener(this);

        effectView6 = (ImageView) findViewById(R.id.ef6);
        effectView6.setOnClickListener(this);

        effectView7 = (ImageView) findViewById(R.id.ef7);
        effectView7.setOnClickListener(this);

        effectView8 = (ImageView) findViewById(R.id.ef8);
        effectView8.setOnClickListener(this);

        effectView9 = (ImageView) findViewById(R.id.ef9);
        effectView9.setOnClickListener(this);

        effectView10 = (ImageView) findViewById(R.id.ef10);
        effectView10.setOnClickListener(this);

        effectView11 = (ImageView) findViewById(R.id.ef11);
        effectView11.setOnClickListener(this);

        effectView12 = (ImageView) findViewById(R.id.ef12);
        effectView12.setOnClickListener(this);

        effectView13 = (ImageView) findViewById(R.id.ef13);
        effectView13.setOnClickListener(this);

        effectView14 = (ImageView) findViewById(R.id.ef14);
        effectView14.setOnClickListener(this);

        effectView15 = (ImageView) findViewById(R.id.ef15);
        effectView15.setOnClickListener(this);

        effectView16 = (ImageView) findViewById(R.id.ef16);
        effectView16.setOnClickListener(this);

        effectView17 = (ImageView) findViewById(R.id.ef17);
        effectView17.setOnClickListener(this);

        effectView18 = (ImageView) findViewById(R.id.ef18);
        effectView18.setOnClickListener(this);

        effectView19 = (ImageView) findViewById(R.id.ef19);
        effectView19.setOnClickListener(this);

        effectView20 = (ImageView) findViewById(R.id.ef20);
        effectView20.setOnClickListener(this);

        effectView21 = (ImageView) findViewById(R.id.ef21);
        effectView21.setOnClickListener(this);

        effectView22 = (ImageView) findViewById(R.id.ef22);
        effectView22.setOnClickListener(this);

        ImageEffects.applyEffectNone(effectViewOriginal);
        ImageEffects.applyEffect1(effectView1);
        ImageEffects.applyEffect2(effectView2);
        ImageEffects.applyEffect3(effectView3);
        ImageEffects.applyEffect4(effectView4);
        ImageEffects.applyEffect5(effectView5);
        ImageEffects.applyEffect6(effectView6);
        ImageEffects.applyEffect7(effectView7);
        ImageEffects.applyEffect8(effectView8);
        ImageEffects.applyEffect9(effectView9);
        ImageEffects.applyEffect10(effectView10);
        ImageEffects.applyEffect11(effectView11);
        ImageEffects.applyEffect12(effectView12);
        ImageEffects.applyEffect13(effectView13);
        ImageEffects.applyEffect14(effectView14);
        ImageEffects.applyEffect15(effectView15);
        ImageEffects.applyEffect16(effectView16);
        ImageEffects.applyEffect17(effectView17);
        ImageEffects.applyEffect18(effectView18);
        ImageEffects.applyEffect19(effectView19);
        ImageEffects.applyEffect20(effectView20);
        ImageEffects.applyEffect21(effectView21);
        ImageEffects.applyEffect22(effectView22);
    }

    public final void initMainViews() {

        flipButton = (LinearLayout) findViewById(R.id.flip);
        blurBgLayout = (LinearLayout) findViewById(R.id.ll_blurbg);
        filterImage = (ImageView) findViewById(R.id.filterImg);
        pipFrame = (MaskableFrameLayout) this.findViewById(R.id.pip_frame);
        mainImage = (ImageView) findViewById(R.id.img_main);
        frameImage = (ImageView) findViewById(R.id.frame_image);
        // Initial frame: the foreground is clipped by the first mask, and the matching frame
        // picture sits on top. The frame gallery handler can change both later.
        pipFrame.setMask(R.drawable.frame1_s1);
        frameImage.setBackgroundResource(R.drawable.frame1);
        mainImage.setOnTouchListener(new MultiTouchListener());

        controller = new PipController(this);
        display = getWindowManager().getDefaultDisplay();
        // Display.getWidth gives the width in pixels. That width becomes the side of the square
        // main layout.
        screenWidth = display.getWidth();

        // The frame gallery's adapter is built here, after initLayouts has found framesGallery.
        thumbnailAdapter = new ThumbnailAdapter(this);
        framesGallery.setAdapter(thumbnailAdapter);
        thumbnailAdapter.notifyDataSetChanged();
        // The main layout is made square, as wide as the screen.
        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) mainLayout
                .getLayoutParams();
        rlp.height = screenWidth;
        rlp.width = screenWidth;
        mainLayout.setLayoutParams(rlp);
        // This must run before the blur setup below, which reads workingBitmap. Without a source
        // bitmap the screen is finishing and there is nothing to set up.
        loadSourceBitmap();
        // loadSourceBitmap has already called finish in this case. Returning skips the blur setup,
        // which would otherwise read a null bitmap.
        if (workingBitmap == null) return;
        RadioGroup rg = (RadioGroup) findViewById(R.id.radioGroup2);
        final RadioButton radioForeground = (RadioButton) findViewById(R.id.radio_foreground);
        RadioButton radioBackground = (RadioButton) findViewById(R.id.radio_background);
        // The foreground radio starts checked. Touch gestures therefore move only the foreground
        // image, and the background gets no touch listener. LayerCheckedChangeListener handles
        // later switches between the two.
        radioForeground.setChecked(true);
        if (radioForeground.isChecked()) {
            mainImage.setOnTouchListener(new MultiTouchListener());
            imageView.setOnTouchListener(null);
        }
        rg.setOnCheckedChangeListener(new LayerCheckedChangeListener(this));

        // The background is a square crop of the same picture. baseBitmap keeps a reference to the
        // full working bitmap.
        blurredBitmap = cropToSquare(workingBitmap);
        baseBitmap = workingBitmap;
        imageView.setImageBitmap(blurredBitmap);

        seekbar = (SeekBar) findViewById(R.id.seek_blurbg);
        // The first render uses level 60, and the seek bar is set to match. blurBitmap divides the
        // level by 10, so the radius starts at 6.
        Bitmap finalBitmap = blurBitmap(blurredBitmap, 60);
        imageView.setImageBitmap(finalBitmap);
        seekbar.setProgress(60);
        // Registered after setProgress, so the initial value does not trigger the listener.
        seekbar.setOnSeekBarChangeListener(new BlurSeekBarListener(this));
        // The flip handler gets the background radio button so it can tell which layer to mirror.
        flipButton.setOnClickListener(new FlipClickListener(this, radioBackground));
    }


    /**
     * Copies MainActivity.bitmap into a new ARGB_8888 bitmap of the same size by drawing
     * it on a canvas. Edits then land on a mutable bitmap held by this activity.
     */
    public void loadSourceBitmap() {
        displayMetrics = new DisplayMetrics();
        // Fills displayMetrics with the current display's metrics; this method itself does not
        // read them.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        sourceImage = MainActivity.bitmap;
        if (sourceImage != null) {
            // A fresh ARGB_8888 bitmap is created and the source is drawn into it. This yields a
            // mutable copy whatever the source's own config or mutability.
            workingBitmap = Bitmap.createBitmap(sourceImage.getWidth(), sourceImage.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas();
            canvas.setBitmap(workingBitmap);
            canvas.drawBitmap(sourceImage, 0, 0, null);
            currentBitmap = workingBitmap;
            // copy with mutable set to true gives a separate bitmap. Later edits to workingBitmap
            // do not reach originalCopy.
            originalCopy = workingBitmap.copy(workingBitmap.getConfig(), true);
            filterProcessor = new FilterProcessor(getApplicationContext(), workingBitmap);
            mainImage.setImageBitmap(workingBitmap);

            mainImage.setImageBitmap(workingBitmap);
        } else {
            // Without a source bitmap there is nothing to edit, so the screen closes.
            // workingBitmap stays null, which initMainViews checks.
            finish();
        }
    }

    /**
     * The radius is the integer part of blurValue divided by 10. For example 60 gives 6, 59 gives
     * 5, and any level below 10 gives 0. A new BlurBuilder is made for each call on the given
     * bitmap.
     */
    public Bitmap blurBitmap(Bitmap originalBitmap, int blurValue) {
        BlurBuilder blur = new BlurBuilder(originalBitmap);
        blur.setRadius(blurValue / 10);
        return blur.build();
    }

    /**
     * Takes the centred square whose side is the shorter dimension. For 400 by 600 the side is
     * 400, the x offset of -100 is clamped to 0 and the y offset is 100, so rows 100 to 499 are
     * kept. For 600 by 400 the x offset is 100 and the y offset is 0.
     */
    public static Bitmap cropToSquare(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int newWidth = (height > width) ? width : height;
        // When the bitmap is taller, height - (height - width) is just width, so both sides equal
        // the shorter one. Otherwise the height is already the shorter side.
        int newHeight = (height > width) ? height - (height - width) : height;
        // Integer division drops half a pixel for odd differences. For 401 by 600 the y offset is
        // 99, and 99 + 401 still fits in 600.
        int cropW = (width - height) / 2;
        cropW = (cropW < 0) ? 0 : cropW;
        int cropH = (height - width) / 2;
        cropH = (cropH < 0) ? 0 : cropH;
        return Bitmap.createBitmap(bitmap, cropW, cropH, newWidth, newHeight);
    }

    /**
     * preScale by -1 on x mirrors left to right. Filtering is on, and the result is a new bitmap
     * the same size as the input.
     */
    public Bitmap mirrorBitmap(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.preScale(-1.0f, 1.0f);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Same mirror transform as mirrorBitmap. Being static, it can be called without an activity
     * instance.
     */
    public static Bitmap flipHorizontally(Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.preScale(-1.0f, 1.0f);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public final void showImageSourceDialog() {
        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        builder.setTitle("Select Image");
        final CharSequence[] items = {"Foreground", "Background", "Cancel"};
        // The listener receives the builder and the three labels. The labels' order is the order
        // of the indexes it will be given.
        builder.setItems(items, new ImageSourceClickListener(this, builder, items));
        builder.create();
        builder.show();
    }

    /**
     * Passes the saved file as the intent's data URI and leaves this activity on the back stack.
     */
    public void openStickerEditor(Uri uri) {
        Intent intent = new Intent(this, StickerTextActivity.class);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Click handlers live in separate classes that take this activity. They must be set after
     * initLayouts has found the views.
     */
    public final void setClickListeners() {
        backButton.setOnClickListener(new BackClickListener(this));
        pipButton.setOnClickListener(new PipClickListener(this));
        blurButton.setOnClickListener(new BlurClickListener(this));
        replaceButton.setOnClickListener(new ReplaceClickListener(this));
        framesGallery.setOnItemClickListener(new FrameItemClickListener(this));
        nextButton.setOnClickListener(new NextClickListener(this));
    }

    public void showFilterImageDialog() {
        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        builder.setTitle("Select Filter Image");
        final CharSequence[] items = {"Foreground", "Background", "Both"};
        // The labels' order, Foreground, Background, Both, is the index order passed to
        // FilterTargetClickListener.
        builder.setItems(items, new FilterTargetClickListener(this, builder, items));
        builder.create();
        builder.show();
    }

    public final void startFilterPicker() {
        // 291 is the code onActivityResult checks for this request, and the field is set before
        // the downloader is built with it.
        requestCode = 291;

        effectDownloader = new EffectDownloader(this, requestCode, true);

        effectDownloader.setListener(this);

        effectDownloader.start();

        // Saving stays blocked from this point until onActivityResult sees a result for 291.
        canSave = false;

        // Any exception from getFilePath is printed and filePath keeps its earlier value.
        // initEffectDownloader would then restore with that older path.
        try {
            filePath = effectDownloader.getFilePath();

        } catch (IllegalArgumentException e) {

            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Swallows every exception, including the one thrown when no dialog was ever shown and
     * progressDialog is still null.
     */
    public final void dismissProgressDialog() {
        try {
            progressDialog.dismiss();
        } catch (Exception e) {
        }
    }

    /**
     * Saves the square composition and opens the sticker editor with the file. Work that touches
     * views runs on the UI thread, while the worker thread only waits for it.
     */
    public class SaveFiltersTask extends AsyncTask<Void, Void, String> {
        public ProgressDialog pd;
        /**
         * Ends with a separator because saveFrameAsPng appends the file name directly.
         */
        public String saveDirectory = Environment.getExternalStorageDirectory()
                + File.separator + "Pipcam" + File.separator;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the UI thread, so the dialog can be built here. It cannot be
            // cancelled, so the user waits until onPostExecute closes it.
            pd = new ProgressDialog(PipActivity.this);
            pd.setTitle("Adding Fliters");
            pd.setMessage("please wait...");
            pd.setCanceledOnTouchOutside(false);
            pd.setIndeterminate(false);
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        public String doInBackground(Void... unused) {
            try {
                // The layout's views are drawn on the UI thread; this thread waits for the result.
                FutureTask<String> save = new FutureTask<>(new Callable<String>() {
                    @Override
                    public String call() {
                        return saveFrameAsPng(getMainLayout(PipActivity.this), saveDirectory);
                    }
                });
                // runOnUiThread queues the task because this method runs on a worker thread. get
                // then blocks until the PNG is written or writing fails.
                runOnUiThread(save);
                // An exception inside call reaches here wrapped by get and ends in the catch
                // below, which gives null.
                return save.get();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Null when the picture was not written.
            return null;
        }

        @Override
        public void onPostExecute(final String path) {
            super.onPostExecute(path);
            pd.dismiss();
            // The dialog is closed first so it goes away on both the failure and the success path.
            if (path == null) {
                Toast.makeText(PipActivity.this, "The picture could not be saved", Toast.LENGTH_SHORT).show();
                return;
            }
            // The path came from saveFrameAsPng, so the editor opens the file written to
            // saveDirectory.
            openStickerEditor(Uri.fromFile(new File(path)));
        }
    }

    /**
     * Writes the view's drawing cache to tempImage.png inside saveDirectory, replacing any earlier
     * file of that name, and returns its path, or null when it was not written. saveDirectory must
     * end with a separator, because the file name is appended directly. It must run on the UI
     * thread.
     */
    public static String saveFrameAsPng(FrameLayout frameLayout,
                                      String saveDirectory) {
        // mkdirs also creates missing parents, and its result is not checked. When the folder
        // cannot be made, opening the stream throws and the method returns null.
        new File(saveDirectory).mkdirs();
        // The view draws itself into a cache bitmap, so the saved picture matches what is on
        // screen, frame and layers included.
        frameLayout.setDrawingCacheEnabled(true);
        frameLayout.buildDrawingCache();
        Bitmap bitmap = frameLayout.getDrawingCache();
        String imagePath = saveDirectory + "tempImage.png";
        // try-with-resources closes the stream on every path, including when compress throws.
        try (FileOutputStream fos = new FileOutputStream(imagePath)) {
            // PNG is lossless, so the quality of 100 has no effect. A null drawing cache makes
            // this call throw, and the catch turns that into null.
            boolean written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            return written ? imagePath : null;
        } catch (Exception e) {
            return null;
        } finally {
            // Clearing the cache in finally makes the next save build a fresh cache from the
            // current state, not reuse an old one.
            frameLayout.destroyDrawingCache();
        }
    }


    /**
     * Feeds the frame previews to the gallery. Each position is its own item and id, and the
     * border marks the selected frame.
     */
    public class ThumbnailAdapter extends BaseAdapter {
        public Context context;

        public ThumbnailAdapter(Context c) {
            this.context = c;
        }

        @Override
        public int getCount() {
            // One item for each preview drawable, 18 in all.
            return previewDrawables.length;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Drawable drawable = getResources().getDrawable(
                    previewDrawables[position]);

            RoundedImageView imageView = new RoundedImageView(context);
            imageView.setCornerRadius(10f);

            imageView.setBorderWidth(8f);
            imageView.setRoundedCorners(true);
            imageView.setImageDrawable(drawable);

            // White marks the entry at selectedIndex. All others get the grey border, so exactly
            // one frame looks selected when the index is in range.
            if (position == selectedIndex) {
                imageView.setBorderColor(Color.WHITE);

            } else {
                imageView.setBorderColor(Color.parseColor("#64666d"));
            }

            return imageView;
        }

    }

    // Static accessors used by the listener classes.

    /**
     * @return the mainLayout
     */
    public static FrameLayout getMainLayout(PipActivity imageActivity) {
        // Plain accessor. It lets SaveFiltersTask and other classes reach the layout that gets
        // saved without touching the field.
        return imageActivity.mainLayout;
    }

    /**
     * @return the imageView
     */
    public static SquareImgView getImageView(PipActivity imageActivity) {
        return imageActivity.imageView;
    }

    /**
     * @return the workingBitmap
     */
    public static Bitmap getWorkingBitmap(PipActivity imageActivity) {
        return imageActivity.workingBitmap;
    }

    /**
     * Stores the bitmap and returns it, so a caller can assign and use it in one expression, as
     * onEffectLoaded does with mainImage.setImageBitmap.
     */
    public static Bitmap setWorkingBitmap(PipActivity imageActivity, Bitmap bitmap) {
        imageActivity.workingBitmap = bitmap;
        return bitmap;
    }

    /**
     * Same pattern as setWorkingBitmap: it stores the flag and hands the value back.
     */
    public static boolean setBlurEnabled(PipActivity imageActivity, boolean enabled) {
        imageActivity.blurEnabled = enabled;
        return enabled;
    }

    /**
     * Stores whether blur has been applied and returns the same value for use in the caller's
     * expression.
     */
    public static boolean setBlurApplied(PipActivity imageActivity, boolean applied) {
        imageActivity.blurApplied = applied;
        return applied;
    }

    /**
     * Replaces the processor built in loadSourceBitmap and returns the new one.
     */
    public static FilterProcessor setFilterProcessor(PipActivity imageActivity, FilterProcessor processor) {
        imageActivity.filterProcessor = processor;
        return processor;
    }

    /**
     * @return the replaceButton
     */
    public static LinearLayout getReplaceButton(PipActivity imageActivity) {
        return imageActivity.replaceButton;
    }

    /**
     * Gives listener classes a static way to open the Foreground, Background or Cancel chooser.
     */
    public static void showImageSourceDialogFor(PipActivity imageActivity) {
        imageActivity.showImageSourceDialog();
    }

    /**
     * @return the framesGallery
     */
    public static Gallery getFramesGallery(PipActivity imageActivity) {
        return imageActivity.framesGallery;
    }

    /**
     * @return the effectsGallery
     */
    public static LinearLayout getEffectsGallery(
            PipActivity imageActivity) {
        return imageActivity.effectsGallery;
    }

    /**
     * @return the bokehGallery
     */
    public static LinearLayout getBokehGallery(
            PipActivity imageActivity) {
        return imageActivity.bokehGallery;
    }

    /**
     * @return the vintageGallery
     */
    public static LinearLayout getVintageGallery(
            PipActivity imageActivity) {
        return imageActivity.vintageGallery;
    }

    /**
     * @return the previewDrawables
     */
    public static Integer[] getPreviewDrawables(PipActivity imageActivity) {
        return imageActivity.previewDrawables;
    }

    /**
     * @return the pipButton
     */
    public static LinearLayout getPipButton(PipActivity imageActivity) {
        return imageActivity.pipButton;
    }

    /**
     * @return the filterEffectsButton
     */
    public static LinearLayout getFilterEffectsButton(
            PipActivity imageActivity) {
        return imageActivity.filterEffectsButton;
    }

    /**
     * @return the blurButton
     */
    public static LinearLayout getBlurButton(PipActivity imageActivity) {
        return imageActivity.blurButton;
    }

    /**
     * Lets listener classes close the download dialog. Any failure is swallowed here too.
     */
    public static void dismissProgressDialogFor(PipActivity imageActivity) {
        imageActivity.dismissProgressDialog();
    }

    /**
     * @return the filterGalleryBackground
     */
    public static FrameLayout getFilterGalleryBackground(
            PipActivity imageActivity) {
        return imageActivity.filterGalleryBackground;
    }

    /**
     * @return the galleriesLayout
     */
    public static FrameLayout getGalleriesLayout(PipActivity imageActivity) {
        return imageActivity.galleriesLayout;
    }

    /**
     * Lets listener classes start the picker. This also sets requestCode to 291 and blocks saving
     * until the result arrives.
     */
    public static void startFilterPickerFor(PipActivity imageActivity) {
        imageActivity.startFilterPicker();
    }

}
