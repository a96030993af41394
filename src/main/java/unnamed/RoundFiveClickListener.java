/*
 * The fifth thickness button: a tap sets the drawing thickness to 25.
 */
package unnamed;

import com.valtetor.mania.photoeditor.pipcamera3d.ui.StickerTextActivity;

public class RoundFiveClickListener extends RoundOneClickListener {
    public RoundFiveClickListener(StickerTextActivity activity) {
        super(activity, 25);
    }
}
