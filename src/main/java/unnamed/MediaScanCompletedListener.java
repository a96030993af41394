/*
 * Logs the media scanner's result once a saved picture has been scanned.
 */
package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import com.valtetor.mania.photoeditor.pipcamera3d.ui.StickerTextActivity;

/**
 * The media scanner's callback for a saved picture.
 */
public class MediaScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

    /**
     * The activity argument is not kept.
     */
    public MediaScanCompletedListener(StickerTextActivity activity) {
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // The scanner passes a null uri when the file could not be scanned, and the log then shows
        // "null".
        Log.i("ExternalStorage", "Scanned " + path + ": " + uri);
    }
}
