/*
 * Cell 10 of the strip: a tap adds the sticker at stickerThumbIds[9].
 */
package unnamed;

import com.valtetor.mania.photoeditor.pipcamera3d.ui.StickerTextActivity;

public class StackItemClickListener10 extends StackItemClickListener1 {
    public StackItemClickListener10(StickerTextActivity activity) {
        super(activity, 10);
    }
}
