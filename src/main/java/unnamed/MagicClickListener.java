package unnamed;

import android.view.View;

import com.valtetor.mania.photoeditor.pipcamera3d.ui.StickerTextActivity;

/** The magic button: shows the magic brush panel; the finger stamps while it is open. */
public class MagicClickListener implements View.OnClickListener {
    public StickerTextActivity activity;

    public MagicClickListener(StickerTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainLayoutClickListener.showPanel(activity, activity.magicLayout);
    }
}
