/*
 * The sixth and thickest button: a tap sets the drawing thickness to 30.
 */
package unnamed;

import com.valtetor.mania.photoeditor.pipcamera3d.ui.StickerTextActivity;

public class RoundSixClickListener extends RoundOneClickListener {
    public RoundSixClickListener(StickerTextActivity activity) {
        super(activity, 30);
    }
}
