/*
 * Serves two screens, and which one depends on which constructor ran, since each constructor sets
 * only one of the two fields. When stickerActivity is set, a click launches BlurActivity and
 * returns. Otherwise it works on the PIP activity: it shows the blur background panel, hides the
 * galleries and effect list, marks the blur button as the chosen tool and turns blur on.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.valtetor.mania.photoeditor.pipcamera3d.ui.BlurActivity;
import com.valtetor.mania.photoeditor.pipcamera3d.ui.PipActivity;
import com.valtetor.mania.photoeditor.pipcamera3d.ui.StickerTextActivity;

/**
 * The Blur tool: in the PIP editor it shows the blur panel; in the sticker editor it opens
 * BlurActivity for request code 20.
 */
public class BlurClickListener implements View.OnClickListener {
    public PipActivity pipActivity;
    public StickerTextActivity stickerActivity;

    public BlurClickListener(PipActivity activity) {
        this.pipActivity = activity;
    }

    public BlurClickListener(StickerTextActivity activity) {
        this.stickerActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // The sticker case is checked first; in a PIP instance this field stays null.
        if (stickerActivity != null) {
            stickerActivity.startActivityForResult(new Intent(stickerActivity, BlurActivity.class), 20);
            return;
        }
        pipActivity.blurBgLayout.setVisibility(View.VISIBLE);
        PipActivity.getGalleriesLayout(pipActivity).setVisibility(View.GONE);
        pipActivity.effectListLayout.setVisibility(View.GONE);
        PipClickListener.markTool(pipActivity, PipActivity.getBlurButton(pipActivity));
        PipActivity.setBlurEnabled(pipActivity, true);
    }
}
