/*
 * Cell 15 of the strip: a tap adds the sticker at stickerThumbIds[14].
 */
package unnamed;

import com.valtetor.mania.photoeditor.pipcamera3d.ui.StickerTextActivity;

public class StackItemClickListener15 extends StackItemClickListener1 {
    public StackItemClickListener15(StickerTextActivity activity) {
        super(activity, 15);
    }
}
