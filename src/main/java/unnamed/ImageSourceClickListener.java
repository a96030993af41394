/*
 * Handles the replace-layer dialog. The tapped label decides which layer's flag is set before the
 * picture picker opens, and "Cancel" only closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.valtetor.mania.photoeditor.pipcamera3d.ui.PipActivity;

/**
 * "Foreground" or "Background" records the layer to replace and opens the picture picker;
 * "Cancel" closes the dialog.
 */
public class ImageSourceClickListener implements DialogInterface.OnClickListener {
    public PipActivity activity;
    public CharSequence[] items;

    public ImageSourceClickListener(PipActivity activity, AlertDialog.Builder builder, CharSequence[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the index of the tapped row, taken from the same items array the dialog lists.
        String item = items[which].toString();
        if (item.equals("Cancel")) {
            dialog.dismiss();
            return;
        }
        // Both flags are assigned on every pick, so the flag left over from an earlier choice is
        // cleared. A label other than these two sets both false.
        activity.foregroundSelected = item.equals("Foreground");
        activity.backgroundSelected = item.equals("Background");
        PipActivity.startFilterPickerFor(activity);
    }
}
