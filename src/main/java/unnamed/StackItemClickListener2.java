/*
 * Cell 2 of the strip: a tap adds the sticker at stickerThumbIds[1].
 */
package unnamed;

import com.valtetor.mania.photoeditor.pipcamera3d.ui.StickerTextActivity;

public class StackItemClickListener2 extends StackItemClickListener1 {
    public StackItemClickListener2(StickerTextActivity activity) {
        super(activity, 2);
    }
}
