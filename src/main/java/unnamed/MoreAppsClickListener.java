/*
 * Opens the app store's listing of the publisher's apps, choosing the Amazon store scheme on
 * Amazon devices and the market scheme elsewhere.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.valtetor.mania.photoeditor.pipcamera3d.R;
import com.valtetor.mania.photoeditor.pipcamera3d.ui.MainActivity;

/** More apps: the store's list of the publisher's apps, Amazon scheme on Amazon devices. */
public class MoreAppsClickListener implements View.OnClickListener {
    public MainActivity activity;

    public MoreAppsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The Amazon URI uses the lower-cased package name with showAll=1. The market URI searches
        // by the publisher name from resources, and Uri.encode escapes it, so a space becomes %20.
        if (AmazonDeviceCheck.isAmazonDevice(activity.getApplicationContext()))
            intent.setData(Uri.parse("amzn://apps/android?showAll=1&p=" + activity.getPackageName().toLowerCase()));
        else
            intent.setData(Uri.parse("market://search?q=pub:" + Uri.encode(activity.getString(R.string.publisher_name))));
        // If no app handles the chosen scheme, startActivity throws ActivityNotFoundException; a
        // toast is shown instead of the activity crashing.
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "No app store is installed", Toast.LENGTH_LONG).show();
        }
    }
}
