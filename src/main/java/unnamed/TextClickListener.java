package unnamed;

import android.view.View;

import com.valtetor.mania.photoeditor.pipcamera3d.ui.StickerTextActivity;

/** The text button: closes the open panel, then opens the text dialog. */
public class TextClickListener implements View.OnClickListener {
    public StickerTextActivity activity;

    public TextClickListener(StickerTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainLayoutClickListener.showPanel(activity, null);
        StickerTextActivity.callShowTextDialog(activity);
    }
}
