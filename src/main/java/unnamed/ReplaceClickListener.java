/*
 * On a tap, marks the Replace button as the active tool through PipClickListener, then opens the
 * activity's image source dialog for picking a new picture.
 */
package unnamed;

import android.view.View;

import com.valtetor.mania.photoeditor.pipcamera3d.ui.PipActivity;

/**
 * Marks the Replace tool and asks which layer to replace.
 */
public class ReplaceClickListener implements View.OnClickListener {
    public PipActivity activity;

    public ReplaceClickListener(PipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PipClickListener.markTool(activity, PipActivity.getReplaceButton(activity));
        PipActivity.showImageSourceDialogFor(activity);
    }
}
