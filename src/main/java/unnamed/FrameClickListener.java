/*
 * Opens the overlay-frame panel by passing frameFooterLayout to MainLayoutClickListener.showPanel,
 * which also hides the other panels and sets which layer takes touches.
 */
package unnamed;

import android.view.View;

import com.valtetor.mania.photoeditor.pipcamera3d.ui.StickerTextActivity;

/** The frame button: shows the overlay frames. */
public class FrameClickListener implements View.OnClickListener {
    public StickerTextActivity activity;

    public FrameClickListener(StickerTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainLayoutClickListener.showPanel(activity, activity.frameFooterLayout);
    }
}
