/*
 * Cell 11 of the strip: a tap adds the sticker at stickerThumbIds[10].
 */
package unnamed;

import com.valtetor.mania.photoeditor.pipcamera3d.ui.StickerTextActivity;

public class StackItemClickListener11 extends StackItemClickListener1 {
    public StackItemClickListener11(StickerTextActivity activity) {
        super(activity, 11);
    }
}
