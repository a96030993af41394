/*
 * Dismisses the image source dialog first, then asks MainActivity to launch the camera through its
 * static callLaunchCamera helper.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.valtetor.mania.photoeditor.pipcamera3d.ui.MainActivity;

/** Takes a photo with the camera. */
public class CameraClickListener implements View.OnClickListener {
    public MainActivity activity;
    public Dialog dialog;

    public CameraClickListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        MainActivity.callLaunchCamera(activity);
    }
}
