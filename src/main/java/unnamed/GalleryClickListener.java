/*
 * Starts the system image picker from the source-choice dialog, dismissing the dialog first so it
 * is not left open behind the picker.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.valtetor.mania.photoeditor.pipcamera3d.ui.MainActivity;

/** Picks an image from the gallery; MainActivity takes it as result 1. */
public class GalleryClickListener implements View.OnClickListener {
    public MainActivity activity;
    public Dialog dialog;

    public GalleryClickListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // ACTION_PICK on the external images content URI lists the shared-storage pictures; the
        // chosen item's content URI comes back in the result intent's data.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, 1);
    }
}
