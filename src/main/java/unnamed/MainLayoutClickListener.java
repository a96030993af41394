package unnamed;

import android.view.View;

import com.valtetor.mania.photoeditor.pipcamera3d.ui.StickerTextActivity;

/** A tap on the photo: clears the text selections and closes the open panel. */
public class MainLayoutClickListener implements View.OnClickListener {
    public StickerTextActivity activity;

    public MainLayoutClickListener(StickerTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StickerTextActivity.clearTextSelections();
        showPanel(activity, null);
    }

    /**
     * Shows panel (null for none) and hides the others. The drawing view and the magic brush take
     * the finger only while their own panel is open, and come above an overlay frame to get it;
     * otherwise the stickers come up.
     */
    static void showPanel(StickerTextActivity activity, View panel) {
        View[] panels = {activity.frameFooterLayout, activity.drawingLayout, activity.magicLayout,
                activity.stickersGalleryLayout};
        for (View p : panels) {
            p.setVisibility(p == panel ? View.VISIBLE : View.INVISIBLE);
        }
        activity.drawingView.setEnabled(panel == activity.drawingLayout);
        StickerTextActivity.magicLayer.setEnabled(panel == activity.magicLayout);
        (panel == activity.drawingLayout ? activity.drawingView : panel == activity.magicLayout
                ? StickerTextActivity.magicLayer : StickerTextActivity.stickerContainer).bringToFront();
    }
}
