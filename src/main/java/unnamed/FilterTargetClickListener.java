/*
 * Handles a click in a dialog list. The chosen item's text is compared with the exact strings
 * Foreground, Background and Both, setting the matching flag true and the other two false. The
 * builder argument is not kept.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.valtetor.mania.photoeditor.pipcamera3d.ui.PipActivity;

/**
 * "Foreground", "Background" or "Both": the layers that the colour effects go to.
 */
public class FilterTargetClickListener implements DialogInterface.OnClickListener {
    public PipActivity activity;
    public CharSequence[] items;

    public FilterTargetClickListener(PipActivity activity, AlertDialog.Builder builder, CharSequence[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // An item text other than those three leaves all three flags false.
        String item = items[which].toString();
        activity.foregroundSelected = item.equals("Foreground");
        activity.backgroundSelected = item.equals("Background");
        activity.bothSelected = item.equals("Both");
    }
}
