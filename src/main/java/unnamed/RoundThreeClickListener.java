/*
 * The third thickness button: a tap sets the drawing thickness to 15.
 */
package unnamed;

import com.valtetor.mania.photoeditor.pipcamera3d.ui.StickerTextActivity;

public class RoundThreeClickListener extends RoundOneClickListener {
    public RoundThreeClickListener(StickerTextActivity activity) {
        super(activity, 15);
    }
}
