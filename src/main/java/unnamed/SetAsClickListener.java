/*
 * A tap passes the viewed image's path and a "Set as wallpaper" title to
 * DisplayImageActivity.callSetWallpaper. The path is read at tap time, not when the listener is
 * built.
 */
package unnamed;

import android.view.View;

import com.valtetor.mania.photoeditor.pipcamera3d.ui.DisplayImageActivity;

/** Sets the viewed picture as the wallpaper. */
public class SetAsClickListener implements View.OnClickListener {
    public DisplayImageActivity activity;

    public SetAsClickListener(DisplayImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DisplayImageActivity.callSetWallpaper(activity, "Set as wallpaper", activity.imagePath);
    }
}
