/*
 * Cell 18 of the strip: a tap adds the sticker at stickerThumbIds[17].
 */
package unnamed;

import com.valtetor.mania.photoeditor.pipcamera3d.ui.StickerTextActivity;

public class StackItemClickListener18 extends StackItemClickListener1 {
    public StackItemClickListener18(StickerTextActivity activity) {
        super(activity, 18);
    }
}
