/*
 * Sends an image share intent that carries the Uri given at construction and a caption of the app
 * name and package name. setPackage limits the intent to the one messaging app's package.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.valtetor.mania.photoeditor.pipcamera3d.R;
import com.valtetor.mania.photoeditor.pipcamera3d.ui.DisplayImageActivity;

/** Sends the viewed picture to WhatsApp, or says it is not installed. */
public class WhatsappClickListener implements View.OnClickListener {
    public DisplayImageActivity activity;
    public Uri uri;

    public WhatsappClickListener(DisplayImageActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name) + " Create By : " + activity.getPackageName());
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.setPackage("com.whatsapp");
        // If that package is absent, startActivity throws ActivityNotFoundException, and the broad
        // catch turns it into a long toast.
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(activity, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
        }
    }
}
