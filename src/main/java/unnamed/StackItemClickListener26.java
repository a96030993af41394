/*
 * Cell 26 of the strip: a tap adds the sticker at stickerThumbIds[25].
 */
package unnamed;

import com.valtetor.mania.photoeditor.pipcamera3d.ui.StickerTextActivity;

public class StackItemClickListener26 extends StackItemClickListener1 {
    public StackItemClickListener26(StickerTextActivity activity) {
        super(activity, 26);
    }
}
