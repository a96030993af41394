package unnamed;

import android.view.View;

import com.valtetor.mania.photoeditor.pipcamera3d.ui.StickerTextActivity;

/** A tap on a sticker selects it alone and brings it to the front. */
public class TextStickerClickListener implements View.OnClickListener {
    public TextStickerClickListener(StickerTextActivity activity) {
    }

    @Override
    public void onClick(View v) {
        StickerTextActivity.clearTextSelections();
        v.setSelected(true);
        v.bringToFront();
    }
}
