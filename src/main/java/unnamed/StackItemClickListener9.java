/*
 * Cell 9 of the strip: a tap adds the sticker at stickerThumbIds[8].
 */
package unnamed;

import com.valtetor.mania.photoeditor.pipcamera3d.ui.StickerTextActivity;

public class StackItemClickListener9 extends StackItemClickListener1 {
    public StackItemClickListener9(StickerTextActivity activity) {
        super(activity, 9);
    }
}
