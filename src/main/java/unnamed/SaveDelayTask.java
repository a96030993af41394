package unnamed;

import android.content.Intent;

import com.valtetor.mania.photoeditor.pipcamera3d.R;
import com.valtetor.mania.photoeditor.pipcamera3d.ui.ShareActivity;
import com.valtetor.mania.photoeditor.pipcamera3d.ui.StickerTextActivity;

import java.io.File;

/**
 * Saves the edited picture as a new PNG in the album's folder, then opens the share screen on it.
 */
public class SaveDelayTask implements Runnable {
    public StickerTextActivity activity;
    public ProgressPopup popup;

    public SaveDelayTask(StickerTextActivity activity, ProgressPopup popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void run() {
        // The folder MyAlbumActivity scans.
        File folder = new File("/mnt/sdcard/" + activity.getString(R.string.app_name));
        folder.mkdirs();
        String path = new File(folder, "Image_" + System.currentTimeMillis() + ".png").getPath();
        activity.saveLayoutAsPng(StickerTextActivity.getMainLayout(activity), path);
        StickerTextActivity.savedPath = path;
        popup.dismiss();
        activity.startActivityForResult(new Intent(activity, ShareActivity.class), 3);
    }
}
