/*
 * Cell 21 of the strip: a tap adds the sticker at stickerThumbIds[20].
 */
package unnamed;

import com.valtetor.mania.photoeditor.pipcamera3d.ui.StickerTextActivity;

public class StackItemClickListener21 extends StackItemClickListener1 {
    public StackItemClickListener21(StickerTextActivity activity) {
        super(activity, 21);
    }
}
