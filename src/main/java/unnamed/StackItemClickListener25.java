/*
 * Cell 25 of the strip: a tap adds the sticker at stickerThumbIds[24].
 */
package unnamed;

import com.valtetor.mania.photoeditor.pipcamera3d.ui.StickerTextActivity;

public class StackItemClickListener25 extends StackItemClickListener1 {
    public StackItemClickListener25(StickerTextActivity activity) {
        super(activity, 25);
    }
}
