package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

/**
 * An overlay frame: its bitmap stretched over the view's bounds. w and h are the size it asks for.
 */
public class BitmapFrameView extends View {
    public Bitmap bitmap;
    public Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public BitmapFrameView(Context context, Bitmap bitmap, int w, int h) {
        super(context);
        this.bitmap = bitmap;
        setMinimumWidth(w);
        setMinimumHeight(h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(bitmap, null, new Rect(0, 0, getWidth(), getHeight()), paint);
    }
}
