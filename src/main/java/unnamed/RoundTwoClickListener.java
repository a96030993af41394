/*
 * The second thickness button: a tap sets the drawing thickness to 10.
 */
package unnamed;

import com.valtetor.mania.photoeditor.pipcamera3d.ui.StickerTextActivity;

public class RoundTwoClickListener extends RoundOneClickListener {
    public RoundTwoClickListener(StickerTextActivity activity) {
        super(activity, 10);
    }
}
