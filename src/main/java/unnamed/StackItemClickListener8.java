/*
 * Cell 8 of the strip: a tap adds the sticker at stickerThumbIds[7].
 */
package unnamed;

import com.valtetor.mania.photoeditor.pipcamera3d.ui.StickerTextActivity;

public class StackItemClickListener8 extends StackItemClickListener1 {
    public StackItemClickListener8(StickerTextActivity activity) {
        super(activity, 8);
    }
}
