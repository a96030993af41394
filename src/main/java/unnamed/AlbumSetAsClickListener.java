/*
 * Binds one grid position to its adapter. A click looks up that position's path in imagePaths at
 * click time and passes it, with a fixed title, to ImageAdapter.callSetWallpaper.
 */
package unnamed;

import android.view.View;

import com.valtetor.mania.photoeditor.pipcamera3d.ui.MyAlbumActivity.ImageAdapter;

/** Sets the album's picture as the wallpaper. */
public class AlbumSetAsClickListener implements View.OnClickListener {
    public ImageAdapter adapter;
    public int position;

    public AlbumSetAsClickListener(ImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ImageAdapter.callSetWallpaper(adapter, "Set as wallpaper", adapter.imagePaths.get(position));
    }
}
