/*
 * A progress dialog the user cannot dismiss, set up through ProgressPopupBuilder's chained
 * setters.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * A progress dialog built with ProgressPopupBuilder.
 */
public class ProgressPopup extends ProgressDialog {

    public ProgressPopup(Context context) {
        super(context);
        // Non-cancelable: Back and outside touches do not close it, so the code that shows it must
        // dismiss it.
        setCancelable(false);
    }

    /**
     * Each setter changes the one popup made in the constructor and returns the builder for
     * chaining; build returns that same instance.
     */
    public static class ProgressPopupBuilder {
        public ProgressPopup popup;

        public ProgressPopupBuilder(Context context) {
            popup = new ProgressPopup(context);
        }

        public ProgressPopupBuilder title(String title) {
            popup.setTitle(title);
            return this;
        }

        public ProgressPopupBuilder content(String content) {
            popup.setMessage(content);
            return this;
        }

        public ProgressPopupBuilder progress(boolean indeterminate, int max) {
            popup.setIndeterminate(indeterminate);
            // The max only matters when indeterminate is false; otherwise the bar just animates.
            popup.setMax(max);
            return this;
        }

        public ProgressPopup build() {
            return popup;
        }
    }
}
