/*
 * Opens one album picture full-screen in DisplayImageActivity when its cell is tapped.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.valtetor.mania.photoeditor.pipcamera3d.ui.DisplayImageActivity;
import com.valtetor.mania.photoeditor.pipcamera3d.ui.MyAlbumActivity.ImageAdapter;

/** Opens the album's picture in the viewer. */
public class ItemClickListener implements View.OnClickListener {
    public ImageAdapter adapter;
    public int position;

    public ItemClickListener(ImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The adapter's host activity is both the Intent's context and the one that starts the
        // viewer.
        Activity activity = ImageAdapter.getActivity(adapter);
        Intent intent = new Intent(activity, DisplayImageActivity.class);
        // The path is looked up in imagePaths when tapped, using the position fixed when this
        // listener was made; the viewer reads it under the "image" key.
        intent.putExtra("image", adapter.imagePaths.get(position));
        activity.startActivity(intent);
    }
}
