/*
 * Each tap adds a new sticker showing stickerThumbIds[index - 1] through the helper the dialog
 * grid also uses, so index counts from 1. Subclasses only fix the index, so 10 reads element 9.
 */
package unnamed;

import android.view.View;

import com.valtetor.mania.photoeditor.pipcamera3d.ui.StickerTextActivity;

/** Cell n of the sticker strip adds sticker stickerThumbIds[n - 1]; this is cell 1. */
public class StackItemClickListener1 implements View.OnClickListener {
    public StickerTextActivity activity;
    public int index;

    public StackItemClickListener1(StickerTextActivity activity) {
        this(activity, 1);
    }

    protected StackItemClickListener1(StickerTextActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        StickerDialogItemClickListener.addSticker(activity, activity.stickerThumbIds[index - 1]);
    }
}
