/*
 * When the background radio is checked, it replaces blurredBitmap with its horizontal flip and
 * shows it blurred at the seek bar's current progress. Otherwise it mirrors the working bitmap,
 * stores it back, shows it in mainImage, and replaces the filter processor with one built on the
 * mirrored image.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.RadioButton;

import com.valtetor.mania.photoeditor.pipcamera3d.ui.PipActivity;

/**
 * Mirrors the background while its radio button is checked, else the foreground.
 */
public class FlipClickListener implements View.OnClickListener {
    public PipActivity activity;
    public RadioButton radioBackground;

    public FlipClickListener(PipActivity activity, RadioButton radioBackground) {
        this.activity = activity;
        this.radioBackground = radioBackground;
    }

    @Override
    public void onClick(View v) {
        if (radioBackground.isChecked()) {
            activity.blurredBitmap = PipActivity.flipHorizontally(activity.blurredBitmap);
            PipActivity.getImageView(activity).setImageBitmap(
                    activity.blurBitmap(activity.blurredBitmap, activity.seekbar.getProgress()));
        } else {
            // The bitmap returned by setWorkingBitmap is the one shown and the one handed to the
            // new FilterProcessor.
            Bitmap mirrored = PipActivity.setWorkingBitmap(activity,
                    activity.mirrorBitmap(PipActivity.getWorkingBitmap(activity)));
            activity.mainImage.setImageBitmap(mirrored);
            // A new processor is made, so later filters start from the mirrored image.
            PipActivity.setFilterProcessor(activity, new FilterProcessor(activity.getApplicationContext(), mirrored));
        }
    }
}
