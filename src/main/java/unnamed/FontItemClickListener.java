package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.valtetor.mania.photoeditor.pipcamera3d.ui.StickerTextActivity;

/** A font picked in the text dialog: the typed text becomes a sticker in that font. */
public class FontItemClickListener implements AdapterView.OnItemClickListener {
    public StickerTextActivity activity;
    public Dialog dialog;

    public FontItemClickListener(StickerTextActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String text = activity.textInput.getText().toString();
        StickerTextActivity.addTextSticker(activity, text, position);
        dialog.dismiss();
    }
}
