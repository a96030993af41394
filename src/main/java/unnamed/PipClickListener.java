package unnamed;

import android.graphics.Color;
import android.view.View;

import com.valtetor.mania.photoeditor.pipcamera3d.R;
import com.valtetor.mania.photoeditor.pipcamera3d.ui.PipActivity;

/**
 * Shows the frames gallery and hides the blur panel and the effect list.
 */
public class PipClickListener implements View.OnClickListener {
    public PipActivity activity;

    public PipClickListener(PipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PipActivity.getGalleriesLayout(activity).setVisibility(View.VISIBLE);
        activity.blurBgLayout.setVisibility(View.GONE);
        activity.effectListLayout.setVisibility(View.GONE);
        markTool(activity, PipActivity.getPipButton(activity));
    }

    /**
     * Marks the given tool button with colorAccent and clears the other tool buttons.
     */
    public static void markTool(PipActivity activity, View button) {
        for (View tool : new View[]{activity.filterEffectsButton, activity.pipButton,
                activity.flipButton, activity.blurButton, activity.replaceButton}) {
            tool.setBackgroundColor(tool == button
                    ? activity.getResources().getColor(R.color.colorAccent) : Color.TRANSPARENT);
        }
    }
}
