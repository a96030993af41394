/*
 * Cell 6 of the strip: a tap adds the sticker at stickerThumbIds[5].
 */
package unnamed;

import com.valtetor.mania.photoeditor.pipcamera3d.ui.StickerTextActivity;

public class StackItemClickListener6 extends StackItemClickListener1 {
    public StackItemClickListener6(StickerTextActivity activity) {
        super(activity, 6);
    }
}
