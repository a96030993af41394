/*
 * Each progress change re-blurs the PIP activity's blurredBitmap at the new progress, shows the
 * result in the background image view, and marks blur as applied.
 */
package unnamed;

import android.widget.SeekBar;

import com.valtetor.mania.photoeditor.pipcamera3d.ui.PipActivity;

/**
 * Blurs the PIP editor's background at the seek bar's strength.
 */
public class BlurSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public PipActivity activity;

    public BlurSeekBarListener(PipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Each call starts from blurredBitmap rather than from the image last shown. fromUser is
        // not checked, so changes made in code also re-blur.
        PipActivity.getImageView(activity).setImageBitmap(activity.blurBitmap(activity.blurredBitmap, progress));
        PipActivity.setBlurApplied(activity, true);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
