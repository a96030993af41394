package unnamed;

import android.view.View;
import android.widget.Toast;

import com.valtetor.mania.photoeditor.pipcamera3d.ui.MainActivity;

/** Start: the image source dialog once the permissions are granted, else asks for them. */
public class StartClickListener implements View.OnClickListener {
    public MainActivity activity;

    public StartClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.checkPermissions()) {
            MainActivity.callShowImageSourceDialog(activity);
        } else {
            activity.requestAppPermissions();
            Toast.makeText(activity, "Please allow the permissions", Toast.LENGTH_SHORT).show();
        }
    }
}
