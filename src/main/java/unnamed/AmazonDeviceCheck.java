package unnamed;

import android.content.Context;
import android.os.Build;

/** Tells Amazon devices, whose store takes amzn:// links, from the others. */
public class AmazonDeviceCheck {
    public static boolean isAmazonDevice(Context context) {
        return "Amazon".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
