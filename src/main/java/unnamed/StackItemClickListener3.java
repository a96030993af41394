/*
 * Cell 3 of the strip: a tap adds the sticker at stickerThumbIds[2].
 */
package unnamed;

import com.valtetor.mania.photoeditor.pipcamera3d.ui.StickerTextActivity;

public class StackItemClickListener3 extends StackItemClickListener1 {
    public StackItemClickListener3(StickerTextActivity activity) {
        super(activity, 3);
    }
}
