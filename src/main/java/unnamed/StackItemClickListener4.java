/*
 * Cell 4 of the strip: a tap adds the sticker at stickerThumbIds[3].
 */
package unnamed;

import com.valtetor.mania.photoeditor.pipcamera3d.ui.StickerTextActivity;

public class StackItemClickListener4 extends StackItemClickListener1 {
    public StackItemClickListener4(StickerTextActivity activity) {
        super(activity, 4);
    }
}
