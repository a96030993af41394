package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.valtetor.mania.photoeditor.pipcamera3d.ui.StickerTextActivity;

/**
 * The magic brush's layer. While the finger moves it stamps the current sprites of
 * StickerTextActivity (A, E, C, D in turn) at the finger onto its own bitmap. It takes the finger
 * only while its layer is enabled.
 */
public class StickerImageView extends View {
    /**
     * fireImage turns through the sprites and fireImageSnowfall counts the stamps of the current
     * pick; the activity sets both to 0 on each pick.
     */
    public static int fireImage;
    public static int fireImageSnowfall;

    public Bitmap bitmap;
    public Canvas canvas;

    public StickerImageView(Context context) {
        super(context);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!((View) getParent()).isEnabled()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE && canvas != null) {
            Bitmap[] sprites = {StickerTextActivity.frameBitmapA, StickerTextActivity.frameBitmapE,
                    StickerTextActivity.frameBitmapC, StickerTextActivity.frameBitmapD};
            for (int i = 0; i < sprites.length; i++) {
                Bitmap sprite = sprites[fireImage++ % sprites.length];
                if (sprite != null) {
                    canvas.drawBitmap(sprite, event.getX() - sprite.getWidth() / 2.0f,
                            event.getY() - sprite.getHeight() / 2.0f, null);
                    fireImageSnowfall++;
                    invalidate();
                    break;
                }
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas c) {
        if (bitmap != null) {
            c.drawBitmap(bitmap, 0.0f, 0.0f, null);
        }
    }
}
