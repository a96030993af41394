/*
 * Acts according to the host activity's type: the sticker editor saves, and any other host is cast
 * to DisplayImageActivity and shares its image.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.valtetor.mania.photoeditor.pipcamera3d.ui.DisplayImageActivity;
import com.valtetor.mania.photoeditor.pipcamera3d.ui.StickerTextActivity;

/**
 * The viewer's share; in the sticker editor it saves (once until ShareActivity returns), which
 * leads to the share screen.
 */
public class ShareClickListener implements View.OnClickListener {
    public Activity activity;

    public ShareClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity instanceof StickerTextActivity) {
            StickerTextActivity editor = (StickerTextActivity) activity;
            // A zero timestamp is the gate. Setting it to the current time makes later taps do
            // nothing until it is reset to 0.
            if (StickerTextActivity.getResultTimestamp(editor) == 0) {
                StickerTextActivity.setResultTimestamp(editor, System.currentTimeMillis());
                // Sticker borders are drawn only while selected, so selections are cleared before
                // the saving dialog opens.
                StickerTextActivity.clearTextSelections();
                StickerTextActivity.callShowSavingDialog(editor);
            }
        } else {
            DisplayImageActivity.callShareImage((DisplayImageActivity) activity);
        }
    }
}
