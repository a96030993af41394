package unnamed;

import android.view.View;

import com.valtetor.mania.photoeditor.pipcamera3d.ui.StickerTextActivity;

/** The sticker button: opens the sticker dialog and shows the sticker strip. */
public class StickerButtonClickListener implements View.OnClickListener {
    public StickerTextActivity activity;

    public StickerButtonClickListener(StickerTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showStickerDialog();
        MainLayoutClickListener.showPanel(activity, activity.stickersGalleryLayout);
    }
}
