/*
 * Cell 16 of the strip: a tap adds the sticker at stickerThumbIds[15].
 */
package unnamed;

import com.valtetor.mania.photoeditor.pipcamera3d.ui.StickerTextActivity;

public class StackItemClickListener16 extends StackItemClickListener1 {
    public StackItemClickListener16(StickerTextActivity activity) {
        super(activity, 16);
    }
}
