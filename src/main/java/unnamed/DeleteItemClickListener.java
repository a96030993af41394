/*
 * Removes the path at position from the adapter's imagePaths and deletes that file. It then
 * notifies the adapter so the grid redraws, and toasts through the adapter's activity.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.valtetor.mania.photoeditor.pipcamera3d.ui.MyAlbumActivity.ImageAdapter;

import java.io.File;

/** Deletes the album's picture and takes it off the grid. */
public class DeleteItemClickListener implements View.OnClickListener {
    public ImageAdapter adapter;
    public int position;

    public DeleteItemClickListener(ImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // List.remove returns the removed path, so the list entry goes first and the file is
        // deleted using that path. position is fixed at construction.
        new File(adapter.imagePaths.remove(position)).delete();
        adapter.notifyDataSetChanged();
        Toast.makeText(ImageAdapter.getActivity(adapter), "Image Deleted", Toast.LENGTH_SHORT).show();
    }
}
