package unnamed;

import android.view.View;

import com.valtetor.mania.photoeditor.pipcamera3d.ui.StickerTextActivity;

/** The draw button: shows the drawing panel; the finger draws while it is open. */
public class DrawClickListener implements View.OnClickListener {
    public StickerTextActivity activity;

    public DrawClickListener(StickerTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainLayoutClickListener.showPanel(activity, activity.drawingLayout);
    }
}
