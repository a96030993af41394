package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.valtetor.mania.photoeditor.pipcamera3d.ui.StickerTextActivity;

/** A sticker picked in the dialog's grid goes on the photo, and the dialog closes. */
public class StickerDialogItemClickListener implements AdapterView.OnItemClickListener {
    public StickerTextActivity activity;
    public Dialog dialog;

    public StickerDialogItemClickListener(StickerTextActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        addSticker(activity, (Integer) StickerTextActivity.getStickerIds(activity).get(position));
        dialog.dismiss();
    }

    /** Adds the picture as a new sticker, the way the activity adds a text sticker. */
    static void addSticker(StickerTextActivity activity, int resId) {
        TextStickerView sticker = new TextStickerView(activity);
        TextStickerView.stickerImage.setImageResource(resId);
        StickerTextActivity.stickerContainer.addView(sticker);
        sticker.setId(activity.nextViewId++);
        sticker.setOnClickListener(new TextStickerClickListener(activity));
    }
}
