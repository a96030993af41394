/*
 * Cell 22 of the strip: a tap adds the sticker at stickerThumbIds[21].
 */
package unnamed;

import com.valtetor.mania.photoeditor.pipcamera3d.ui.StickerTextActivity;

public class StackItemClickListener22 extends StackItemClickListener1 {
    public StackItemClickListener22(StickerTextActivity activity) {
        super(activity, 22);
    }
}
