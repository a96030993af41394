/*
 * Binds one grid position to its adapter. A click hands the position itself, not a path, to
 * ImageAdapter.callShareImage.
 */
package unnamed;

import android.view.View;

import com.valtetor.mania.photoeditor.pipcamera3d.ui.MyAlbumActivity.ImageAdapter;

/** Shares the album's picture. */
public class AlbumShareClickListener implements View.OnClickListener {
    public ImageAdapter adapter;
    public int position;

    public AlbumShareClickListener(ImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ImageAdapter.callShareImage(adapter, position);
    }
}
