package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * One sticker on the photo: its picture, a border while selected, moved, scaled and rotated by the
 * finger, while a tap still reaches its click listener.
 */
public class TextStickerView extends FrameLayout {
    /**
     * The picture view of the newest instance; its creator sets the picture through it.
     */
    public static ImageView stickerImage;

    public Paint borderPaint = new Paint();

    public TextStickerView(Context context) {
        super(context);
        stickerImage = new ImageView(context);
        addView(stickerImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(4.0f);
        borderPaint.setColor(Color.WHITE);
        // It also turns a tap that does not move into a click.
        setOnTouchListener(new MultiTouchListener());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (isSelected()) {
            canvas.drawRect(2.0f, 2.0f, getWidth() - 2.0f, getHeight() - 2.0f, borderPaint);
        }
    }

    public void clearSelection() {
        setSelected(false);
    }
}
