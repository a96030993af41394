/*
 * Sets the drawing view's colour to the swatch the user taps.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.valtetor.mania.photoeditor.pipcamera3d.ui.StickerTextActivity;

/** A tapped swatch becomes the drawing colour. */
public class MagicTemplateClickListener implements AdapterView.OnItemClickListener {
    public StickerTextActivity activity;

    public MagicTemplateClickListener(StickerTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The colour comes from the adapter's getItem at the tapped position, cast to Integer, so
        // the list must hold colour ints.
        activity.drawingView.setDrawingColor((Integer) activity.magicTemplateAdapter.getItem(position));
    }
}
