/*
 * The activity argument is accepted but not stored. A click only dismisses the image source
 * dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.valtetor.mania.photoeditor.pipcamera3d.ui.MainActivity;

/** Closes the image source dialog. */
public class CancelClickListener implements View.OnClickListener {
    public Dialog dialog;

    public CancelClickListener(MainActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
