/*
 * Each tap of the colour button builds a new dialog with no title. It holds a horizontal row, 48
 * dp high, of swatches from StickerTextActivity.buildColorList(), with this object as the row's
 * item listener. Picking a swatch stores its Integer colour on the activity, recolours the text
 * input at once and closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;

import com.valtetor.mania.photoeditor.pipcamera3d.ui.StickerTextActivity;
import com.valtetor.mania.photoeditor.pipcamera3d.widget.HorizontalListView;

/**
 * The text dialog's colour button: a row of the palette's swatches, as in the drawing panel; the
 * tapped one becomes the text colour.
 */
public class TextColorClickListener implements View.OnClickListener, AdapterView.OnItemClickListener {
    public StickerTextActivity activity;
    public Dialog dialog;
    public MagicTemplateAdapter adapter;

    public TextColorClickListener(StickerTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        HorizontalListView row = new HorizontalListView(activity, null);
        adapter = new MagicTemplateAdapter(activity, StickerTextActivity.buildColorList());
        row.setAdapter(adapter);
        row.setOnItemClickListener(this);
        dialog.setContentView(row, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (48 * activity.getResources().getDisplayMetrics().density)));
        dialog.show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads from the newest dialog's adapter, because both fields are replaced each time the
        // dialog opens.
        activity.textColor = (Integer) adapter.getItem(position);
        activity.textInput.setTextColor(activity.textColor);
        dialog.dismiss();
    }
}
