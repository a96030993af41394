package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Moves its view with one finger and scales and rotates it with two. A tap that does not move
 * still reaches the view's OnClickListener.
 */
public class MultiTouchListener implements View.OnTouchListener {
    public float downX, downY, lastX, lastY, startDistance, startAngle, startScale, startRotation;
    public boolean moved;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The first two pointers in the parent's frame, which stays put while the view moves.
        float[] p = new float[4];
        for (int i = 0; i < Math.min(2, event.getPointerCount()); i++) {
            p[2 * i] = event.getX(i);
            p[2 * i + 1] = event.getY(i);
        }
        v.getMatrix().mapPoints(p);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                downX = lastX = p[0];
                downY = lastY = p[1];
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                moved = true;
                startDistance = (float) Math.hypot(p[2] - p[0], p[3] - p[1]);
                startAngle = angle(p);
                startScale = v.getScaleX();
                startRotation = v.getRotation();
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    float scale = startScale * (float) Math.hypot(p[2] - p[0], p[3] - p[1]) / startDistance;
                    v.setScaleX(scale);
                    v.setScaleY(scale);
                    v.setRotation(startRotation + angle(p) - startAngle);
                } else {
                    v.setTranslationX(v.getTranslationX() + p[0] - lastX);
                    v.setTranslationY(v.getTranslationY() + p[1] - lastY);
                    lastX = p[0];
                    lastY = p[1];
                    if (Math.hypot(p[0] - downX, p[1] - downY) > ViewConfiguration.get(v.getContext()).getScaledTouchSlop()) {
                        moved = true;
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays goes on moving the view from where it is.
                int stay = event.getActionIndex() == 0 ? 1 : 0;
                lastX = p[2 * stay];
                lastY = p[2 * stay + 1];
                break;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    v.performClick();
                }
                break;
        }
        return true;
    }

    public static float angle(float[] p) {
        return (float) Math.toDegrees(Math.atan2(p[3] - p[1], p[2] - p[0]));
    }
}
