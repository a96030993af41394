/*
 * Cell 17 of the strip: a tap adds the sticker at stickerThumbIds[16].
 */
package unnamed;

import com.valtetor.mania.photoeditor.pipcamera3d.ui.StickerTextActivity;

public class StackItemClickListener17 extends StackItemClickListener1 {
    public StackItemClickListener17(StickerTextActivity activity) {
        super(activity, 17);
    }
}
