/*
 * Cell 20 of the strip: a tap adds the sticker at stickerThumbIds[19].
 */
package unnamed;

import com.valtetor.mania.photoeditor.pipcamera3d.ui.StickerTextActivity;

public class StackItemClickListener20 extends StackItemClickListener1 {
    public StackItemClickListener20(StickerTextActivity activity) {
        super(activity, 20);
    }
}
