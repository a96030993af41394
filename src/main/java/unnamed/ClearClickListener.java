/*
 * On a click, asks the sticker activity's drawingView to reset. drawingView is read at click time,
 * so it must exist by then.
 */
package unnamed;

import android.view.View;

import com.valtetor.mania.photoeditor.pipcamera3d.ui.StickerTextActivity;

/** Clears the drawing. */
public class ClearClickListener implements View.OnClickListener {
    public StickerTextActivity activity;

    public ClearClickListener(StickerTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.drawingView.resetDrawing();
    }
}
