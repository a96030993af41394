package unnamed;

import android.view.View;

import com.valtetor.mania.photoeditor.pipcamera3d.ui.PipActivity;

/**
 * Saves the composition and opens the sticker editor, unless a picture pick is pending.
 */
public class NextClickListener implements View.OnClickListener {
    public PipActivity activity;

    public NextClickListener(PipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.canSave) {
            activity.new SaveFiltersTask().execute();
        }
    }
}
