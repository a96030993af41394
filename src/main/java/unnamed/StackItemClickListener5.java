/*
 * Cell 5 of the strip: a tap adds the sticker at stickerThumbIds[4].
 */
package unnamed;

import com.valtetor.mania.photoeditor.pipcamera3d.ui.StickerTextActivity;

public class StackItemClickListener5 extends StackItemClickListener1 {
    public StackItemClickListener5(StickerTextActivity activity) {
        super(activity, 5);
    }
}
