/*
 * Cell 13 of the strip: a tap adds the sticker at stickerThumbIds[12].
 */
package unnamed;

import com.valtetor.mania.photoeditor.pipcamera3d.ui.StickerTextActivity;

public class StackItemClickListener13 extends StackItemClickListener1 {
    public StackItemClickListener13(StickerTextActivity activity) {
        super(activity, 13);
    }
}
