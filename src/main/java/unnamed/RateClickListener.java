package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

/**
 * Rate: this app's store page, with the Amazon scheme on Amazon devices. The home screen's Rate
 * and the share screen's frame both open it.
 */
public class RateClickListener implements View.OnClickListener {
    public Activity activity;

    public RateClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (AmazonDeviceCheck.isAmazonDevice(activity.getApplicationContext()))
            intent.setData(Uri.parse("amzn://apps/android?p=" + activity.getPackageName().toLowerCase()));
        else
            intent.setData(Uri.parse("market://details?id=" + activity.getPackageName().toLowerCase()));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "No app store is installed", Toast.LENGTH_LONG).show();
        }
    }
}
