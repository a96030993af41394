/*
 * Cell 24 of the strip: a tap adds the sticker at stickerThumbIds[23].
 */
package unnamed;

import com.valtetor.mania.photoeditor.pipcamera3d.ui.StickerTextActivity;

public class StackItemClickListener24 extends StackItemClickListener1 {
    public StackItemClickListener24(StickerTextActivity activity) {
        super(activity, 24);
    }
}
