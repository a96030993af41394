/*
 * Cell 23 of the strip: a tap adds the sticker at stickerThumbIds[22].
 */
package unnamed;

import com.valtetor.mania.photoeditor.pipcamera3d.ui.StickerTextActivity;

public class StackItemClickListener23 extends StackItemClickListener1 {
    public StackItemClickListener23(StickerTextActivity activity) {
        super(activity, 23);
    }
}
