package unnamed;

import com.valtetor.mania.photoeditor.pipcamera3d.ui.StickerTextActivity;

/** A tap on the overlay frame: the same as a tap on the photo. */
public class OverlayClickListener extends MainLayoutClickListener {
    public OverlayClickListener(StickerTextActivity activity) {
        super(activity);
    }
}
