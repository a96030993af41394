/*
 * Cell 12 of the strip: a tap adds the sticker at stickerThumbIds[11].
 */
package unnamed;

import com.valtetor.mania.photoeditor.pipcamera3d.ui.StickerTextActivity;

public class StackItemClickListener12 extends StackItemClickListener1 {
    public StackItemClickListener12(StickerTextActivity activity) {
        super(activity, 12);
    }
}
