/*
 * Cell 19 of the strip: a tap adds the sticker at stickerThumbIds[18].
 */
package unnamed;

import com.valtetor.mania.photoeditor.pipcamera3d.ui.StickerTextActivity;

public class StackItemClickListener19 extends StackItemClickListener1 {
    public StackItemClickListener19(StickerTextActivity activity) {
        super(activity, 19);
    }
}
