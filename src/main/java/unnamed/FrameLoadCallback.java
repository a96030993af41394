/*
 * Runs on the UI thread with a decoded overlay frame, removing any frame views already over the
 * photo before adding the new one.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.FrameLayout;

import com.valtetor.mania.photoeditor.pipcamera3d.ui.StickerTextActivity;

/**
 * Puts a loaded overlay frame over the photo in place of an earlier one.
 */
public class FrameLoadCallback {
    public StickerTextActivity activity;

    public FrameLoadCallback(StickerTextActivity activity) {
        this.activity = activity;
    }

    public void onFrameLoaded(Bitmap bitmap) {
        FrameLayout mainLayout = StickerTextActivity.getMainLayout(activity);
        // Walks the children from last to first, so removing index i does not shift the children
        // still to be checked; every BitmapFrameView is removed, not just the first.
        for (int i = mainLayout.getChildCount() - 1; i >= 0; i--) {
            if (mainLayout.getChildAt(i) instanceof BitmapFrameView) {
                mainLayout.removeViewAt(i);
            }
        }
        activity.addOverlayFrame(activity, bitmap);
    }
}
