/*
 * A Runnable, so it can be posted to the main thread from other work. run dismisses the PIP
 * activity's progress dialog through dismissProgressDialogFor, then shows the message as a short
 * toast.
 */
package unnamed;

import android.widget.Toast;

import com.valtetor.mania.photoeditor.pipcamera3d.ui.PipActivity;

/**
 * Closes the PIP editor's progress dialog and shows the message.
 */
public class ErrorRunnable implements Runnable {
    public PipActivity activity;
    public String message;

    public ErrorRunnable(PipActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        PipActivity.dismissProgressDialogFor(activity);
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
