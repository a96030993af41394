/*
 * Opens the album of saved creations from the home screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.valtetor.mania.photoeditor.pipcamera3d.ui.MainActivity;
import com.valtetor.mania.photoeditor.pipcamera3d.ui.MyAlbumActivity;

/** My Creation: opens the album. */
public class MyCreationClickListener implements View.OnClickListener {
    public MainActivity activity;

    public MyCreationClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // An explicit intent for MyAlbumActivity, started on top of MainActivity so Back returns
        // home.
        activity.startActivity(new Intent(activity, MyAlbumActivity.class));
    }
}
