/*
 * Keeps the album activity and finishes it on any click, so the view it is set on acts as a close
 * button.
 */
package unnamed;

import android.view.View;

import com.valtetor.mania.photoeditor.pipcamera3d.ui.MyAlbumActivity;

/** Closes the album. */
public class AlbumBackClickListener implements View.OnClickListener {
    public MyAlbumActivity activity;

    public AlbumBackClickListener(MyAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
