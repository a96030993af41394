/*
 * Builds a plain-text send intent whose text is the app name followed by a store page link made
 * from the running package name. It wraps the intent in a chooser so the user picks the target
 * app, and reads the name and package at tap time.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.valtetor.mania.photoeditor.pipcamera3d.R;
import com.valtetor.mania.photoeditor.pipcamera3d.ui.MainActivity;

/** Share: a chooser for a text with the app's name and store link. */
public class ShareAppClickListener implements View.OnClickListener {
    public MainActivity activity;

    public ShareAppClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name)
                + " https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, "Share App using"));
    }
}
