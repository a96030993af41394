/*
 * Cell 14 of the strip: a tap adds the sticker at stickerThumbIds[13].
 */
package unnamed;

import com.valtetor.mania.photoeditor.pipcamera3d.ui.StickerTextActivity;

public class StackItemClickListener14 extends StackItemClickListener1 {
    public StackItemClickListener14(StickerTextActivity activity) {
        super(activity, 14);
    }
}
