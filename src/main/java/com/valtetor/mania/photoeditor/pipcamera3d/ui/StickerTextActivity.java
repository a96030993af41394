/*
 * Runs a photo-editing screen that decodes the image named by the launching intent, shows it
 * square-cropped, and lets the user layer stickers, font-rendered text, frame overlays, colour
 * templates and randomized effect views over it. onCreate binds views, chooses ad visibility from
 * network state, loads the bitmap, then wires listener objects that call back into this activity
 * through the static accessors and call-through methods. Several views and bitmaps are held in
 * static fields, so every listener reads and writes the same state. Each magic effect click
 * captures the effect layer, then rebuilds four decoded, scaled and rotated bitmaps through one
 * shared Matrix whose rotations keep accumulating, before attaching a fresh effect view.
 */
package com.valtetor.mania.photoeditor.pipcamera3d.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.valtetor.mania.photoeditor.pipcamera3d.R;
import com.valtetor.mania.photoeditor.pipcamera3d.widget.HorizontalListView;
import com.stephenvinouze.drawingview.DrawingView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.MainLayoutClickListener;
import unnamed.BackClickListener;
import unnamed.BlurClickListener;
import unnamed.BitmapFrameView;
import unnamed.StickerImageView;
import unnamed.DrawClickListener;
import unnamed.ClearClickListener;
import unnamed.MagicClickListener;
import unnamed.SaveDelayTask;
import unnamed.FrameClickListener;
import unnamed.RoundOneClickListener;
import unnamed.RoundTwoClickListener;
import unnamed.StickerButtonClickListener;
import unnamed.RoundThreeClickListener;
import unnamed.RoundFourClickListener;
import unnamed.RoundFiveClickListener;
import unnamed.RoundSixClickListener;
import unnamed.MagicTemplateClickListener;
import unnamed.DialogBackClickListener;
import unnamed.ColorTabClickListener1;
import unnamed.ColorTabClickListener2;
import unnamed.ColorTabClickListener3;
import unnamed.ColorTabClickListener4;
import unnamed.ColorTabClickListener5;
import unnamed.ColorTabClickListener6;
import unnamed.StackItemClickListener1;
import unnamed.TextStickerView;
import unnamed.StackItemClickListener7;
import unnamed.StickerDialogItemClickListener;
import unnamed.StackItemClickListener8;
import unnamed.TextColorClickListener;
import unnamed.StackItemClickListener9;
import unnamed.FontItemClickListener;
import unnamed.MagicTemplateAdapter;
import unnamed.StackItemClickListener10;
import unnamed.TextStickerClickListener;
import unnamed.FrameAdapter;
import unnamed.StackItemClickListener11;
import unnamed.FrameLoadCallback;
import unnamed.StackItemClickListener12;
import unnamed.MediaScanCompletedListener;
import unnamed.FontAdapter;
import unnamed.StackItemClickListener13;
import unnamed.MagicIconAdapter;
import unnamed.OverlayClickListener;
import unnamed.StickerAdapter;
import unnamed.StackItemClickListener14;
import unnamed.FrameItemClickListener;
import unnamed.FilterItem;
import unnamed.StackItemClickListener15;
import unnamed.StackItemClickListener2;
import unnamed.StackItemClickListener16;
import unnamed.StackItemClickListener3;
import unnamed.ShareClickListener;
import unnamed.StackItemClickListener4;
import unnamed.StackItemClickListener5;
import unnamed.StackItemClickListener17;
import unnamed.StackItemClickListener6;
import unnamed.ProgressPopup;
import unnamed.StackItemClickListener18;
import unnamed.StackItemClickListener19;
import unnamed.StackItemClickListener20;
import unnamed.StackItemClickListener21;
import unnamed.StackItemClickListener22;
import unnamed.StackItemClickListener23;
import unnamed.StackItemClickListener24;
import unnamed.StackItemClickListener25;
import unnamed.StackItemClickListener26;
import unnamed.TextClickListener;
import unnamed.FrameLoadTask;

public class StickerTextActivity extends Activity {
    /**
     * Display size in pixels, read in onCreate; static, so the most recently created instance sets
     * it. Only screenWidth is used in this class, as the side of the square mainLayout.
     */
    public static int screenHeight;
    public static int screenWidth;
    /**
     * Holds the text stickers. Assigned in bindViews, resized in onCreate to the decoded image's
     * uncropped pixel size, and scanned by clearTextSelections.
     */
    public static RelativeLayout stickerContainer;
    /**
     * Square crop of the loaded photo, set in onCreate and shown in mainImageView.
     */
    public static Bitmap currentBitmap;
    /**
     * Latest capture of magicLayer, taken by magic options 1 to 10 and shown in magicImageView.
     */
    public static Bitmap snapshotBitmap;
    /**
     * Working bitmaps for the magic effect, all replaced on every click of options 1 to 10.
     * frameBitmapE is the rotated copy of frameBitmapB, while frameBitmapB itself is only scaled.
     * They are static and are all assigned before the new effect view is added to magicLayer.
     */
    public static Bitmap frameBitmapA;
    public static Bitmap frameBitmapB;
    public static Bitmap frameBitmapC;
    public static Bitmap frameBitmapD;
    public static Bitmap frameBitmapE;
    /**
     * Layer that holds the current effect view; assigned in setupMagicView and captured by
     * captureLayoutBitmap.
     */
    public static FrameLayout magicLayer;

    // Filter names paired with the sticker thumbnails
    public static final String[] filterNames = {
            "Saturation",
            "ColorDepth",
            "Contrast",
            "Blur"
    };

    public static String savedPath = null;
    /**
     * Font asset names for text stickers, 47 entries. A position in the font grid is used as an
     * index here, so only list order matters, not the numbers in the names.
     */
    public static String fontFiles[] = {"stylishfo1.ttf", "stylishfo2.ttf",
            "stylishfo3.ttf", "stylishfo4.ttf", "stylishfo5.ttf", "stylishfo6.ttf", "stylishfo7.ttf",
            "stylishfo8.ttf", "stylishfo9.ttf", "stylishfo10.ttf", "stylishfo11.ttf",
            "stylishfo12.ttf", "stylishfo13.ttf", "stylishfo14.ttf", "stylishfo15.ttf",
            "stylishfo16.ttf", "stylishfo17.ttf", "stylishfo20.ttf", "stylishfo21.ttf",
            "stylishfo22.ttf", "stylishfo23.ttf", "stylishfo24.ttf", "stylishfo25.ttf",
            "stylishfo26.ttf", "stylishfo27.ttf", "stylishfo28.ttf", "stylishfo29.ttf",
            "stylishfo31.ttf", "stylishfo32.ttf", "stylishfo33.ttf", "stylishfo34.ttf",
            "stylishfo35.ttf", "stylishfo36.ttf", "stylishfo37.ttf", "stylishfo38.ttf",
            "stylishfo39.ttf", "stylishfo40.ttf", "stylishfo41.ttf", "stylishfo42.ttf",
            "stylishfo43.ttf", "stylishfo44.ttf", "stylishfo45.ttf", "stylishfo46.ttf",
            "stylishfo47.ttf", "stylishfo48.ttf", "stylishfo49.ttf", "stylishfo50.ttf"};
    /**
     * Position last clicked in the magic icon list. It selects the switch case in
     * MagicItemClickListener: 0 clears the effect, 1 to 10 build one.
     */
    public static int selectedMagicIndex = 0;
    /**
     * Shared by all magic clicks and never reset in this class, so each postRotate adds to every
     * earlier one. The bitmaps rotated with it depend on the whole click history, not just the
     * current click.
     */
    public static Matrix transformMatrix = new Matrix();
    /**
     * Index last drawn into rotationAngles, 0 to 12. The magic cases also pass this index straight
     * to postRotate, where its value counts as that many degrees.
     */
    public static int randomRotationIndex = 0;
    public static int lastMagicIndex = 0;
    /**
     * Angles in degrees. randomInt(0, 12) reaches indices 0 to 12 only, so the last two entries,
     * 180 and 200, are never drawn by this class.
     */
    public static Integer[] rotationAngles = new Integer[]{0, 30, 60, 90, 150, 180, 210, 250, 270, 300, 330, 360, 150, 180, 200};

    public LinearLayout stickerButtonLayout;
    /**
     * Pairs of thumbnail id and filter name, built in onCreate. There are only as many as
     * filterNames has entries.
     */
    public List<FilterItem> filterItems;
    public ImageView previewIcon;
    public ImageView backImageView;
    public LinearLayout stickersGalleryLayout;
    public LinearLayout textButtonLayout;
    /**
     * Most recently created text sticker. Each createTextSticker call replaces this reference, and
     * earlier stickers stay in stickerContainer.
     */
    public TextStickerView currentTextSticker;
    public ImageView textColorButton;
    public EditText textInput;
    /**
     * Bitmap the last text was rendered into, sized from the paint metrics in createTextSticker.
     */
    public Bitmap textBitmap;
    /**
     * Drawable ids of the sticker set shown in the dialog grid. The list is created in
     * showStickerDialog, so the load methods need that to have run first.
     */
    public ArrayList<Integer> stickerIds;
    public StickerAdapter stickerAdapter;
    public InterstitialAd interstitialAd;
    public AdView adView;
    public LinearLayout adContainer;
    public ProgressDialog savingDialog;
    public FrameLayout galleriesLayout;
    public HorizontalListView frameList;
    public FrameAdapter frameAdapter;
    public LinearLayout frameFooterLayout;
    public LinearLayout frameButtonLayout;
    public ImageView frameImageView;
    public LinearLayout blurButtonLayout;
    public LinearLayout drawButtonLayout;
    public LinearLayout magicButtonLayout;
    public DrawingView drawingView;
    public HorizontalListView templateList;
    public LinearLayout drawingLayout;
    public MagicTemplateAdapter magicTemplateAdapter;
    public CircleImageView roundButton1;
    public CircleImageView roundButton2;
    public CircleImageView roundButton3;
    public CircleImageView roundButton4;
    public CircleImageView roundButton5;
    public CircleImageView roundButton6;
    public LinearLayout clearButtonLayout;
    /**
     * Random int drawn on each magic click, made non-negative, and appended to appliedRotations by
     * most options.
     */
    public int randomValue;
    /**
     * Set to this activity in onCreate; passed as the context for the media scan.
     */
    public Context appContext;
    /**
     * Effect view currently attached to magicLayer. Each magic click detaches it and puts a new
     * StickerImageView in its place.
     */
    public StickerImageView currentStickerView;
    /**
     * The intent data: decoded in onCreate, and the file at its path is deleted on back press.
     */
    public Uri imageUri;
    public LinearLayout magicLayout;
    public HorizontalListView magicIconList;
    public ImageView mainImageView;
    public MagicIconAdapter magicIconAdapter;
    public FrameLayout mainLayout;
    public Display display;
    public ArrayList<Integer> magicIconIds;
    public LinearLayout shareButtonLayout;
    public ImageView magicImageView;
    public long resultTimestamp = 0L;
    /**
     * 26 slots, one per stackimage view, each given its own listener class in setClickListeners.
     */
    public ImageView[] stackImages = new ImageView[26];
    /**
     * 26 thumbnail ids. In onCreate only the first four become FilterItems, because filterNames
     * has four entries.
     */
    public Integer[] stickerThumbIds = {
            R.drawable.sticker_low1,
            R.drawable.sticker_low2,
            R.drawable.sticker_low3,
            R.drawable.sticker_low4,
            R.drawable.sticker_low5,
            R.drawable.sticker_low6,
            R.drawable.sticker_low7,
            R.drawable.sticker_low8,
            R.drawable.sticker_low9,
            R.drawable.sticker_low10,
            R.drawable.sticker_low11,
            R.drawable.sticker_low12,
            R.drawable.sticker_low13,
            R.drawable.sticker_low14,
            R.drawable.sticker_low15,
            R.drawable.sticker_low16,
            R.drawable.sticker_low17,
            R.drawable.sticker_low18,
            R.drawable.sticker_low19,
            R.drawable.sticker_low20,
            R.drawable.sticker_low21,
            R.drawable.sticker_low22,
            R.drawable.sticker_low23,
            R.drawable.sticker_low24,
            R.drawable.sticker_low25,
            R.drawable.sticker_low26,
    };
    /**
     * Set back to true when a launched activity returns cancelled.
     */
    public boolean imageReady = true;
    /**
     * Colour used both for the text dialog's input and for each new text sticker's paint. Changing
     * it later does not recolour stickers already rendered, because their text is baked into a
     * bitmap.
     */
    public int textColor = Color.WHITE;
    /**
     * Next id handed to a created view. Text stickers and overlay frames share this counter, so
     * their ids start at 1000 and differ from each other.
     */
    public int nextViewId = 1000;
    /**
     * Parallel to frameIds: the thumbnail at index i belongs to the frame at index i. Both lists
     * are filled once, by loadFrameResources.
     */
    public ArrayList<Integer> frameThumbIds = new ArrayList<>();
    public ArrayList<Integer> frameIds = new ArrayList<>();
    /**
     * -1 until a listener stores a position through setSelectedPosition.
     */
    public int selectedPosition = -1;
    /**
     * Grows by one randomValue per click of magic options 1, 2 and 4 to 10; never trimmed in this
     * class.
     */
    public ArrayList<Integer> appliedRotations = new ArrayList<>();

    /**
     * Static getters and call-throughs: each takes the instance to act on and reads one of its
     * fields or runs one of its methods, so the listener classes can reach this activity's state
     * through them.
     */
    public static LinearLayout getShareButtonLayout(StickerTextActivity activity) {
        return activity.shareButtonLayout;
    }

    public static LinearLayout getTextButtonLayout(StickerTextActivity activity) {
        return activity.textButtonLayout;
    }

    public static void callLoadStickerSetA(StickerTextActivity activity) {
        activity.loadStickerSetA();
    }

    public static StickerAdapter getStickerAdapter(StickerTextActivity activity) {
        return activity.stickerAdapter;
    }

    public static void callLoadMonsterStickers(StickerTextActivity activity) {
        activity.loadMonsterStickers();
    }

    public static void callLoadLStickers(StickerTextActivity activity) {
        activity.loadLStickers();
    }

    public static void callLoadCandyStickers(StickerTextActivity activity) {
        activity.loadCandyStickers();
    }

    public static void callLoadSStickers(StickerTextActivity activity) {
        activity.loadSStickers();
    }

    public static void callLoadBStickers(StickerTextActivity activity) {
        activity.loadBStickers();
    }

    public static LinearLayout getStickerButtonLayout(StickerTextActivity activity) {
        return activity.stickerButtonLayout;
    }

    /**
     * Raw list of the full-size frame drawables, index-matched to the thumbnails in the frame
     * list.
     */
    public static ArrayList getFrameIds(StickerTextActivity activity) {
        return activity.frameIds;
    }

    public static MagicIconAdapter getMagicIconAdapter(StickerTextActivity activity) {
        return activity.magicIconAdapter;
    }

    public static int getRandomValue(StickerTextActivity activity) {
        return activity.randomValue;
    }

    public static ImageView getMagicImageView(StickerTextActivity activity) {
        return activity.magicImageView;
    }

    /**
     * Each call makes a new capture of magicLayer, including whatever the current effect view has
     * drawn.
     */
    public static Bitmap callCaptureBitmap(StickerTextActivity activity) {
        return activity.captureLayoutBitmap();
    }

    public static void callShowSavingDialog(StickerTextActivity activity) {
        activity.showSavingDialog();
    }

    public static void callShowTextDialog(StickerTextActivity activity) {
        activity.showTextDialog();
    }

    public static long getResultTimestamp(StickerTextActivity activity) {
        return activity.resultTimestamp;
    }

    public static FrameLayout getMainLayout(StickerTextActivity activity) {
        return activity.mainLayout;
    }

    public static int getSelectedPosition(StickerTextActivity activity) {
        return activity.selectedPosition;
    }

    public static ArrayList getStickerIds(StickerTextActivity activity) {
        return activity.stickerIds;
    }

    /**
     * The three checks are independent rather than chained, so one result can match more than one
     * of them.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result from any request sets imageReady back to true.
        if (resultCode == RESULT_CANCELED) {
            if (!imageReady) {
                imageReady = true;
            }
        }
        if (requestCode == 3) {
            this.resultTimestamp = 0;
        }
        // This also runs for a cancelled request 20. BlurActivity's static bitmap is shown
        // whenever it isn't null.
        if (requestCode == 20 && BlurActivity.currentBitmap != null) {
            mainImageView.setImageBitmap(BlurActivity.currentBitmap);
        }
    }

    /**
     * super finishes the activity first; then the file at the intent URI's path is deleted.
     * getPath is taken as a plain file path, so a file is removed only if one exists there.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        new File(this.imageUri.getPath()).delete();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_text);
        appContext = this;
        // Both getters give sizes in pixels; screenWidth later becomes the side of the square
        // mainLayout.
        display = getWindowManager().getDefaultDisplay();
        screenHeight = display.getHeight();
        screenWidth = display.getWidth();
        // Must come first: bindViews assigns stickerContainer, mainLayout and the other views used
        // below.
        bindViews();

        adView = (AdView) findViewById(R.id.adView);
        // The interstitial is requested whatever the network state; only the banner depends on the
        // check below.
        loadInterstitialAd();
        adContainer = (LinearLayout) findViewById(R.id.linerdata);

        // With no network, both the banner's container and the AdView are GONE, so they take no
        // space in the layout.
        if (isNetworkAvailable()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adContainer.setVisibility(View.VISIBLE);
            adView.loadAd(adRequest);
        } else {
            adContainer.setVisibility(View.GONE);
            adView.setVisibility(View.GONE);
        }
        this.frameImageView = (ImageView) this.findViewById(R.id.iv_Frame);
        this.imageUri = getIntent().getData();
        // The intent data must decode to a bitmap, because its height and width are read on the
        // next lines. Without one the screen closes.
        Bitmap bmp = loadBitmapFromUri(this, this.imageUri);
        if (bmp == null) {
            finish();
            return;
        }
        int mHeight = bmp.getHeight();
        int mWidth = bmp.getWidth();
        // The sticker container takes the raw pixel size of the decoded image, for example 3000 by
        // 4000 for such a photo. mainLayout below becomes a square of screenWidth.
        stickerContainer.getLayoutParams().height = mHeight;
        stickerContainer.getLayoutParams().width = mWidth;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mainLayout.getLayoutParams();
        layoutParams.height = screenWidth;
        layoutParams.width = screenWidth;
        mainLayout.setLayoutParams(layoutParams);
        // The square crop is taken from the full bitmap; the container size above still uses the
        // uncropped dimensions.
        currentBitmap = PipActivity.cropToSquare(bmp);
        this.mainImageView.setImageBitmap(currentBitmap);
        filterItems = new ArrayList<>();
        int i = 0;
        // For i from 0 to 3 an item is added. From i = 4 to 25, filterNames[i] throws before
        // FilterItem is built, and the catch logs it, so filterItems ends with 4 entries after 22
        // logged traces.
        while (i < stickerThumbIds.length) {
            try {
                filterItems.add(new FilterItem(stickerThumbIds[i],
                        filterNames[i]));
            } catch (ArrayIndexOutOfBoundsException e) {
                e.printStackTrace();
            }

            i++;
        }
        // Wiring happens only after a successful decode. When the bitmap is null, finish() returns
        // first and these listeners are never set.
        setClickListeners();
        setupFrameList();
    }

    @Override
    public void onDestroy() {
        // The banner is released before super so its resources go with the activity.
        if (this.adView != null) {
            this.adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (this.adView != null) {
            this.adView.pause();
        }
        // Set only if something assigned savingDialog; showSavingDialog uses its own
        // ProgressPopup.
        if (savingDialog != null) {
            savingDialog.dismiss();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.adView != null) {
            this.adView.resume();
        }
    }

    /**
     * Replaces the shared list's contents in place with the B set. b17 is added both first and
     * near the end, so the 18 ids show 17 distinct stickers, one of them twice.
     */
    public final void loadBStickers() {
        stickerIds.clear();
        stickerIds.add(R.drawable.b1);
        stickerIds.add(R.drawable.b17);
        stickerIds.add(R.drawable.b4);
        stickerIds.add(R.drawable.b2);
        stickerIds.add(R.drawable.b6);
        stickerIds.add(R.drawable.b7);
        stickerIds.add(R.drawable.b9);
        stickerIds.add(R.drawable.b10);
        stickerIds.add(R.drawable.b11);
        stickerIds.add(R.drawable.b12);
        stickerIds.add(R.drawable.b13);
        stickerIds.add(R.drawable.b14);
        stickerIds.add(R.drawable.b15);
        stickerIds.add(R.drawable.b16);
        stickerIds.add(R.drawable.b17);
        stickerIds.add(R.drawable.b18);
        stickerIds.add(R.drawable.b19);
        stickerIds.add(R.drawable.b20);
    }

    /**
     * Builds a full-screen sticker picker with six tabs over one grid. Each opening starts set A
     * in a new stickerIds list.
     */
    public void showStickerDialog() {
        // The window background is transparent, so only the layout's own backgrounds show.
        Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.sticker_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        // The back key closes the dialog, but touches outside it do not.
        dialog.setCanceledOnTouchOutside(false);
        final ImageView imageView = (ImageView) dialog.findViewById(R.id.back_dialog);
        imageView.setOnClickListener(new DialogBackClickListener(this, dialog));
        final LinearLayout tab1 = (LinearLayout) dialog.findViewById(R.id.c1);
        final LinearLayout tab2 = (LinearLayout) dialog.findViewById(R.id.c2);
        final LinearLayout tab3 = (LinearLayout) dialog.findViewById(R.id.c3);
        final LinearLayout tab4 = (LinearLayout) dialog.findViewById(R.id.c4);
        final LinearLayout tab5 = (LinearLayout) dialog.findViewById(R.id.c5);
        final LinearLayout tab6 = (LinearLayout) dialog.findViewById(R.id.c6);
        final View indicator1 = dialog.findViewById(R.id.view1);
        final View indicator2 = dialog.findViewById(R.id.view2);
        final View indicator3 = dialog.findViewById(R.id.view3);
        final View indicator4 = dialog.findViewById(R.id.view4);
        final View indicator5 = dialog.findViewById(R.id.view5);
        final View indicator6 = dialog.findViewById(R.id.view6);
        // A new list each time the dialog opens. The load methods then clear and refill this same
        // object instead of assigning another.
        stickerIds = new ArrayList<>();
        final GridView gridStickerList = (GridView) dialog.findViewById(R.id.gridStickerList);
        // Set A fills the grid at first, before any tab is tapped.
        loadStickerSetA();
        stickerAdapter = new StickerAdapter(StickerTextActivity.this.getApplicationContext(), stickerIds);
        gridStickerList.setAdapter(stickerAdapter);
        // Each tab marks its own indicator view first, then the others
        tab1.setOnClickListener(new ColorTabClickListener1(this, indicator1, indicator2, indicator3, indicator4, indicator5, indicator6, gridStickerList));
        tab2.setOnClickListener(new ColorTabClickListener2(this, indicator2, indicator1, indicator3, indicator4, indicator5, indicator6, gridStickerList));
        tab3.setOnClickListener(new ColorTabClickListener3(this, indicator3, indicator2, indicator1, indicator4, indicator5, indicator6, gridStickerList));
        tab4.setOnClickListener(new ColorTabClickListener4(this, indicator4, indicator2, indicator3, indicator1, indicator5, indicator6, gridStickerList));
        tab5.setOnClickListener(new ColorTabClickListener5(this, indicator5, indicator2, indicator3, indicator4, indicator1, indicator6, gridStickerList));
        tab6.setOnClickListener(new ColorTabClickListener6(this, indicator6, indicator2, indicator3, indicator4, indicator5, indicator1, gridStickerList));
        gridStickerList.setOnItemClickListener(new StickerDialogItemClickListener(this, dialog));
        dialog.show();
    }

    public static StickerAdapter setStickerAdapter(StickerTextActivity activity, StickerAdapter stickerAdapter) {
        activity.stickerAdapter = stickerAdapter;
        return stickerAdapter;
    }

    public static int setSelectedPosition(StickerTextActivity activity, int selPosition) {
        activity.selectedPosition = selPosition;
        return selPosition;
    }

    /**
     * Walks every child of the static stickerContainer; only TextStickerView children are touched,
     * and other children are skipped.
     */
    public static void clearTextSelections() {
        for (int i = 0; i < stickerContainer.getChildCount(); i++) {
            if (stickerContainer.getChildAt(i) instanceof TextStickerView) {
                ((TextStickerView) stickerContainer.getChildAt(i)).clearSelection();
            }
        }
    }

    /**
     * Opens the text entry dialog with a colour button and a font grid. Any failure while building
     * it is swallowed, and then no dialog appears.
     */
    public final void showTextDialog() {
        try {
            // Existing text stickers lose their selection before the dialog opens.
            clearTextSelections();
            final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.text_dialog);
            this.textInput = (EditText) dialog.findViewById(R.id.edtText);
            this.textColorButton = (ImageView) dialog.findViewById(R.id.bcolor);
            // textColor starts as opaque white.
            this.textInput.setTextColor(textColor);
            this.textColorButton.setOnClickListener(new TextColorClickListener(this));
            FontAdapter fontAdapter = new FontAdapter(this, fontFiles);
            GridView list = (GridView) dialog.findViewById(R.id.list);
            list.setAdapter(fontAdapter);
            // The grid is built over fontFiles, and createTextSticker takes a position into that
            // same array.
            list.setOnItemClickListener(new FontItemClickListener(this, dialog));
            dialog.show();
        } catch (Exception e) {
        }
    }

    public final void bindViews() {
        magicButtonLayout = (LinearLayout) findViewById(R.id.iv_MAGIC);
        magicIconList = (HorizontalListView) findViewById(R.id.grid_magic);
        templateList = (HorizontalListView) findViewById(R.id.templetelist);
        drawingLayout = (LinearLayout) findViewById(R.id.drawing_lay);
        drawingView = (DrawingView) findViewById(R.id.drawing_view);
        drawButtonLayout = (LinearLayout) findViewById(R.id.iv_draw);
        galleriesLayout = (FrameLayout) findViewById(R.id.galleries);
        frameButtonLayout = (LinearLayout) findViewById(R.id.frame);
        blurButtonLayout = (LinearLayout) findViewById(R.id.blur);
        frameList = (HorizontalListView) findViewById(R.id.grid_Frame);
        frameFooterLayout = (LinearLayout) findViewById(R.id.frame_ll_Footer);
        stickerContainer = (RelativeLayout) findViewById(R.id.realtive);
        mainImageView = (ImageView) findViewById(R.id.mainimageview);
        stickersGalleryLayout = (LinearLayout) findViewById(R.id.stickersgallery_lay);
        // INVISIBLE keeps the gallery's space in the layout while hiding it.
        stickersGalleryLayout.setVisibility(View.INVISIBLE);
        previewIcon = (ImageView) findViewById(R.id.imageView27);
        textButtonLayout = (LinearLayout) findViewById(R.id.TextButton);
        stickerButtonLayout = (LinearLayout) findViewById(R.id.sticker);
        mainLayout = (FrameLayout) findViewById(R.id.mainlayout);
        shareButtonLayout = (LinearLayout) findViewById(R.id.shareButton);
        // Index k holds the view stackimage(k+1). setClickListeners calls setOnClickListener on
        // all 26, so each id must be found in the layout.
        stackImages[0] = (ImageView) findViewById(R.id.stackimage1);
        stackImages[1] = (ImageView) findViewById(R.id.stackimage2);
        stackImages[2] = (ImageView) findViewById(R.id.stackimage3);
        stackImages[3] = (ImageView) findViewById(R.id.stackimage4);
        stackImages[4] = (ImageView) findViewById(R.id.stackimage5);
        stackImages[5] = (ImageView) findViewById(R.id.stackimage6);
        stackImages[6] = (ImageView) findViewById(R.id.stackimage7);
        stackImages[7] = (ImageView) findViewById(R.id.stackimage8);
        stackImages[8] = (ImageView) findViewById(R.id.stackimage9);
        stackImages[9] = (ImageView) findViewById(R.id.stackimage10);
        stackImages[10] = (ImageView) findViewById(R.id.stackimage11);
        stackImages[11] = (ImageView) findViewById(R.id.stackimage12);
        stackImages[12] = (ImageView) findViewById(R.id.stackimage13);
        stackImages[13] = (ImageView) findViewById(R.id.stackimage14);
        stackImages[14] = (ImageView) findViewById(R.id.stackimage15);
        stackImages[15] = (ImageView) findViewById(R.id.stackimage16);
        stackImages[16] = (ImageView) findViewById(R.id.stackimage17);
        stackImages[17] = (ImageView) findViewById(R.id.stackimage18);
        stackImages[18] = (ImageView) findViewById(R.id.stackimage19);
        stackImages[19] = (ImageView) findViewById(R.id.stackimage20);
        stackImages[20] = (ImageView) findViewById(R.id.stackimage21);
        stackImages[21] = (ImageView) findViewById(R.id.stackimage22);
        stackImages[22] = (ImageView) findViewById(R.id.stackimage23);
        stackImages[23] = (ImageView) findViewById(R.id.stackimage24);
        stackImages[24] = (ImageView) findViewById(R.id.stackimage25);
        stackImages[25] = (ImageView) findViewById(R.id.stackimage26);
        backImageView = (ImageView) findViewById(R.id.back);
        // The frame button is wired here rather than in setClickListeners.
        frameButtonLayout.setOnClickListener(new FrameClickListener(this));
        // These run last because they use magicIconList and templateList found above.
        // setupMagicView also assigns the static magicLayer.
        setupRoundButtons();
        setupMagicList();
        setupMagicView();
    }

    /**
     * Attaches a separate listener object to each button and to each stack image. Each listener
     * gets this activity and works on it through the static helpers.
     */
    public final void setClickListeners() {
        shareButtonLayout.setOnClickListener(new ShareClickListener(this));
        this.textButtonLayout.setOnClickListener(new TextClickListener(this));
        stickerButtonLayout.setOnClickListener(new StickerButtonClickListener(this));
        stackImages[0].setOnClickListener(new StackItemClickListener1(this));
        stackImages[1].setOnClickListener(new StackItemClickListener2(this));
        stackImages[2].setOnClickListener(new StackItemClickListener3(this));
        stackImages[3].setOnClickListener(new StackItemClickListener4(this));
        stackImages[4].setOnClickListener(new StackItemClickListener5(this));
        stackImages[5].setOnClickListener(new StackItemClickListener6(this));
        stackImages[6].setOnClickListener(new StackItemClickListener7(this));
        stackImages[7].setOnClickListener(new StackItemClickListener8(this));
        stackImages[8].setOnClickListener(new StackItemClickListener9(this));
        stackImages[9].setOnClickListener(new StackItemClickListener10(this));
        stackImages[10].setOnClickListener(new StackItemClickListener11(this));
        stackImages[11].setOnClickListener(new StackItemClickListener12(this));
        stackImages[12].setOnClickListener(new StackItemClickListener13(this));
        stackImages[13].setOnClickListener(new StackItemClickListener14(this));
        stackImages[14].setOnClickListener(new StackItemClickListener15(this));
        stackImages[15].setOnClickListener(new StackItemClickListener16(this));
        stackImages[16].setOnClickListener(new StackItemClickListener17(this));
        stackImages[17].setOnClickListener(new StackItemClickListener18(this));
        stackImages[18].setOnClickListener(new StackItemClickListener19(this));
        stackImages[19].setOnClickListener(new StackItemClickListener20(this));
        stackImages[20].setOnClickListener(new StackItemClickListener21(this));
        stackImages[21].setOnClickListener(new StackItemClickListener22(this));
        stackImages[22].setOnClickListener(new StackItemClickListener23(this));
        stackImages[23].setOnClickListener(new StackItemClickListener24(this));
        stackImages[24].setOnClickListener(new StackItemClickListener25(this));
        stackImages[25].setOnClickListener(new StackItemClickListener26(this));
        // A tap on the main layout itself goes to MainLayoutClickListener.
        this.mainLayout.setOnClickListener(new MainLayoutClickListener(this));
        this.backImageView.setOnClickListener(new BackClickListener(this));
        blurButtonLayout.setOnClickListener(new BlurClickListener(this));
        drawButtonLayout.setOnClickListener(new DrawClickListener(this));
        // The clear button is looked up here, not in bindViews, so it is null until this method
        // runs.
        clearButtonLayout = (LinearLayout) findViewById(R.id.clear);
        clearButtonLayout.setOnClickListener(new ClearClickListener(this));
        magicButtonLayout.setOnClickListener(new MagicClickListener(this));
    }

    /**
     * Fills the template strip with the 125 colours from buildColorList, in the order that method
     * builds them.
     */
    public void setupMagicList() {
        ArrayList magicThumbs = buildColorList();
        this.magicTemplateAdapter = new MagicTemplateAdapter(this, magicThumbs);
        templateList.setAdapter(this.magicTemplateAdapter);
        templateList.setOnItemClickListener(new MagicTemplateClickListener(this));
    }

    /**
     * Starts a FrameLoadTask with -1 and a FrameLoadCallback on this activity.
     */
    public void loadFrame() {
        new FrameLoadTask(this, -1, new FrameLoadCallback(this)).start();
    }

    /**
     * Appends to both lists without clearing them, so a second call would double their contents.
     * Only setupFrameList calls it, once per onCreate.
     */
    public final void loadFrameResources() {
        this.frameThumbIds.add(R.drawable.frame_thumb_1);
        this.frameThumbIds.add(R.drawable.frame_thumb_2);
        this.frameThumbIds.add(R.drawable.frame_thumb_3);
        this.frameThumbIds.add(R.drawable.frame_thumb_4);
        this.frameThumbIds.add(R.drawable.frame_thumb_5);
        this.frameThumbIds.add(R.drawable.frame_thumb_6);
        this.frameThumbIds.add(R.drawable.frame_thumb_7);
        this.frameThumbIds.add(R.drawable.frame_thumb_8);
        this.frameThumbIds.add(R.drawable.frame_thumb_9);
        this.frameThumbIds.add(R.drawable.frame_thumb_10);
        this.frameThumbIds.add(R.drawable.frame_thumb_11);
        this.frameThumbIds.add(R.drawable.frame_thumb_12);
        this.frameThumbIds.add(R.drawable.frame_thumb_13);
        this.frameThumbIds.add(R.drawable.frame_thumb_14);
        this.frameThumbIds.add(R.drawable.frame_thumb_15);
        this.frameThumbIds.add(R.drawable.frame_thumb_16);
        // Index 2 here, frame3, pairs with frame_thumb_3.
        this.frameIds.add(R.drawable.frame_1);
        this.frameIds.add(R.drawable.frame_2);
        this.frameIds.add(R.drawable.frame3);
        this.frameIds.add(R.drawable.frame_4);
        this.frameIds.add(R.drawable.frame_5);
        this.frameIds.add(R.drawable.frame_6);
        this.frameIds.add(R.drawable.frame_7);
        this.frameIds.add(R.drawable.frame_8);
        this.frameIds.add(R.drawable.frame_9);
        this.frameIds.add(R.drawable.frame_10);
        this.frameIds.add(R.drawable.frame_11);
        this.frameIds.add(R.drawable.frame_12);
        this.frameIds.add(R.drawable.frame_13);
        this.frameIds.add(R.drawable.frame_14);
        this.frameIds.add(R.drawable.frame_15);
        this.frameIds.add(R.drawable.frame_16);
    }

    public void setupFrameList() {
        loadFrameResources();
        // The adapter shows thumbnails; the full frame for a clicked position is at the same index
        // in frameIds.
        this.frameAdapter = new FrameAdapter(this, this.frameThumbIds);
        frameList.setAdapter(this.frameAdapter);
        frameList.setOnItemClickListener(new FrameItemClickListener(this));
    }

    /**
     * Snapshots magicLayer with its children, including the current effect view. The cache is
     * enabled, copied with createBitmap and disabled again within this call, so the copy is taken
     * while the cache still exists.
     */
    public final Bitmap captureLayoutBitmap() {
        magicLayer.setDrawingCacheEnabled(true);
        Bitmap mbitmap = Bitmap.createBitmap(magicLayer.getDrawingCache());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mbitmap.setConfig(Bitmap.Config.ARGB_8888);
        }
        magicLayer.setDrawingCacheEnabled(false);
        return mbitmap;
    }

    public boolean isNetworkAvailable() {
        // A network that is still connecting also counts as available.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * The ad unit id comes from a string resource, and loading starts at once; showing the ad is
     * left to other code.
     */
    public final void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(StickerTextActivity.this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Finds the six round buttons and gives each one its own listener class.
     */
    public final void setupRoundButtons() {
        roundButton1 = (CircleImageView) findViewById(R.id.round1);
        roundButton2 = (CircleImageView) findViewById(R.id.round2);
        roundButton3 = (CircleImageView) findViewById(R.id.round3);
        roundButton4 = (CircleImageView) findViewById(R.id.round4);
        roundButton5 = (CircleImageView) findViewById(R.id.round5);
        roundButton6 = (CircleImageView) findViewById(R.id.round6);
        roundButton1.setOnClickListener(new RoundOneClickListener(this));
        roundButton2.setOnClickListener(new RoundTwoClickListener(this));
        roundButton3.setOnClickListener(new RoundThreeClickListener(this));
        roundButton4.setOnClickListener(new RoundFourClickListener(this));
        roundButton5.setOnClickListener(new RoundFiveClickListener(this));
        roundButton6.setOnClickListener(new RoundSixClickListener(this));
    }

    /**
     * 11 icons. Position 0, iv_none, maps to the clearing case in MagicItemClickListener;
     * positions 1 to 10 map to cases 1 to 10.
     */
    public final void loadMagicIcons() {
        this.magicIconIds = new ArrayList<>();
        this.magicIconIds.add(R.drawable.iv_none);
        this.magicIconIds.add(R.drawable.flbr);
        this.magicIconIds.add(R.drawable.bbrush5);
        this.magicIconIds.add(R.drawable.bbrush1);
        this.magicIconIds.add(R.drawable.bbrush81);
        this.magicIconIds.add(R.drawable.bbrush8);
        this.magicIconIds.add(R.drawable.bbrush3);
        this.magicIconIds.add(R.drawable.brss1);
        this.magicIconIds.add(R.drawable.bbrush4);
        this.magicIconIds.add(R.drawable.bbrush2);
        this.magicIconIds.add(R.drawable.maple);
    }

    /**
     * Assigns the static magicLayer before any magic click can use it, then fills the icon strip.
     */
    public final void setupMagicView() {
        this.magicLayout = (LinearLayout) findViewById(R.id.ll_magic);
        magicLayer = (FrameLayout) findViewById(R.id.main_frm2);
        this.magicImageView = (ImageView) findViewById(R.id.magic_image);
        loadMagicIcons();
        this.magicIconAdapter = new MagicIconAdapter(this, this.magicIconIds);
        this.magicIconList.setAdapter(this.magicIconAdapter);
        this.magicIconList.setOnItemClickListener(new MagicItemClickListener());
    }

    /**
     * Replaces the shared list's contents in place with set A: 30 ids, a1 to a30.
     */
    public final void loadStickerSetA() {
        stickerIds.clear();
        stickerIds.add(R.drawable.a1);
        stickerIds.add(R.drawable.a2);
        stickerIds.add(R.drawable.a3);
        stickerIds.add(R.drawable.a4);
        stickerIds.add(R.drawable.a5);
        stickerIds.add(R.drawable.a6);
        stickerIds.add(R.drawable.a7);
        stickerIds.add(R.drawable.a8);
        stickerIds.add(R.drawable.a9);
        stickerIds.add(R.drawable.a10);
        stickerIds.add(R.drawable.a11);
        stickerIds.add(R.drawable.a12);
        stickerIds.add(R.drawable.a13);
        stickerIds.add(R.drawable.a14);
        stickerIds.add(R.drawable.a15);
        stickerIds.add(R.drawable.a16);
        stickerIds.add(R.drawable.a17);
        stickerIds.add(R.drawable.a18);
        stickerIds.add(R.drawable.a19);
        stickerIds.add(R.drawable.a20);
        stickerIds.add(R.drawable.a21);
        stickerIds.add(R.drawable.a22);
        stickerIds.add(R.drawable.a23);
        stickerIds.add(R.drawable.a24);
        stickerIds.add(R.drawable.a25);
        stickerIds.add(R.drawable.a26);
        stickerIds.add(R.drawable.a27);
        stickerIds.add(R.drawable.a28);
        stickerIds.add(R.drawable.a29);
        stickerIds.add(R.drawable.a30);
    }

    /**
     * Replaces the shared list's contents in place with the monster set: 25 ids.
     */
    public final void loadMonsterStickers() {
        stickerIds.clear();
        stickerIds.add(R.drawable.monster_01);
        stickerIds.add(R.drawable.monster_02);
        stickerIds.add(R.drawable.monster_03);
        stickerIds.add(R.drawable.monster_04);
        stickerIds.add(R.drawable.monster_05);
        stickerIds.add(R.drawable.monster_06);
        stickerIds.add(R.drawable.monster_07);
        stickerIds.add(R.drawable.monster_08);
        stickerIds.add(R.drawable.monster_09);
        stickerIds.add(R.drawable.monster_10);
        stickerIds.add(R.drawable.monster_11);
        stickerIds.add(R.drawable.monster_12);
        stickerIds.add(R.drawable.monster_13);
        stickerIds.add(R.drawable.monster_14);
        stickerIds.add(R.drawable.monster_15);
        stickerIds.add(R.drawable.monster_16);
        stickerIds.add(R.drawable.monster_17);
        stickerIds.add(R.drawable.monster_18);
        stickerIds.add(R.drawable.monster_19);
        stickerIds.add(R.drawable.monster_20);
        stickerIds.add(R.drawable.monster_21);
        stickerIds.add(R.drawable.monster_22);
        stickerIds.add(R.drawable.monster_23);
        stickerIds.add(R.drawable.monster_24);
        stickerIds.add(R.drawable.monster_25);
    }

    /**
     * Replaces the shared list's contents in place with the L set: 20 ids.
     */
    public final void loadLStickers() {
        stickerIds.clear();
        stickerIds.add(R.drawable.l7);
        stickerIds.add(R.drawable.l9);
        stickerIds.add(R.drawable.l11);
        stickerIds.add(R.drawable.l13);
        stickerIds.add(R.drawable.l14);
        stickerIds.add(R.drawable.l15);
        stickerIds.add(R.drawable.l16);
        stickerIds.add(R.drawable.l18);
        stickerIds.add(R.drawable.l19);
        stickerIds.add(R.drawable.l21);
        stickerIds.add(R.drawable.l22);
        stickerIds.add(R.drawable.l24);
        stickerIds.add(R.drawable.l25);
        stickerIds.add(R.drawable.l26);
        stickerIds.add(R.drawable.l28);
        stickerIds.add(R.drawable.l35);
        stickerIds.add(R.drawable.l37);
        stickerIds.add(R.drawable.l38);
        stickerIds.add(R.drawable.l39);
        stickerIds.add(R.drawable.l42);
    }

    /**
     * Replaces the shared list's contents in place with the candy set: 14 ids.
     */
    public final void loadCandyStickers() {
        stickerIds.clear();
        stickerIds.add(R.drawable.candy_02);
        stickerIds.add(R.drawable.candy_03);
        stickerIds.add(R.drawable.candy_05);
        stickerIds.add(R.drawable.candy_06);
        stickerIds.add(R.drawable.candy_08);
        stickerIds.add(R.drawable.candy_09);
        stickerIds.add(R.drawable.candy_10);
        stickerIds.add(R.drawable.candy_12);
        stickerIds.add(R.drawable.candy_13);
        stickerIds.add(R.drawable.candy_14);
        stickerIds.add(R.drawable.candy_16);
        stickerIds.add(R.drawable.candy_17);
        stickerIds.add(R.drawable.candy_19);
        stickerIds.add(R.drawable.candy_20);
    }

    /**
     * Replaces the shared list's contents in place with the S set: 40 ids, s1 to s40.
     */
    public final void loadSStickers() {
        stickerIds.clear();
        stickerIds.add(R.drawable.s1);
        stickerIds.add(R.drawable.s2);
        stickerIds.add(R.drawable.s3);
        stickerIds.add(R.drawable.s4);
        stickerIds.add(R.drawable.s5);
        stickerIds.add(R.drawable.s6);
        stickerIds.add(R.drawable.s7);
        stickerIds.add(R.drawable.s8);
        stickerIds.add(R.drawable.s9);
        stickerIds.add(R.drawable.s10);
        stickerIds.add(R.drawable.s11);
        stickerIds.add(R.drawable.s12);
        stickerIds.add(R.drawable.s13);
        stickerIds.add(R.drawable.s14);
        stickerIds.add(R.drawable.s15);
        stickerIds.add(R.drawable.s16);
        stickerIds.add(R.drawable.s17);
        stickerIds.add(R.drawable.s18);
        stickerIds.add(R.drawable.s19);
        stickerIds.add(R.drawable.s20);
        stickerIds.add(R.drawable.s21);
        stickerIds.add(R.drawable.s22);
        stickerIds.add(R.drawable.s23);
        stickerIds.add(R.drawable.s24);
        stickerIds.add(R.drawable.s25);
        stickerIds.add(R.drawable.s26);
        stickerIds.add(R.drawable.s27);
        stickerIds.add(R.drawable.s28);
        stickerIds.add(R.drawable.s29);
        stickerIds.add(R.drawable.s30);
        stickerIds.add(R.drawable.s31);
        stickerIds.add(R.drawable.s32);
        stickerIds.add(R.drawable.s33);
        stickerIds.add(R.drawable.s34);
        stickerIds.add(R.drawable.s35);
        stickerIds.add(R.drawable.s36);
        stickerIds.add(R.drawable.s37);
        stickerIds.add(R.drawable.s38);
        stickerIds.add(R.drawable.s39);
        stickerIds.add(R.drawable.s40);
    }

    /**
     * Entry point for listeners to render text in a font chosen by its position in fontFiles.
     */
    public static void addTextSticker(StickerTextActivity activity, String text, int pos) {
        activity.createTextSticker(text, pos);
    }

    /**
     * Shows a progress popup, then hands it to SaveDelayTask.
     */
    public final void showSavingDialog() {
        try {
            ProgressPopup.ProgressPopupBuilder builder = new ProgressPopup.ProgressPopupBuilder(this);
            builder.title("Please Wait");
            builder.content("Image is saving");
            builder.progress(true, 0);
            ProgressPopup popup = builder.build();
            popup.show();
            // The task is posted on the calling thread's looper and runs 1000 ms later, so the
            // popup is already on screen when it starts.
            new Handler().postDelayed(new SaveDelayTask(this, popup), 1000L);
        } catch (Exception e) {
        } catch (Error e) {
        }
    }

    public static int setRandomValue(StickerTextActivity activity, int randomVal) {
        activity.randomValue = randomVal;
        return randomVal;
    }

    public static long setResultTimestamp(StickerTextActivity activity, long resTimeStamp) {
        activity.resultTimestamp = resTimeStamp;
        return resTimeStamp;
    }

    public static void callShowOnlyFirstView(StickerTextActivity activity, View first, View second, View third, View fourth, View fifth, View sixth) {
        activity.showOnlyFirstView(first, second, third, fourth, fifth, sixth);
    }

    /**
     * try-with-resources closes the stream. The result is null when the URI can't be opened or
     * decodeStream can't decode the data, which is why onCreate checks for null.
     */
    public static Bitmap loadBitmapFromUri(Context context, Uri uri) {
        Bitmap bitmap = null;
        try (InputStream inputStream = context.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(inputStream);
            return bitmap;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return bitmap;
        }
    }

    /**
     * Builds 125 opaque colours in a fixed order. Each hue loop visits 0, 20, ..., 360, which is
     * 19 hues.
     */
    public static ArrayList buildColorList() {
        ArrayList arrayList = new ArrayList();
        int i = 0;
        // Full colours first: saturation and value 1, giving 19 entries.
        for (int hue = 0; hue <= 360; hue += 20) {
            arrayList.add(hsvToColor(hue, 1.0f, 1.0f));
        }
        // Lighter tints: saturation 0.25, 0.5 and 0.75 for each hue, giving 57 entries.
        for (int hue = 0; hue <= 360; hue += 20) {
            arrayList.add(hsvToColor(hue, 0.25f, 1.0f));
            arrayList.add(hsvToColor(hue, 0.5f, 1.0f));
            arrayList.add(hsvToColor(hue, 0.75f, 1.0f));
        }
        // Darker shades: value 0.5 and 0.75 at full saturation, giving 38 entries. This loop
        // reuses the i declared at the top.
        while (i <= 360) {
            arrayList.add(hsvToColor(i, 1.0f, 0.5f));
            arrayList.add(hsvToColor(i, 1.0f, 0.75f));
            i += 20;
        }
        // Grey scale from black to white
        for (int step = 0; step <= 10; step++) {
            arrayList.add(hsvToColor(0.0f, 0.0f, step / 10.0f));
        }
        // 19 + 57 + 38 + 11 greys = 125 entries.
        return arrayList;
    }

    /**
     * Hue in degrees, saturation and value from 0 to 1; alpha 255 makes the result fully opaque.
     */
    public static int hsvToColor(float h, float s, float v) {
        return Color.HSVToColor(255, new float[]{h, s, v});
    }

    /**
     * The first view becomes VISIBLE and the other five GONE, so they take no space. Tab listeners
     * call it through callShowOnlyFirstView to mark the chosen tab.
     */
    public final void showOnlyFirstView(View view, View view1, View view2, View view3, View view4, View view5) {
        view.setVisibility(View.VISIBLE);
        view1.setVisibility(View.GONE);
        view2.setVisibility(View.GONE);
        view3.setVisibility(View.GONE);
        view4.setVisibility(View.GONE);
        view5.setVisibility(View.GONE);
    }

    /**
     * Renders text into a bitmap sized to fit it and adds a new TextStickerView showing that
     * bitmap. Any failure is swallowed and no sticker is added.
     */
    public final void createTextSticker(String text, int fontPos) {
        try {
            // A fontPos outside 0 to 46 throws here, and the catch below ends the method quietly.
            Typeface fontType = Typeface.createFromAsset(getAssets(), fontFiles[fontPos]);
            Paint paint = new Paint();
            paint.setTextSize(100.0f);
            paint.setTypeface(fontType);
            paint.setTextAlign(Paint.Align.LEFT);
            paint.setColor(textColor);
            // Width rounds the measured advance to the nearest pixel. For a measure of 311.6, the
            // width is 312.
            int textWidth = (int) (paint.measureText(text) + 0.5f);
            // ascent is negative, so negating it gives the space above the baseline. For an ascent
            // of -92.8, the baseline is (int) 93.3 = 93.
            float baseline = (int) (-paint.ascent() + 0.5f);
            // Height is descent plus baseline plus 50 extra pixels below. For a descent of 24.4,
            // that is (int) 167.4 = 167. Empty text measures 0 wide, createBitmap rejects that
            // width, and no sticker is made.
            textBitmap = Bitmap.createBitmap(
                    textWidth,
                    (int) (paint.descent() + baseline + 50.0f),
                    Bitmap.Config.ARGB_8888);
            // Drawing at x 0 and y baseline puts the top of the tallest glyphs at the bitmap's top
            // edge.
            new Canvas(textBitmap).drawText(text, 0.0f, baseline, paint);
            BitmapDrawable d = new BitmapDrawable(
                    StickerTextActivity.this.getResources(), textBitmap);
            // An INVISIBLE container is left as it is.
            if (stickerContainer.getVisibility() == View.GONE) {
                stickerContainer.setVisibility(View.VISIBLE);
            }
            currentTextSticker = new TextStickerView(StickerTextActivity.this);
            // The drawable is set through the static TextStickerView.stickerImage right after the
            // new view is constructed, so it goes to whatever view that field holds at this point.
            TextStickerView.stickerImage.setImageDrawable(d);
            stickerContainer.addView(currentTextSticker);
            // The id is given after the view is added, and the counter moves on for the next
            // created view.
            currentTextSticker.setId(nextViewId++);
            currentTextSticker.setOnClickListener(new TextStickerClickListener(this));
        } catch (Exception e) {
        }
    }

    /**
     * Writes the layout's drawing cache to path as a PNG, asks the media scanner to index the
     * file, then passes its URI on. Failures are swallowed and the cache bitmap is returned
     * anyway.
     */
    public Bitmap saveLayoutAsPng(FrameLayout v, String path) {
        v.setDrawingCacheEnabled(true);
        // Builds the cache explicitly so getDrawingCache below has a bitmap to return.
        v.buildDrawingCache();
        Bitmap mbitmap = v.getDrawingCache();
        FileOutputStream fout = null;
        try {
            fout = new FileOutputStream(path);
            // PNG is lossless, so the 100 quality value does not change the output.
            mbitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
            fout.flush();
            fout.close();
            File imageFile = new File(path);
            // The scan's completion is reported to MediaScanCompletedListener. The existence check
            // below runs at once; it does not wait for the scan.
            MediaScannerConnection.scanFile(appContext, new String[]{imageFile.toString()}, null, new MediaScanCompletedListener(this));
            if (imageFile.exists()) {
                Uri imageUri = Uri.fromFile(imageFile);
                if (imageUri != null) {
                    handleSavedImage(imageUri);
                }
            }
        } catch (Exception e) {
        } finally {
            // The cache is destroyed whether the write succeeded or not.
            v.destroyDrawingCache();
        }
        System.gc();
        return mbitmap;
    }

    /**
     * Adds a BitmapFrameView over mainLayout, sized from the full display in pixels. Every call
     * adds another view; earlier overlays are not removed here.
     */
    public void addOverlayFrame(Context context, Bitmap bitmap) {
        int w = 0;
        int h = 0;
        DisplayMetrics dm = new DisplayMetrics();
        // From API 17, getRealMetrics gives the whole display, including areas used by system
        // bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            this.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
            w = dm.widthPixels;
            h = dm.heightPixels;
        } else {
            // Older devices expose the raw display size only through hidden methods
            try {
                // Older devices use hidden methods reached by reflection. If any reflective step
                // throws, w and h stay 0 and the frame view gets a zero size.
                Method getRawHeight = Display.class.getMethod("getRawHeight");
                Method getRawWidth = Display.class.getMethod("getRawWidth");
                try {
                    w = (Integer) getRawWidth.invoke(getWindowManager().getDefaultDisplay());
                    h = (Integer) getRawHeight.invoke(getWindowManager().getDefaultDisplay());
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
        }
        BitmapFrameView bitmapFrameView = new BitmapFrameView(context,
                bitmap, w, h);
        this.mainLayout.addView(bitmapFrameView);
        // The id comes from the same counter as text stickers, so overlays and stickers never
        // share an id.
        bitmapFrameView.setId(nextViewId++);
        bitmapFrameView.setOnClickListener(new OverlayClickListener(this));
    }

    /**
     * Both bounds are inclusive: randomInt(0, 12) calls nextInt(13) and returns 0 to 12. A new
     * Random is made on each call.
     */
    public static int randomInt(int min, int max) {
        return new Random().nextInt((max - min) + 1) + min;
    }

    public final void handleSavedImage(Uri imageUri) {
        // Nothing is done with the saved image here.
    }

    /**
     * Inner class, so it reaches this activity's fields directly and also through the static
     * helpers. Options 1 to 10 share one sequence: capture, detach the old view, decode four
     * bitmaps, scale them, rotate them with the shared matrix, then attach a new effect view.
     */
    class MagicItemClickListener implements AdapterView.OnItemClickListener {
        public MagicItemClickListener() {
        }

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // Marks the clicked icon as selected and redraws the strip.
            getMagicIconAdapter(StickerTextActivity.this).setSelectedPosition(position);
            getMagicIconAdapter(StickerTextActivity.this).notifyDataSetChanged();
            selectedMagicIndex = position;
            // Both static counters on StickerImageView are reset to 0 on every click, before any
            // option runs.
            StickerImageView.fireImage = StickerImageView.fireImageSnowfall = 0;
            setRandomValue(StickerTextActivity.this, new Random().nextInt());
            // A negative value is negated: v - 2v = -v, so -7 becomes 7. For Integer.MIN_VALUE the
            // negation overflows and the value stays negative.
            if (getRandomValue(StickerTextActivity.this) < 0) {
                setRandomValue(StickerTextActivity.this, getRandomValue(StickerTextActivity.this) - getRandomValue(StickerTextActivity.this) * 2);
            }
            switch (selectedMagicIndex) {
                // Option 0 clears magicImageView and detaches the current effect view. It leaves a
                // new, unattached StickerImageView in currentStickerView, and nothing is added
                // back.
                case 0:
                    StickerImageView.fireImageSnowfall = 0;
                    getMagicImageView(StickerTextActivity.this).setImageBitmap(null);
                    magicLayer.invalidate();
                    magicLayer.removeView(currentStickerView);
                    currentStickerView = new StickerImageView(StickerTextActivity.this);
                    magicLayer.removeView(currentStickerView);
                    return;
                case 1:
                    StickerImageView.fireImageSnowfall = 0;
                    // Options 1, 2 and 4 to 10 record this click's random value; option 3 does
                    // not.
                    appliedRotations.add(getRandomValue(StickerTextActivity.this));
                    // The capture comes before the old effect view is removed, so whatever that
                    // view has drawn is frozen into magicImageView.
                    snapshotBitmap = callCaptureBitmap(StickerTextActivity.this);
                    getMagicImageView(StickerTextActivity.this).setImageBitmap(snapshotBitmap);
                    magicLayer.invalidate();
                    magicLayer.removeView(currentStickerView);
                    // Rotation starts with the index left from the previous click, used as
                    // degrees. For example, after an earlier draw of 3, the matrix turns 3 more
                    // degrees.
                    transformMatrix.postRotate(randomRotationIndex);
                    // The new view is created now but added to magicLayer only at the end, after
                    // all the static bitmaps are set.
                    currentStickerView = new StickerImageView(StickerTextActivity.this);
                    magicLayer.removeView(currentStickerView);
                    frameBitmapA = BitmapFactory.decodeResource(StickerTextActivity.this.getResources(), R.mipmap.fl1);
                    frameBitmapB = BitmapFactory.decodeResource(StickerTextActivity.this.getResources(), R.mipmap.fl2);
                    frameBitmapC =
                            BitmapFactory.decodeResource(StickerTextActivity.this.getResources(), R.mipmap.fl3);
                    frameBitmapD =
                            BitmapFactory.decodeResource(StickerTextActivity.this.getResources(), R.mipmap.fl4);

                    // Option 1 scales every bitmap with filtering: A to 110 by 100, B and D to 80
                    // by 70, C to 85 by 75.
                    frameBitmapA = Bitmap.createScaledBitmap(frameBitmapA, 110, 100, true);

                    frameBitmapB = Bitmap.createScaledBitmap(frameBitmapB, 80, 70, true);
                    frameBitmapC = Bitmap.createScaledBitmap(frameBitmapC, 85, 75, true);
                    frameBitmapD = Bitmap.createScaledBitmap(frameBitmapD, 80, 70, true);
                    // A is rotated before this click's new angles are added, so it shows only the
                    // earlier accumulated rotation.
                    frameBitmapA = Bitmap.createBitmap(frameBitmapA, 0, 0, frameBitmapA.getWidth(),
                            frameBitmapA.getHeight(), transformMatrix, true);
                    // For example, with a total of 0 so far and a new index of 3, angle is 90, and
                    // the matrix gains 180 + 90 = 270 degrees before E and C.
                    randomRotationIndex = randomInt(0, 12);
                    int angle = rotationAngles[randomRotationIndex];
                    transformMatrix.postRotate(180);

                    transformMatrix.postRotate(angle);

                    // E and C share the same rotation; B stays unrotated.
                    frameBitmapE = Bitmap.createBitmap(frameBitmapB, 0, 0, frameBitmapB.getWidth(),
                            frameBitmapB.getHeight(), transformMatrix, true);
                    frameBitmapC = Bitmap.createBitmap(frameBitmapC, 0, 0, frameBitmapC.getWidth(),
                            frameBitmapC.getHeight(), transformMatrix, true);
                    // D gets one more random angle on top. In the example, a draw of index 5 adds
                    // 180, so D turns 450, which is 90 degrees.
                    transformMatrix.postRotate(rotationAngles[randomInt(0, 12)]);

                    frameBitmapD = Bitmap.createBitmap(frameBitmapD, 0, 0, frameBitmapD.getWidth(),
                            frameBitmapD.getHeight(), transformMatrix, true);

                    // This click ends by adding the new index as degrees, so the example matrix
                    // finishes at 453 total, and the next click starts from there.
                    transformMatrix.postRotate(randomRotationIndex);

                    magicLayer.addView(currentStickerView);
                    return;
                // Option 2 follows option 1's sequence with the cl bitmaps. A is 110 by 90, and D
                // is 110 by 110 without filtering.
                case 2:
                    StickerImageView.fireImageSnowfall = 0;
                    appliedRotations.add(getRandomValue(StickerTextActivity.this));
                    snapshotBitmap = callCaptureBitmap(StickerTextActivity.this);
                    getMagicImageView(StickerTextActivity.this).setImageBitmap(snapshotBitmap);
                    magicLayer.invalidate();
                    magicLayer.removeView(currentStickerView);
                    transformMatrix.postRotate(randomRotationIndex);
                    currentStickerView = new StickerImageView(StickerTextActivity.this);
                    magicLayer.removeView(currentStickerView);
                    frameBitmapA = BitmapFactory.decodeResource(StickerTextActivity.this.getResources(), R.mipmap.cl1);
                    frameBitmapB = BitmapFactory.decodeResource(StickerTextActivity.this.getResources(), R.mipmap.cl2);
                    frameBitmapC =
                            BitmapFactory.decodeResource(StickerTextActivity.this.getResources(), R.mipmap.cl3);
                    frameBitmapD =
                            BitmapFactory.decodeResource(StickerTextActivity.this.getResources(), R.mipmap.cl4);


                    frameBitmapA = Bitmap.createScaledBitmap(frameBitmapA, 110, 90, true);

                    frameBitmapB = Bitmap.createScaledBitmap(frameBitmapB, 80, 70, true);
                    frameBitmapC = Bitmap.createScaledBitmap(frameBitmapC, 85, 75, true);
                    frameBitmapD = Bitmap.createScaledBitmap(frameBitmapD, 110, 110, false);
                    frameBitmapA = Bitmap.createBitmap(frameBitmapA, 0, 0, frameBitmapA.getWidth(),
                            frameBitmapA.getHeight(), transformMatrix, true);
                    randomRotationIndex = randomInt(0, 12);
                    angle = rotationAngles[randomRotationIndex];
                    transformMatrix.postRotate(180);

                    transformMatrix.postRotate(angle);

                    frameBitmapE = Bitmap.createBitmap(frameBitmapB, 0, 0, frameBitmapB.getWidth(),
                            frameBitmapB.getHeight(), transformMatrix, true);
                    frameBitmapC = Bitmap.createBitmap(frameBitmapC, 0, 0, frameBitmapC.getWidth(),
                            frameBitmapC.getHeight(), transformMatrix, true);
                    transformMatrix.postRotate(rotationAngles[randomInt(0, 12)]);

                    frameBitmapD = Bitmap.createBitmap(frameBitmapD, 0, 0, frameBitmapD.getWidth(),
                            frameBitmapD.getHeight(), transformMatrix, true);
                    transformMatrix.postRotate(randomRotationIndex);
                    magicLayer.addView(currentStickerView);
                    return;
                // Option 3 records no random value, and it draws the new index before decoding. It
                // then rotates the matrix by that fresh index, not the one from the previous
                // click.
                case 3:
                    StickerImageView.fireImageSnowfall = 0;
                    snapshotBitmap = callCaptureBitmap(StickerTextActivity.this);
                    getMagicImageView(StickerTextActivity.this).setImageBitmap(snapshotBitmap);
                    magicLayer.invalidate();
                    magicLayer.removeView(currentStickerView);
                    currentStickerView = new StickerImageView(StickerTextActivity.this);
                    randomRotationIndex = randomInt(0, 12);
                    magicLayer.removeView(currentStickerView);
                    frameBitmapA = BitmapFactory.decodeResource(StickerTextActivity.this.getResources(), R.mipmap.k1);
                    frameBitmapB = BitmapFactory.decodeResource(StickerTextActivity.this.getResources(), R.mipmap.k2);
                    frameBitmapC = BitmapFactory.decodeResource(StickerTextActivity.this.getResources(), R.mipmap.k3);
                    frameBitmapD = BitmapFactory.decodeResource(StickerTextActivity.this.getResources(), R.mipmap.k4);


                    transformMatrix.postRotate(randomRotationIndex);
                    // C is scaled to 110 by 100 without filtering, and D to 100 by 100, also
                    // unfiltered.
                    frameBitmapC = Bitmap.createScaledBitmap(frameBitmapC, 110, 100, false);
                    frameBitmapA = Bitmap.createScaledBitmap(frameBitmapA, 110, 90, true);

                    frameBitmapB = Bitmap.createScaledBitmap(frameBitmapB, 80, 70, true);
                    frameBitmapD = Bitmap.createScaledBitmap(frameBitmapD, 100, 100, false);
                    frameBitmapA = Bitmap.createBitmap(frameBitmapA, 0, 0, frameBitmapA.getWidth(),
                            frameBitmapA.getHeight(), transformMatrix, true);
                    // A second index is drawn here; it replaces the one used a few lines above,
                    // and the remaining steps match option 1.
                    randomRotationIndex = randomInt(0, 12);
                    angle = rotationAngles[randomRotationIndex];
                    transformMatrix.postRotate(180);

                    transformMatrix.postRotate(angle);

                    frameBitmapE = Bitmap.createBitmap(frameBitmapB, 0, 0, frameBitmapB.getWidth(),
                            frameBitmapB.getHeight(), transformMatrix, true);
                    frameBitmapC = Bitmap.createBitmap(frameBitmapC, 0, 0, frameBitmapC.getWidth(),
                            frameBitmapC.getHeight(), transformMatrix, true);
                    transformMatrix.postRotate(rotationAngles[randomInt(0, 12)]);

                    frameBitmapD = Bitmap.createBitmap(frameBitmapD, 0, 0, frameBitmapD.getWidth(),
                            frameBitmapD.getHeight(), transformMatrix, true);
                    transformMatrix.postRotate(randomRotationIndex);

                    magicLayer.addView(currentStickerView);
                    return;
                // Option 4 uses the i bitmaps; A is 100 by 90 and D is 110 by 100 without
                // filtering.
                case 4:
                    StickerImageView.fireImageSnowfall = 0;
                    appliedRotations.add(getRandomValue(StickerTextActivity.this));
                    snapshotBitmap = callCaptureBitmap(StickerTextActivity.this);
                    getMagicImageView(StickerTextActivity.this).setImageBitmap(snapshotBitmap);
                    magicLayer.invalidate();
                    magicLayer.removeView(currentStickerView);
                    transformMatrix.postRotate(randomRotationIndex);
                    currentStickerView = new StickerImageView(StickerTextActivity.this);
                    magicLayer.removeView(currentStickerView);
                    frameBitmapA = BitmapFactory.decodeResource(StickerTextActivity.this.getResources(), R.mipmap.i1);
                    frameBitmapB = BitmapFactory.decodeResource(StickerTextActivity.this.getResources(), R.mipmap.i2);
                    frameBitmapC =
                            BitmapFactory.decodeResource(StickerTextActivity.this.getResources(), R.mipmap.i3);
                    frameBitmapD =
                            BitmapFactory.decodeResource(StickerTextActivity.this.getResources(), R.mipmap.i4);


                    frameBitmapA = Bitmap.createScaledBitmap(frameBitmapA, 100, 90, true);

                    frameBitmapB = Bitmap.createScaledBitmap(frameBitmapB, 80, 70, true);
                    frameBitmapC = Bitmap.createScaledBitmap(frameBitmapC, 85, 75, true);
                    frameBitmapD = Bitmap.createScaledBitmap(frameBitmapD, 110, 100, false);
                    frameBitmapA = Bitmap.createBitmap(frameBitmapA, 0, 0, frameBitmapA.getWidth(),
                            frameBitmapA.getHeight(), transformMatrix, true);
                    randomRotationIndex = randomInt(0, 12);
                    angle = rotationAngles[randomRotationIndex];
                    transformMatrix.postRotate(180);

                    transformMatrix.postRotate(angle);

                    frameBitmapE = Bitmap.createBitmap(frameBitmapB, 0, 0, frameBitmapB.getWidth(),
                            frameBitmapB.getHeight(), transformMatrix, true);
                    frameBitmapC = Bitmap.createBitmap(frameBitmapC, 0, 0, frameBitmapC.getWidth(),
                            frameBitmapC.getHeight(), transformMatrix, true);
                    transformMatrix.postRotate(rotationAngles[randomInt(0, 12)]);

                    frameBitmapD = Bitmap.createBitmap(frameBitmapD, 0, 0, frameBitmapD.getWidth(),
                            frameBitmapD.getHeight(), transformMatrix, true);

                    transformMatrix.postRotate(randomRotationIndex);

                    magicLayer.addView(currentStickerView);
                    return;
                // Option 5 uses the w bitmaps; A is 100 by 90 and D is the largest of all the
                // options, 120 by 120 without filtering.
                case 5:
                    StickerImageView.fireImageSnowfall = 0;
                    appliedRotations.add(getRandomValue(StickerTextActivity.this));
                    snapshotBitmap = callCaptureBitmap(StickerTextActivity.this);
                    getMagicImageView(StickerTextActivity.this).setImageBitmap(snapshotBitmap);
                    magicLayer.invalidate();
                    magicLayer.removeView(currentStickerView);
                    transformMatrix.postRotate(randomRotationIndex);
                    currentStickerView = new StickerImageView(StickerTextActivity.this);
                    magicLayer.removeView(currentStickerView);
                    frameBitmapA = BitmapFactory.decodeResource(StickerTextActivity.this.getResources(), R.mipmap.w1);
                    frameBitmapB = BitmapFactory.decodeResource(StickerTextActivity.this.getResources(), R.mipmap.w2);
                    frameBitmapC =
                            BitmapFactory.decodeResource(StickerTextActivity.this.getResources(), R.mipmap.w3);
                    frameBitmapD =
                            BitmapFactory.decodeResource(StickerTextActivity.this.getResources(), R.mipmap.w4);


                    frameBitmapA = Bitmap.createScaledBitmap(frameBitmapA, 100, 90, true);

                    frameBitmapB = Bitmap.createScaledBitmap(frameBitmapB, 80, 70, true);
                    frameBitmapC = Bitmap.createScaledBitmap(frameBitmapC, 85, 75, true);
                    frameBitmapD = Bitmap.createScaledBitmap(frameBitmapD, 120, 120, false);
                    frameBitmapA = Bitmap.createBitmap(frameBitmapA, 0, 0, frameBitmapA.getWidth(),
                            frameBitmapA.getHeight(), transformMatrix, true);
                    randomRotationIndex = randomInt(0, 12);
                    angle = rotationAngles[randomRotationIndex];
                    transformMatrix.postRotate(180);

                    transformMatrix.postRotate(angle);

                    frameBitmapE = Bitmap.createBitmap(frameBitmapB, 0, 0, frameBitmapB.getWidth(),
                            frameBitmapB.getHeight(), transformMatrix, true);
                    frameBitmapC = Bitmap.createBitmap(frameBitmapC, 0, 0, frameBitmapC.getWidth(),
                            frameBitmapC.getHeight(), transformMatrix, true);
                    transformMatrix.postRotate(rotationAngles[randomInt(0, 12)]);

                    frameBitmapD = Bitmap.createBitmap(frameBitmapD, 0, 0, frameBitmapD.getWidth(),
                            frameBitmapD.getHeight(), transformMatrix, true);

                    transformMatrix.postRotate(randomRotationIndex);

                    magicLayer.addView(currentStickerView);
                    return;
                // Option 6 uses the n bitmaps with the same sizes as option 2.
                case 6:
                    StickerImageView.fireImageSnowfall = 0;
                    appliedRotations.add(getRandomValue(StickerTextActivity.this));
                    snapshotBitmap = callCaptureBitmap(StickerTextActivity.this);
                    getMagicImageView(StickerTextActivity.this).setImageBitmap(snapshotBitmap);
                    magicLayer.invalidate();
                    magicLayer.removeView(currentStickerView);
                    transformMatrix.postRotate(randomRotationIndex);
                    currentStickerView = new StickerImageView(StickerTextActivity.this);
                    magicLayer.removeView(currentStickerView);
                    frameBitmapA = BitmapFactory.decodeResource(StickerTextActivity.this.getResources(), R.mipmap.n1);
                    frameBitmapB = BitmapFactory.decodeResource(StickerTextActivity.this.getResources(), R.mipmap.n2);
                    frameBitmapC =
                            BitmapFactory.decodeResource(StickerTextActivity.this.getResources(), R.mipmap.n3);
                    frameBitmapD =
                            BitmapFactory.decodeResource(StickerTextActivity.this.getResources(), R.mipmap.n4);


                    frameBitmapA = Bitmap.createScaledBitmap(frameBitmapA, 110, 90, true);

                    frameBitmapB = Bitmap.createScaledBitmap(frameBitmapB, 80, 70, true);
                    frameBitmapC = Bitmap.createScaledBitmap(frameBitmapC, 85, 75, true);
                    frameBitmapD = Bitmap.createScaledBitmap(frameBitmapD, 110, 110, false);
                    frameBitmapA = Bitmap.createBitmap(frameBitmapA, 0, 0, frameBitmapA.getWidth(),
                            frameBitmapA.getHeight(), transformMatrix, true);
                    randomRotationIndex = randomInt(0, 12);
                    angle = rotationAngles[randomRotationIndex];
                    transformMatrix.postRotate(180);

                    transformMatrix.postRotate(angle);

                    frameBitmapE = Bitmap.createBitmap(frameBitmapB, 0, 0, frameBitmapB.getWidth(),
                            frameBitmapB.getHeight(), transformMatrix, true);
                    frameBitmapC = Bitmap.createBitmap(frameBitmapC, 0, 0, frameBitmapC.getWidth(),
                            frameBitmapC.getHeight(), transformMatrix, true);
                    transformMatrix.postRotate(rotationAngles[randomInt(0, 12)]);

                    frameBitmapD = Bitmap.createBitmap(frameBitmapD, 0, 0, frameBitmapD.getWidth(),
                            frameBitmapD.getHeight(), transformMatrix, true);

                    transformMatrix.postRotate(randomRotationIndex);

                    magicLayer.addView(currentStickerView);
                    return;
                // Option 7 uses the ss bitmaps.
                case 7:
                    StickerImageView.fireImageSnowfall = 0;
                    appliedRotations.add(getRandomValue(StickerTextActivity.this));
                    snapshotBitmap = callCaptureBitmap(StickerTextActivity.this);
                    getMagicImageView(StickerTextActivity.this).setImageBitmap(snapshotBitmap);
                    magicLayer.invalidate();
                    magicLayer.removeView(currentStickerView);
                    transformMatrix.postRotate(randomRotationIndex);
                    currentStickerView = new StickerImageView(StickerTextActivity.this);
                    magicLayer.removeView(currentStickerView);
                    frameBitmapA = BitmapFactory.decodeResource(StickerTextActivity.this.getResources(), R.mipmap.ss1);
                    frameBitmapB = BitmapFactory.decodeResource(StickerTextActivity.this.getResources(), R.mipmap.ss2);
                    frameBitmapC =
                            BitmapFactory.decodeResource(StickerTextActivity.this.getResources(), R.mipmap.ss3);
                    // C and D both decode ss3; they end up different only through size, filtering
                    // and rotation.
                    frameBitmapD =
                            BitmapFactory.decodeResource(StickerTextActivity.this.getResources(), R.mipmap.ss3);

                    frameBitmapA = Bitmap.createScaledBitmap(frameBitmapA, 110, 90, true);
                    frameBitmapB = Bitmap.createScaledBitmap(frameBitmapB, 80, 70, true);
                    frameBitmapC = Bitmap.createScaledBitmap(frameBitmapC, 85, 75, true);
                    frameBitmapD = Bitmap.createScaledBitmap(frameBitmapD, 110, 110, false);

                    frameBitmapA = Bitmap.createBitmap(frameBitmapA, 0, 0, frameBitmapA.getWidth(),
                            frameBitmapA.getHeight(), transformMatrix, true);
                    randomRotationIndex = randomInt(0, 12);
                    angle = rotationAngles[randomRotationIndex];
                    transformMatrix.postRotate(180);

                    transformMatrix.postRotate(angle);

                    frameBitmapE = Bitmap.createBitmap(frameBitmapB, 0, 0, frameBitmapB.getWidth(),
                            frameBitmapB.getHeight(), transformMatrix, true);
                    frameBitmapC = Bitmap.createBitmap(frameBitmapC, 0, 0, frameBitmapC.getWidth(),
                            frameBitmapC.getHeight(), transformMatrix, true);
                    transformMatrix.postRotate(rotationAngles[randomInt(0, 12)]);

                    frameBitmapD = Bitmap.createBitmap(frameBitmapD, 0, 0, frameBitmapD.getWidth(),
                            frameBitmapD.getHeight(), transformMatrix, true);

                    transformMatrix.postRotate(randomRotationIndex);

                    magicLayer.addView(currentStickerView);
                    return;
                // Option 8 uses the x bitmaps with the same sizes as option 2.
                case 8:
                    StickerImageView.fireImageSnowfall = 0;
                    appliedRotations.add(getRandomValue(StickerTextActivity.this));
                    snapshotBitmap = callCaptureBitmap(StickerTextActivity.this);
                    getMagicImageView(StickerTextActivity.this).setImageBitmap(snapshotBitmap);
                    magicLayer.invalidate();
                    magicLayer.removeView(currentStickerView);
                    transformMatrix.postRotate(randomRotationIndex);
                    currentStickerView = new StickerImageView(StickerTextActivity.this);
                    magicLayer.removeView(currentStickerView);
                    frameBitmapA = BitmapFactory.decodeResource(StickerTextActivity.this.getResources(), R.mipmap.x1);
                    frameBitmapB = BitmapFactory.decodeResource(StickerTextActivity.this.getResources(), R.mipmap.x2);
                    frameBitmapC =
                            BitmapFactory.decodeResource(StickerTextActivity.this.getResources(), R.mipmap.x3);
                    frameBitmapD =
                            BitmapFactory.decodeResource(StickerTextActivity.this.getResources(), R.mipmap.x4);


                    frameBitmapA = Bitmap.createScaledBitmap(frameBitmapA, 110, 90, true);

                    frameBitmapB = Bitmap.createScaledBitmap(frameBitmapB, 80, 70, true);
                    frameBitmapC = Bitmap.createScaledBitmap(frameBitmapC, 85, 75, true);
                    frameBitmapD = Bitmap.createScaledBitmap(frameBitmapD, 110, 110, false);
                    frameBitmapA = Bitmap.createBitmap(frameBitmapA, 0, 0, frameBitmapA.getWidth(),
                            frameBitmapA.getHeight(), transformMatrix, true);
                    randomRotationIndex = randomInt(0, 12);
                    angle = rotationAngles[randomRotationIndex];
                    transformMatrix.postRotate(180);

                    transformMatrix.postRotate(angle);

                    frameBitmapE = Bitmap.createBitmap(frameBitmapB, 0, 0, frameBitmapB.getWidth(),
                            frameBitmapB.getHeight(), transformMatrix, true);
                    frameBitmapC = Bitmap.createBitmap(frameBitmapC, 0, 0, frameBitmapC.getWidth(),
                            frameBitmapC.getHeight(), transformMatrix, true);
                    transformMatrix.postRotate(rotationAngles[randomInt(0, 12)]);

                    frameBitmapD = Bitmap.createBitmap(frameBitmapD, 0, 0, frameBitmapD.getWidth(),
                            frameBitmapD.getHeight(), transformMatrix, true);

                    transformMatrix.postRotate(randomRotationIndex);

                    magicLayer.addView(currentStickerView);
                    return;
                // Option 9 uses the l bitmaps with the same sizes as option 2.
                case 9:
                    StickerImageView.fireImageSnowfall = 0;
                    appliedRotations.add(getRandomValue(StickerTextActivity.this));
                    snapshotBitmap = callCaptureBitmap(StickerTextActivity.this);
                    getMagicImageView(StickerTextActivity.this).setImageBitmap(snapshotBitmap);
                    magicLayer.invalidate();
                    magicLayer.removeView(currentStickerView);
                    transformMatrix.postRotate(randomRotationIndex);
                    currentStickerView = new StickerImageView(StickerTextActivity.this);
                    magicLayer.removeView(currentStickerView);
                    frameBitmapA = BitmapFactory.decodeResource(StickerTextActivity.this.getResources(), R.mipmap.l1);
                    frameBitmapB = BitmapFactory.decodeResource(StickerTextActivity.this.getResources(), R.mipmap.l2);
                    frameBitmapC =
                            BitmapFactory.decodeResource(StickerTextActivity.this.getResources(), R.mipmap.l3);
                    frameBitmapD =
                            BitmapFactory.decodeResource(StickerTextActivity.this.getResources(), R.mipmap.l4);


                    frameBitmapA = Bitmap.createScaledBitmap(frameBitmapA, 110, 90, true);

                    frameBitmapB = Bitmap.createScaledBitmap(frameBitmapB, 80, 70, true);
                    frameBitmapC = Bitmap.createScaledBitmap(frameBitmapC, 85, 75, true);
                    frameBitmapD = Bitmap.createScaledBitmap(frameBitmapD, 110, 110, false);
                    frameBitmapA = Bitmap.createBitmap(frameBitmapA, 0, 0, frameBitmapA.getWidth(),
                            frameBitmapA.getHeight(), transformMatrix, true);
                    randomRotationIndex = randomInt(0, 12);
                    angle = rotationAngles[randomRotationIndex];
                    transformMatrix.postRotate(180);

                    transformMatrix.postRotate(angle);

                    frameBitmapE = Bitmap.createBitmap(frameBitmapB, 0, 0, frameBitmapB.getWidth(),
                            frameBitmapB.getHeight(), transformMatrix, true);
                    frameBitmapC = Bitmap.createBitmap(frameBitmapC, 0, 0, frameBitmapC.getWidth(),
                            frameBitmapC.getHeight(), transformMatrix, true);
                    transformMatrix.postRotate(rotationAngles[randomInt(0, 12)]);

                    frameBitmapD = Bitmap.createBitmap(frameBitmapD, 0, 0, frameBitmapD.getWidth(),
                            frameBitmapD.getHeight(), transformMatrix, true);
                    transformMatrix.postRotate(randomRotationIndex);

                    magicLayer.addView(currentStickerView);
                    return;
                // Option 10 uses the m bitmaps.
                case 10:
                    StickerImageView.fireImageSnowfall = 0;
                    appliedRotations.add(getRandomValue(StickerTextActivity.this));
                    snapshotBitmap = callCaptureBitmap(StickerTextActivity.this);
                    getMagicImageView(StickerTextActivity.this).setImageBitmap(snapshotBitmap);
                    magicLayer.invalidate();
                    magicLayer.removeView(currentStickerView);
                    transformMatrix.postRotate(randomRotationIndex);
                    currentStickerView = new StickerImageView(StickerTextActivity.this);
                    magicLayer.removeView(currentStickerView);
                    frameBitmapA = BitmapFactory.decodeResource(StickerTextActivity.this.getResources(), R.mipmap.m1);
                    frameBitmapB = BitmapFactory.decodeResource(StickerTextActivity.this.getResources(), R.mipmap.m2);
                    frameBitmapC =
                            BitmapFactory.decodeResource(StickerTextActivity.this.getResources(), R.mipmap.m3);
                    // D decodes m2, the same resource as B, and then differs from it only by size,
                    // filtering and rotation.
                    frameBitmapD =
                            BitmapFactory.decodeResource(StickerTextActivity.this.getResources(), R.mipmap.m2);


                    frameBitmapA = Bitmap.createScaledBitmap(frameBitmapA, 110, 90, true);

                    frameBitmapB = Bitmap.createScaledBitmap(frameBitmapB, 80, 70, true);
                    frameBitmapC = Bitmap.createScaledBitmap(frameBitmapC, 85, 75, true);
                    frameBitmapD = Bitmap.createScaledBitmap(frameBitmapD, 110, 110, false);
                    frameBitmapA = Bitmap.createBitmap(frameBitmapA, 0, 0, frameBitmapA.getWidth(),
                            frameBitmapA.getHeight(), transformMatrix, true);
                    randomRotationIndex = randomInt(0, 12);
                    angle = rotationAngles[randomRotationIndex];
                    transformMatrix.postRotate(180);

                    transformMatrix.postRotate(angle);

                    frameBitmapE = Bitmap.createBitmap(frameBitmapB, 0, 0, frameBitmapB.getWidth(),
                            frameBitmapB.getHeight(), transformMatrix, true);
                    frameBitmapC = Bitmap.createBitmap(frameBitmapC, 0, 0, frameBitmapC.getWidth(),
                            frameBitmapC.getHeight(), transformMatrix, true);
                    transformMatrix.postRotate(rotationAngles[randomInt(0, 12)]);

                    frameBitmapD = Bitmap.createBitmap(frameBitmapD, 0, 0, frameBitmapD.getWidth(),
                            frameBitmapD.getHeight(), transformMatrix, true);
                    transformMatrix.postRotate(randomRotationIndex);

                    magicLayer.addView(currentStickerView);
                    return;
                // Positions beyond 10 only update the selection, the counters and randomValue; the
                // effect layer is left as it is.
                default:
                    return;
            }
        }
    }
}
