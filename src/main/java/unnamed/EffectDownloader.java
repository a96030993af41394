/*
 * start fixes the target path to picked_image in the cache directory and opens the picker under
 * the stored request code. The caller must route the activity result to handleResult. handleResult
 * copies the picked content into that path, then calls onEffectLoaded, or onError when nothing was
 * picked or the copy threw.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * The picture picker: start() opens the system picker for an image, and handleResult copies the
 * picked picture into a file in the app's cache, then tells the listener.
 */
public class EffectDownloader {
    public Activity activity;
    public int requestCode;
    public EffectListener listener;
    public String filePath;

    /**
     * The copy flag is accepted but not kept.
     */
    public EffectDownloader(Activity activity, int requestCode, boolean copy) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    public void setListener(EffectListener listener) {
        this.listener = listener;
    }

    public void start() {
        filePath = new File(activity.getCacheDir(), "picked_image").getPath();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    public String getFilePath() {
        return filePath;
    }

    public void restore(String path) {
        filePath = path;
    }

    /**
     * The requestCode argument is unused. The listener must be set before this is called.
     */
    public void handleResult(int requestCode, Intent data) {
        // A cancelled pick carries no data URI, so the listener gets an error and no file is
        // written.
        if (data == null || data.getData() == null) {
            listener.onError("No picture was picked");
            return;
        }
        // Both streams close before any listener call. If start never ran, filePath is null, and
        // the stream constructor's exception reaches onError.
        try (InputStream in = activity.getContentResolver().openInputStream(data.getData());
             FileOutputStream out = new FileOutputStream(filePath)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            listener.onError(e.toString());
            return;
        }
        listener.onEffectLoaded(new EffectResult(filePath));
    }
}
