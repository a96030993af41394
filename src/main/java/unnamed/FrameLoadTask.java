package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.valtetor.mania.photoeditor.pipcamera3d.ui.StickerTextActivity;

/**
 * Decodes one overlay frame off the UI thread and hands it to the callback on the UI thread.
 * Position -1 means the selected position.
 */
public class FrameLoadTask extends Thread {
    public StickerTextActivity activity;
    public int position;
    public FrameLoadCallback callback;

    public FrameLoadTask(StickerTextActivity activity, int position, FrameLoadCallback callback) {
        this.activity = activity;
        this.position = position;
        this.callback = callback;
    }

    @Override
    public void run() {
        int pos = position == -1 ? StickerTextActivity.getSelectedPosition(activity) : position;
        final Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(),
                (Integer) StickerTextActivity.getFrameIds(activity).get(pos));
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onFrameLoaded(bitmap);
            }
        });
    }
}
