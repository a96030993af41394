package unnamed;

import android.widget.RadioGroup;

import com.valtetor.mania.photoeditor.pipcamera3d.R;
import com.valtetor.mania.photoeditor.pipcamera3d.ui.PipActivity;

/**
 * Gives the gestures to the layer whose radio button is checked, and none to the other.
 */
public class LayerCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    public PipActivity activity;

    public LayerCheckedChangeListener(PipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        boolean foreground = checkedId == R.id.radio_foreground;
        activity.mainImage.setOnTouchListener(foreground ? new MultiTouchListener() : null);
        PipActivity.getImageView(activity).setOnTouchListener(foreground ? null : new MultiTouchListener());
    }
}
