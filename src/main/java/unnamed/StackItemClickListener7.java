/*
 * Cell 7 of the strip: a tap adds the sticker at stickerThumbIds[6].
 */
package unnamed;

import com.valtetor.mania.photoeditor.pipcamera3d.ui.StickerTextActivity;

public class StackItemClickListener7 extends StackItemClickListener1 {
    public StackItemClickListener7(StickerTextActivity activity) {
        super(activity, 7);
    }
}
