/*
 * The fourth thickness button: a tap sets the drawing thickness to 20.
 */
package unnamed;

import com.valtetor.mania.photoeditor.pipcamera3d.ui.StickerTextActivity;

public class RoundFourClickListener extends RoundOneClickListener {
    public RoundFourClickListener(StickerTextActivity activity) {
        super(activity, 20);
    }
}
