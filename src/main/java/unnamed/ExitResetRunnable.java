package unnamed;

import com.valtetor.mania.photoeditor.pipcamera3d.ui.MainActivity;

/** Ends the two seconds in which a second back press leaves the app. */
public class ExitResetRunnable implements Runnable {
    public MainActivity activity;

    public ExitResetRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.doubleBackToExitPressedOnce = false;
    }
}
