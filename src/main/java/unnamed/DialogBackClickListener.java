/*
 * Holds only the dialog, since the sticker activity argument is not stored. A click dismisses the
 * dialog and does nothing else.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.valtetor.mania.photoeditor.pipcamera3d.ui.StickerTextActivity;

/** The sticker dialog's back button: closes the dialog. */
public class DialogBackClickListener implements View.OnClickListener {
    public Dialog dialog;

    public DialogBackClickListener(StickerTextActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
