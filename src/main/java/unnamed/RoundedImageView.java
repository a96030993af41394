/*
 * Clips the picture to a rounded rectangle inset by half the border width, then strokes the border
 * on that same rectangle so the stroke's outer edge meets the view bounds. Only the colour setter
 * invalidates, so the other changes show on the next redraw.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.widget.ImageView;

/**
 * An ImageView whose picture is clipped to rounded corners inside a border.
 */
public class RoundedImageView extends ImageView {
    public float cornerRadius, borderWidth;
    public boolean roundedCorners;
    public Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RoundedImageView(Context context) {
        super(context);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
    }

    public void setBorderWidth(float width) {
        borderWidth = width;
        borderPaint.setStrokeWidth(width);
    }

    public void setRoundedCorners(boolean rounded) {
        roundedCorners = rounded;
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The inset is half the stroke: width 4 gives inset 2, so on a 100-pixel view the rect
        // spans 2 to 98. With corners off the radius is 0.
        float r = roundedCorners ? cornerRadius : 0, inset = borderWidth / 2;
        RectF rect = new RectF(inset, inset, getWidth() - inset, getHeight() - inset);
        Path clip = new Path();
        clip.addRoundRect(rect, r, r, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        // Restoring before the border is drawn keeps the stroke from being cut by the clip.
        canvas.restore();
        canvas.drawRoundRect(rect, r, r, borderPaint);
    }
}
