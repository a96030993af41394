/*
 * Deletes the file at the activity's imagePath, shows a short toast, then finishes the viewer.
 * File.delete's result is ignored, so the toast and finish follow whether or not the file was
 * removed.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.valtetor.mania.photoeditor.pipcamera3d.ui.DisplayImageActivity;

import java.io.File;

/** Deletes the viewed picture and closes the viewer. */
public class DeleteClickListener implements View.OnClickListener {
    public DisplayImageActivity activity;

    public DeleteClickListener(DisplayImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new File(activity.imagePath).delete();
        Toast.makeText(activity, "Image Deleted", Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
