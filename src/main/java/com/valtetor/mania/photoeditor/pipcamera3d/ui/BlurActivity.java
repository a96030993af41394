/*
 * Lets the user lay one of five full-image effects over the picture taken from
 * StickerTextActivity, while a movable, soft-edged circle keeps the plain image visible. onCreate
 * scales the input to fit the screen into the static currentBitmap, sizes the composition layout
 * to match and starts BlurTask. BlurTask renders the chosen effect from the full-size original off
 * the UI thread, and on its first run also renders the other four for the thumbnails. The result
 * is scaled back to display size and shown as an overlay above the plain image, and
 * applyCircleBlur cuts the circle out of it at the touch point and brush radius. The chosen mode
 * is stored in shared preferences as yes/no strings and read by onCreate, the task and onTouch;
 * Done captures the layered layout into currentBitmap and returns RESULT_OK.
 */
package com.valtetor.mania.photoeditor.pipcamera3d.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.SeekBar;
import android.widget.TextView;

import com.valtetor.mania.photoeditor.pipcamera3d.R;
import com.valtetor.mania.photoeditor.pipcamera3d.widget.DrawerCircleView;

import unnamed.BoxFilter;
import unnamed.EffectAdjuster;
import unnamed.FilterRenderer;
import unnamed.GlassFilter;
import unnamed.LineBlur;
import unnamed.PixelFilter;
import unnamed.SimpleBlur;

/**
 * Handles its own buttons, both seek bars and touches on the overlay; every callback runs on the
 * UI thread and shares the fields below with BlurTask's onPostExecute.
 */
public class BlurActivity extends Activity implements OnClickListener,
		SeekBar.OnSeekBarChangeListener,OnTouchListener {
	/**
	 * Holds the plain image and the effect overlay; onCreate sizes it to the screen-fitted bitmap,
	 * and saveFile snapshots it.
	 */
	public static RelativeLayout completeLayout;
	Button backButton;
	Button doneButton;
	static Boolean closingFlag = false;
	static Boolean backPressedFlag = false;

	public static float screenWidth, screenHeight;
	DrawerCircleView drawerView;

	RelativeLayout footerLayout;
	RelativeLayout bottomLayout;
	ImageView mainImageView, thumbView1, thumbView2, thumbView3, thumbView4,
			thumbView5, overlayImage;
	float blurRadius = 60;
	public static Bitmap lastBitmap;
	/**
	 * Set by scaleToScreen and later replaced by the capture in saveFile; its size is the
	 * reference for scaling the overlay and mapping touches.
	 */
	public static Bitmap currentBitmap;
	public static Bitmap inputBitmap;
	int bitmapWidth = 0, bitmapHeight = 0;
	SeekBar seekBar, transparencySeekBar;
	/**
	 * scaledBitmap is the selected effect resized to currentBitmap and is the bitmap
	 * applyCircleBlur cuts; the five effect bitmaps keep the original's size and are cached for
	 * mode switches and thumbnails.
	 */
	Bitmap scaledBitmap, previewBitmap, originalBitmap, simpleBitmap,
			lineBitmap, glassBitmap, boxBitmap, pixelBitmap;
	
	SharedPreferences.Editor prefsEditor;
	SharedPreferences prefs;
	
	/**
	 * onCreate sets this to baseProgress + 1, which is 2, and computeBlurRadius divides by it.
	 */
	int divisor = 4;
	int alphaValue = 0;
	/**
	 * Circle radius in display pixels; the first render replaces it with a quarter of the
	 * displayed height.
	 */
	int brushRadius = 250;
	
	Boolean touched = false;
	Boolean finishOnResume = false;

	/**
	 * Circle centre in overlay coordinates; a zero on either axis makes getLineBitmap treat the
	 * point as unset.
	 */
	float touchX = 0.0f;
	float touchY = 0.0f;

	public void saveFile(){
		// Snapshots the layout with the overlay on top of the image, so the saved result is what
		// the user sees, circle included.
		completeLayout.setDrawingCacheEnabled(true);
		completeLayout.buildDrawingCache();
		currentBitmap = Bitmap.createBitmap (completeLayout.getDrawingCache());
		setResult(RESULT_OK);
		finish();
	}

	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @SuppressLint({"WrongViewCast", "WrongConstant"}) @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_blur);
		bottomLayout = (RelativeLayout) findViewById(R.id.lay_bottom);
		backButton = (Button) findViewById(R.id.back);
		backButton.setOnClickListener(this);
		drawerView = (DrawerCircleView) findViewById(R.id.drawView);
		drawerView.setVisibility(View.GONE);
		mainImageView = (ImageView)findViewById(R.id.imageView);
		completeLayout = (RelativeLayout) findViewById(R.id.complete_image);
		overlayImage = (ImageView) findViewById(R.id.overlay_image);
		seekBar = (SeekBar) findViewById(R.id.seekbar);
		seekBar.getThumb().setColorFilter(Color.BLACK,PorterDuff.Mode.MULTIPLY);
		
		footerLayout = (RelativeLayout) findViewById(R.id.footer);
		thumbView1 = (ImageView) findViewById(R.id.img1);
		thumbView2 = (ImageView) findViewById(R.id.img2);
		thumbView3 = (ImageView) findViewById(R.id.img3);
		thumbView4 = (ImageView) findViewById(R.id.img4);
		thumbView5 = (ImageView) findViewById(R.id.img5);
		// The mode buttons and their labels are paired by index, and updateModeButtons relies on
		// that pairing.
		modeViews[0] = findViewById(R.id.imag_blur_line);
		modeViews[1] = findViewById(R.id.imag_blur_simple);
		modeViews[2] = findViewById(R.id.imag_blur_glassrine);
		modeViews[3] = findViewById(R.id.imag_blur_box);
		modeViews[4] = findViewById(R.id.imag_blur_pixl);

		modeTexts[0] = (TextView) findViewById(R.id.txtx2);
		modeTexts[1] = (TextView) findViewById(R.id.txtx1);
		modeTexts[2] = (TextView) findViewById(R.id.txtx3);
		modeTexts[3] = (TextView) findViewById(R.id.txtx4);
		modeTexts[4] = (TextView) findViewById(R.id.txtx5);
		modeViews[0].setOnClickListener(this);
		modeViews[1].setOnClickListener(this);
		modeViews[2].setOnClickListener(this);
		modeViews[3].setOnClickListener(this);
		modeViews[4].setOnClickListener(this);
		// Must run before scaleToScreen, which fits the bitmap to screenWidth and screenHeight.
		readScreenSize();
		
		transparencySeekBar = (SeekBar) findViewById(R.id.overlay_transparency);
		
		transparencySeekBar.getThumb().setColorFilter(Color.BLACK,PorterDuff.Mode.MULTIPLY);
		// Alpha comes from baseProgress + progress, so the range 0..254 maps to 1..255, and the
		// starting 170 gives 171.
		transparencySeekBar.setMax(254);
		transparencySeekBar.setProgress(170);
		inputBitmap = StickerTextActivity.currentBitmap;
		divisor = baseProgress +1;
		// Runs before scaleToScreen, so it sees currentBitmap as it stands before this screen sets
		// it, which may be null; applyCircleBlur later overwrites blurRadius with screenWidth /
		// 10.
		blurRadius = computeBlurRadius();
		transparencySeekBar.setOnSeekBarChangeListener(this);
		doneButton = (Button) findViewById(R.id.done);
		doneButton.setOnClickListener(this);

		overlayImage.setAlpha(171);

		// Also stores the fitted bitmap in currentBitmap, which the task, touch mapping and circle
		// code all need.
		Bitmap scaledBmp = scaleToScreen(inputBitmap);

		RelativeLayout.LayoutParams layoutParams = (LayoutParams) completeLayout
				.getLayoutParams();
		layoutParams.width = scaledBmp.getWidth();
		layoutParams.height = scaledBmp.getHeight();
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		completeLayout.setLayoutParams(layoutParams);

		// Full-size source for every effect; only the displayed copies are screen-sized.
		originalBitmap = StickerTextActivity.currentBitmap;
		
		
		prefsEditor = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE).edit();
		prefs = getSharedPreferences("MY_PREFS_NAME", MODE_PRIVATE);
		String line = prefs.getString("line", null);
		String simple = prefs.getString("simple", null);
		String glass = prefs.getString("glass", null);
		String box = prefs.getString("box", null);
		
		// A missing "line" key means nothing has been stored yet, so line mode becomes the default
		// and is saved. Otherwise the first "yes" among line, simple, glass and box wins; the
		// "pixl" key is never read, and pixel mode is simply what remains.
		if (line != null) {
			if (line.equals("yes")) {
				updateModeButtons(R.id.imag_blur_line);
			} else if (simple.equals("yes")) {
				updateModeButtons(R.id.imag_blur_simple);
			} else if (glass.equals("yes")) {
				updateModeButtons(R.id.imag_blur_glassrine);
			} else if (box.equals("yes")) {
				updateModeButtons(R.id.imag_blur_box);
			} else {
				updateModeButtons(R.id.imag_blur_pixl);
			}
			
		} else {
			updateModeButtons(R.id.imag_blur_line);
			prefsEditor.putString("line", "yes"); // Storing string
			prefsEditor.commit(); // commit changes
		}

		// taskPending starts true, so the first render always runs; the "1" tells onPostExecute to
		// show the circle indicator afterwards.
		if (taskPending) {
			new BlurTask().execute(new String[] { "1" });
			taskPending = false;
		}

		overlayImage.setOnTouchListener(this);

	}

	@Override
	public void onBackPressed() {

		// Resets the two static flags, which outlive this instance.
		backPressedFlag = closingFlag = false;

		finish();
		super.onBackPressed();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (this.finishOnResume) {
			finish();
			this.finishOnResume = false;
		}
	}

	public void readScreenSize() {
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
	}

	/**
	 * baseProgress offsets both the alpha value and the divisor; needsRender limits the four
	 * non-selected effects to one render per activity instance.
	 */
	int baseProgress = 1;
	boolean initialLoad = true;
	boolean needsRender = true;

	/**
	 * While a task runs, taskPending is false, so touches cannot start a second one; onPostExecute
	 * sets it back to true.
	 */
	private class BlurTask extends AsyncTask<String, Void, Bitmap> {
		ProgressDialog progressDialog;
		Bitmap result;

		@Override
		protected void onPreExecute() {
			progressDialog = new ProgressDialog(BlurActivity.this,R.style.BlurAlertDialogStyle);
			progressDialog.setMessage(getResources().getString(R.string.plzwait));
			// A non-cancelable dialog blocks mode taps and touches until rendering ends, which
			// keeps the cached bitmaps from being used while still null.
			progressDialog.setCancelable(false);
			progressDialog.show();
			
		}

		@Override
		protected Bitmap doInBackground(String... params) {
			taskParam = params[0];
			String simple = prefs.getString("simple", "No name defined");// "No name defined" is the default value.
			String line = prefs.getString("line", "No name defined");
			String glass = prefs.getString("glass", "No name defined");
			String box = prefs.getString("box", "No name defined");
			// The selected effect is rendered every time; the others only once, for the thumbnails.
			if (simple.equals("yes")) {
				simpleBitmap = SimpleBlur.blur(originalBitmap, 1.0F, 60);
				result = simpleBitmap;
				// needsRender is cleared after this first pass, so later runs, such as line-mode
				// touches, rebuild only the selected effect.
				if (needsRender) {
					lineBitmap = getLineBitmap();

					glassBitmap = getGlassBitmap();
					boxBitmap = getBoxBitmap();
					pixelBitmap = getPixelBitmap();
					needsRender = false;
				}
			} else if (line.equals("yes")) {
				lineBitmap = getLineBitmap();
				result = lineBitmap;
				if (needsRender) {
					simpleBitmap = SimpleBlur.blur(originalBitmap, 1.0F, 60);
					glassBitmap = getGlassBitmap();
					boxBitmap = getBoxBitmap();
					pixelBitmap = getPixelBitmap();
					needsRender = false;
				}
			} else if (glass.equals("yes")) {
				glassBitmap = getGlassBitmap();
				result = glassBitmap;
				if (needsRender) {
					simpleBitmap = SimpleBlur.blur(originalBitmap, 1.0F, 60);
					lineBitmap = getLineBitmap();
					boxBitmap = getBoxBitmap();
					pixelBitmap = getPixelBitmap();
					needsRender = false;
				}
			} else if (box.equals("yes")) {
				boxBitmap = getBoxBitmap();
				result = boxBitmap;
				if (needsRender) {
					simpleBitmap = SimpleBlur.blur(originalBitmap, 1.0F, 60);
					lineBitmap = getLineBitmap();
					glassBitmap = getGlassBitmap();
					pixelBitmap = getPixelBitmap();
					needsRender = false;
				}
			} else {
				pixelBitmap = getPixelBitmap();
				result = pixelBitmap;
				if (needsRender) {
					simpleBitmap = SimpleBlur.blur(originalBitmap, 1.0F, 60);
					lineBitmap = getLineBitmap();
					glassBitmap = getGlassBitmap();
					boxBitmap = getBoxBitmap();
					needsRender = false;
				}
			}
			return result;
		}

		@SuppressLint("WrongConstant")
        @Override
		protected void onPostExecute(Bitmap bmp) {
			progressDialog.dismiss();
			scaledBitmap = bmp;
			previewBitmap = bmp;
			lastBitmap = previewBitmap;

			// The effect is rendered at the original's size and shrunk to the display size; a
			// 2000x1000 result on a 1080x540 display becomes 1080x540.
			scaledBitmap = Bitmap.createScaledBitmap(previewBitmap,
					currentBitmap.getWidth(), currentBitmap.getHeight(), false);
			overlayImage.setImageBitmap(scaledBitmap);
			if (initialLoad) {
				mainImageView.setImageBitmap(currentBitmap);

				// Integer division happens before the float conversion: a height of 540 gives a
				// slider maximum of 270 and a starting radius of 135.
				float halfHeight = scaledBitmap.getHeight() / 2;
				seekBar.setMax((int) (halfHeight));

				brushRadius = (int) (halfHeight / 2);
				seekBar.setProgress(brushRadius);
				// The listener is attached after setProgress, so setting the starting value does
				// not trigger onProgressChanged.
				seekBar.setOnSeekBarChangeListener(BlurActivity.this);
				// The first circle sits at the centre of the displayed image.
				touchX = scaledBitmap.getWidth() / 2;
				touchY = scaledBitmap.getHeight() / 2;
				applyCircleBlur(brushRadius, touchX, touchY);
				thumbView1.setImageBitmap(simpleBitmap);
				thumbView2.setImageBitmap(lineBitmap);
				thumbView3.setImageBitmap(glassBitmap);
				thumbView4.setImageBitmap(boxBitmap);
				thumbView5.setImageBitmap(pixelBitmap);
				footerLayout.setVisibility(View.VISIBLE);

				initialLoad = false;
			} else {
				applyCircleBlur(brushRadius, touchX, touchY);
			}

			// Only the onCreate run passes "1"; touch-triggered runs show the indicator from
			// onTouch on ACTION_UP instead.
			if (taskParam.equals("1")) {
				drawerView.setVisibility(View.VISIBLE);
				drawerView.reveal(brushRadius,touchX,touchY,true);
			}
			taskPending = true;
		}
	}

	boolean taskPending = true;

	String taskParam;

	/**
	 * The line blur centred on the touch. The touch is in the on-screen size (currentBitmap); the
	 * blur runs on the full-size original, so the point is scaled to it. A zero on either axis
	 * counts as "no touch yet" and centres the line blur on the bitmap.
	 */
	private Bitmap getLineBitmap() {
		if (touchX == 0.0f || touchY == 0.0f) {
			return LineBlur.blur(
					originalBitmap, originalBitmap.getWidth() / 2, originalBitmap.getHeight() / 2, 0.02F);
		}
		// Example: a touch at (540, 270) on a 1080x540 display, with a 2000x1000 original, maps to
		// (1000, 500).
		return LineBlur.blur(originalBitmap,
				touchX * originalBitmap.getWidth() / currentBitmap.getWidth(),
				touchY * originalBitmap.getHeight() / currentBitmap.getHeight(), 0.02F);
	}

	/**
	 * Each renderer-based effect builds a new FilterRenderer bound to this activity, sets a fixed
	 * value on its filter through EffectAdjuster (100 here, 200 for box, 10 for pixel) and renders
	 * the full-size original; these run inside doInBackground.
	 */
	private Bitmap getGlassBitmap() {
		FilterRenderer renderer = new FilterRenderer(this);

		GlassFilter filter = new GlassFilter();

		renderer.setFilter(filter);

		EffectAdjuster adjuster = new EffectAdjuster(filter);

		adjuster.adjust(100);
		renderer.requestRender();
		return renderer.renderBitmap(originalBitmap);
	}

	private Bitmap getBoxBitmap() {
		FilterRenderer renderer = new FilterRenderer(this);

		BoxFilter filter = new BoxFilter();

		renderer.setFilter(filter);

		EffectAdjuster adjuster = new EffectAdjuster(filter);

		adjuster.adjust(200);
		renderer.requestRender();
		return renderer.renderBitmap(originalBitmap);
	}

	private Bitmap getPixelBitmap() {
		FilterRenderer renderer = new FilterRenderer(this);

		PixelFilter filter = new PixelFilter();

		renderer.setFilter(filter);

		EffectAdjuster adjuster = new EffectAdjuster(filter);

		adjuster.adjust(10);
		renderer.requestRender();
		return renderer.renderBitmap(originalBitmap);
	}

	public void updateModeButtons(final int id) {
		// Only the matching button gets the crop_buttons background; label colour is white either
		// way.
		for (int i = 0; i < modeViews.length; i++) {
			if (modeViews[i].getId() == id) {
				modeViews[i].setBackgroundResource(R.drawable.crop_buttons);
				modeTexts[i].setTextColor(getResources().getColor(R.color.white));
			} else {
				modeViews[i].setBackgroundResource(R.drawable.new_crop_btn);
				modeTexts[i].setTextColor(getResources().getColor(R.color.white));
			}
		}
	}

	@SuppressLint("WrongConstant")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		// Each mode case writes all five flags, so exactly one is "yes", commits synchronously,
		// and shows the bitmap cached by the last render without re-rendering.
		case R.id.imag_blur_simple:
			updateModeButtons(R.id.imag_blur_simple);
			prefsEditor.putString("simple", "yes"); // Storing string
			prefsEditor.putString("line", "no");
			prefsEditor.putString("glass", "no");
			prefsEditor.putString("box", "no");
			prefsEditor.putString("pixl", "no");
			prefsEditor.commit(); // commit changes
			setPreviewBitmap(simpleBitmap);
			break;
		case R.id.imag_blur_line:
			updateModeButtons(R.id.imag_blur_line);
			prefsEditor.putString("simple", "no"); // Storing string
			prefsEditor.putString("line", "yes"); // Storing string
			prefsEditor.putString("glass", "no");
			prefsEditor.putString("box", "no");
			prefsEditor.putString("pixl", "no");
			prefsEditor.commit(); // commit changes
			setPreviewBitmap(lineBitmap);
			break;
		case R.id.imag_blur_glassrine:
			updateModeButtons(R.id.imag_blur_glassrine);
			prefsEditor.putString("simple", "no"); // Storing string
			prefsEditor.putString("line", "no");
			prefsEditor.putString("glass", "yes"); // Storing string
			prefsEditor.putString("box", "no");
			prefsEditor.putString("pixl", "no");
			prefsEditor.commit(); // commit changes
			setPreviewBitmap(glassBitmap);
			break;
		case R.id.imag_blur_box:
			updateModeButtons(R.id.imag_blur_box);
			prefsEditor.putString("simple", "no"); // Storing string
			prefsEditor.putString("line", "no");
			prefsEditor.putString("glass", "no");
			prefsEditor.putString("box", "yes"); // Storing string
			prefsEditor.putString("pixl", "no");
			prefsEditor.commit(); // commit changes
			setPreviewBitmap(boxBitmap);
			break;

		case R.id.imag_blur_pixl:
			updateModeButtons(R.id.imag_blur_pixl);
			prefsEditor.putString("simple", "no"); // Storing string
			prefsEditor.putString("line", "no");
			prefsEditor.putString("glass", "no");
			prefsEditor.putString("box", "no");
			prefsEditor.putString("pixl", "yes"); // Storing string
			prefsEditor.commit(); // commit changes
			setPreviewBitmap(pixelBitmap);
			break;



		case R.id.done:
            // From API 23 the write permission must be granted at runtime; without it the request
            // is made with code 5 and nothing is saved by this tap.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    saveFile();
                } else if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 5);
                }
            }
            else{
                saveFile();
            }
			break;
		}
	}

	@SuppressLint("WrongConstant")
	public void setPreviewBitmap(Bitmap previewBitmap) {
		// Needs both the given bitmap and currentBitmap to exist, that is, the first BlurTask must
		// have finished; it then follows the same display path as onPostExecute.
		scaledBitmap = previewBitmap;

		this.previewBitmap = previewBitmap;

		lastBitmap = previewBitmap;

		scaledBitmap = Bitmap.createScaledBitmap(previewBitmap,
				currentBitmap.getWidth(),
				currentBitmap.getHeight(), false);
		overlayImage.setImageBitmap(scaledBitmap);
		// Reapplies the circle at the current point and radius, so switching modes keeps the
		// user's placement.
		applyCircleBlur(brushRadius, touchX, touchY);
		drawerView.setVisibility(View.VISIBLE);
		drawerView.reveal(brushRadius,touchX,touchY,true);
	}

	@SuppressLint("WrongConstant")
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		switch (seekBar.getId()) {
		case R.id.overlay_transparency:
			// Example: progress 100 gives alpha 101.
			alphaValue = baseProgress + progress;
			overlayImage.setAlpha(alphaValue);
			break;
		case R.id.seekbar:
			// The radius is in display pixels, capped at half the displayed height by the slider
			// maximum set in onPostExecute.
			brushRadius = progress;
			drawerView.setVisibility(View.VISIBLE);
			drawerView.reveal(brushRadius,touchX,touchY,false);
			applyCircleBlur(brushRadius, touchX, touchY);
			break;
		default:
			break;
		}

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}
	@SuppressLint("WrongConstant")
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// Fires for both seek bars, so releasing the transparency slider also hides the indicator.
		drawerView.setVisibility(View.GONE);
	}

	// Punches a soft-edged hole into the effect overlay so the original image shows through the circle.
	private Bitmap applyCircleBlur(int radius, float x, float y) {
		brushRadius = radius;
		// Edge softness scales with the screen: a 1080-pixel-wide screen gives a 108-pixel blur.
		blurRadius = screenWidth / 10;

		Paint paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));
		paint.setAntiAlias(true);

		Bitmap temp = Bitmap.createBitmap(scaledBitmap.getWidth(),
				scaledBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(temp);
		Path circlePath = new Path();
		circlePath.addCircle(x, y, brushRadius, Path.Direction.CW);
		// With the mask filter, the filled circle fades out over blurRadius instead of ending
		// sharply.
		canvas.drawPath(circlePath, paint);
		// SRC_OUT keeps the source only where the destination is transparent, so effect pixels
		// survive outside the circle, vanish inside it and blend across the feathered edge.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));

		paint.setMaskFilter(null);

		canvas.drawBitmap(scaledBitmap, 0, 0, paint);
		// The overlay shows the cut copy; scaledBitmap itself is unchanged and is returned, though
		// callers ignore the value.
		overlayImage.setImageBitmap(temp);
		return scaledBitmap;
	}

	@SuppressLint("WrongConstant")
	@Override
	public boolean onTouch(View view, MotionEvent event) {

		// Coordinates are in the overlay view's own space and are used directly as bitmap
		// coordinates.
		this.touchX = event.getX();
		this.touchY = event.getY();
		String simple = prefs.getString("simple", "No name defined");// "No name defined" is the default value.
		String line = prefs.getString("line", "No name defined");
		String glass = prefs.getString("glass", "No name defined");
		String box = prefs.getString("box", "No name defined");
		// Only line mode re-renders, because its result depends on the touch point. While a task
		// is running, touches just move the point, and onPostExecute applies the circle at the
		// latest one.
		if (simple.equals("yes")) {
			applyCircleBlur(brushRadius, touchX, touchY);
		} else if (line.equals("yes")) {
			if (taskPending) {
				new BlurTask().execute(new String[] { "" });
				taskPending = false;
			}
		} else if (glass.equals("yes")) {
			applyCircleBlur(brushRadius, touchX, touchY);
		} else if (box.equals("yes")) {
			applyCircleBlur(brushRadius, touchX, touchY);
		} else {
			applyCircleBlur(brushRadius, touchX, touchY);
		}
		touched = true;

		// touched is always true by this point; only ACTION_UP shows the indicator.
		if (touched)
			if (event.getAction() == MotionEvent.ACTION_UP) {
				drawerView.setVisibility(View.VISIBLE);
				drawerView.reveal(brushRadius,touchX,touchY,true);
			}
		// Returning true keeps the move and up events coming to this listener.
		return true;
	}

	@SuppressLint("LongLogTag")
	public float computeBlurRadius() {
		// Integer division on the shorter side: 1080x720 with divisor 2 gives 360.
		if (currentBitmap != null) {
			bitmapWidth = currentBitmap.getWidth();
			bitmapHeight = currentBitmap.getHeight();

			if (bitmapWidth > bitmapHeight) {
				blurRadius = bitmapHeight / divisor;
			} else if (bitmapHeight > bitmapWidth) {
				blurRadius = bitmapWidth / divisor;
			} else if (bitmapHeight == bitmapWidth) {
				blurRadius = bitmapWidth / divisor;
			}
		} else {
			// Without a bitmap, it uses the stored height, which is 0 until a bitmap has been
			// read, so the result is 0.
			blurRadius = bitmapHeight / divisor;
			Log.e("complete else  <200 , w=" + bitmapWidth, "h=" + bitmapHeight);
		}

		return blurRadius;
	}

	private Bitmap scaleToScreen(Bitmap bitmap) {
		float ratio1;
		float ratio2;

		ratio1 = (float) (bitmap.getWidth()) / (float) (bitmap.getHeight());
		ratio2 = (float) (bitmap.getHeight()) / (float) (bitmap.getWidth());
		Log.e("Original Width  " + (float) bitmap.getWidth(), "Original Height "
				+ (float) bitmap.getHeight());
		Log.e("Original Screen Width  " + screenWidth, "Original Screen Height "
				+ screenHeight);
		Log.e(" Original ratio1  " + ratio1 , " Originalratio2" + ratio2);
		float newWidth = 0.0f, newHeight = 0.0f;
		// Landscape and square fit the screen width; portrait fits the screen height and falls
		// back to the width if it would overflow. Example on 1080x1920: 2000x1000 becomes
		// 1080x540, 1000x3000 becomes 640x1920, and 1500x2000 first gives 1440x1920, then clamps
		// to 1080x1440.
		if (bitmap.getWidth() > bitmap.getHeight()) {
			newWidth = screenWidth;
			newHeight = (newWidth * ratio2);
			Log.e("ratio1  " + ratio1, "ratio2 " + ratio2);

		} else if ((bitmap.getHeight() > bitmap.getWidth())) {
			newHeight = screenHeight;
			newWidth = (newHeight * ratio1);
			if (newWidth > screenWidth) {
				newWidth = screenWidth;
				newHeight = (newWidth * ratio2);
			}
			Log.e("ratio1  " + ratio1, "ratio2 " + ratio2);

		} else {
			newWidth = screenWidth;
			newHeight = (newWidth * ratio2);
			Log.e("ratio1  " + ratio1, "ratio2 " + ratio2);

		}
		// Sizes are truncated to whole pixels here, while scaleX and scaleY use the unrounded
		// values.
		Bitmap canvasBitmap = Bitmap.createBitmap(
				(int) (newWidth), (int) (newHeight),
				Bitmap.Config.ARGB_8888);
		float scaleX = newWidth / bitmap.getWidth();
		float scaleY = newHeight / bitmap.getHeight();

		Matrix scaleMatrix;
		Paint paint;
		paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		scaleMatrix = new Matrix();
		// Scaling is anchored at the top-left, and FILTER_BITMAP_FLAG smooths the resampling.
		scaleMatrix.setScale(scaleX, scaleY, 0, 0);

		Canvas canvas = new Canvas(canvasBitmap);
		canvas.setMatrix(scaleMatrix);
		canvas.drawBitmap(bitmap, 0, 0, paint);

		currentBitmap = canvasBitmap;

		return currentBitmap;
	}

	/**
	 * Index order follows the assignments in onCreate: line, simple, glass, box, pixel.
	 */
	View[] modeViews = new View[5];
	TextView[] modeTexts = new TextView[5];
}
