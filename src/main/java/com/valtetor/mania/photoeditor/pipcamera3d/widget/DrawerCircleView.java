/*
 * Draws a stroked circle outline at a given center once reveal is called, optionally growing its
 * radius from zero and then hiding the whole view. reveal stores the center and radius and sets
 * visible; with animation on, a ValueAnimator feeds animatedRadius to onDraw on each frame, and
 * its end listener clears visible and sets the view to GONE. Without animation the circle stays
 * drawn at the full radius. Touches go to a ScaleGestureDetector, whose listener keeps a pinch
 * scale clamped to the static bounds.
 */
package com.valtetor.mania.photoeditor.pipcamera3d.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

public class DrawerCircleView extends View {

    /**
     * maxScale and minScale are static, so all instances share one clamp range, which starts out
     * as 0 to 5.
     */
    public static float maxScale = 5.0f;

    public float scale = 1.0f;

    public static float getScale(DrawerCircleView view) {
        return view.scale;
    }

    public static float getMaxScale() {
        return maxScale;
    }

    public static float getMinScale() {
        return minScale;
    }

    public static float minScale = 0.0f;

    public static float setScale(DrawerCircleView view, float s) {
        view.scale = s;
        return s;
    }

    public ScaleGestureDetector scaleDetector;

    public float centerX;
    public float centerY;
    public int radius;
    public int animatedRadius;

    public boolean visible = false;
    public boolean animating;

    public Path path;
    public Paint paint;

    public Bitmap bitmap;
    public Context context;

    public DrawerCircleView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        path = new Path();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(0xFF26A8FE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.MITER);
        // dpToPx turns the 3 dp stroke into whole pixels for the screen density.
        paint.setStrokeWidth(dpToPx(context, 3));
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Nothing is drawn until reveal sets visible; while animating, the growing animatedRadius
        // is used in place of the target radius.
        if (!visible)
            return;
        if (animating)
            canvas.drawCircle(centerX, centerY, animatedRadius, paint);
        else
            canvas.drawCircle(centerX, centerY, radius, paint);
    }

    /**
     * Multiplies by the system display density and truncates the result; for example, 3 dp at
     * density 2.75 gives 8.25, which becomes 8 px. The context argument does not affect the
     * result.
     */
    public static int dpToPx(Context context, int dp) {
        context.getResources();
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        // Every event goes to the scale detector first, whatever its action; returning true keeps
        // the rest of the gesture coming to this view, and the detector needs those pointer moves.
        scaleDetector.onTouchEvent(event);
        invalidate();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                onTouchUp();
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    public final void onTouchDown(float x, float y) {
    }

    public final void onTouchMove(float x, float y) {
    }

    public final void onTouchUp() {
    }

    // Multiplies the scale by the pinch factor and clamps it between the min and max scale.
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            setScale(DrawerCircleView.this, getScale(DrawerCircleView.this) * detector.getScaleFactor());
            // For example, a scale of 4 with a pinch factor of 1.5 becomes 6 and is clamped back
            // to 5.
            setScale(DrawerCircleView.this, Math.max(getMinScale(), Math.min(getScale(DrawerCircleView.this), getMaxScale())));
            invalidate();
            return true;
        }
    }

    public void reveal(int radius, float centerX, float centerY, boolean enableAnimation) {
        this.radius = radius;
        this.centerX = centerX;
        this.centerY = centerY;
        this.animating = enableAnimation;
        visible = true;

        if (enableAnimation) {
            // Animates an int from 0 up to the target radius over 1000 ms.
            ValueAnimator valueAnimator = ValueAnimator.ofInt(0, radius);
            valueAnimator.setDuration(1000);
            valueAnimator.addUpdateListener(new RevealUpdateListener());
            valueAnimator.start();
            valueAnimator.addListener(new RevealEndListener());
        }
        invalidate();
    }

    /**
     * Only the end callback acts: it hides the circle and sets the view to GONE, so after an
     * animated reveal the view has to be made visible again before it can show another circle.
     */
    class RevealEndListener implements Animator.AnimatorListener {
        @Override
        public void onAnimationStart(Animator animation) {

        }

        @SuppressLint("WrongConstant")
        @Override
        public void onAnimationEnd(Animator animation) {
            visible = false;
            invalidate();
            setVisibility(View.GONE);
        }

        @Override
        public void onAnimationCancel(Animator animation) {

        }

        @Override
        public void onAnimationRepeat(Animator animation) {

        }
    }

    class RevealUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            // The animated value is a boxed Integer because the animator was built with ofInt;
            // each update redraws the view with the new radius.
            animatedRadius = (Integer) animation.getAnimatedValue();
            invalidate();
        }
    }

}
