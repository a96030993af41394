package unnamed;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;

import com.valtetor.mania.photoeditor.pipcamera3d.ui.StickerTextActivity;

/** The text dialog's colour button: a palette dialog; the tapped swatch becomes the text colour. */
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
        GridView grid = new GridView(activity);
        grid.setNumColumns(8);
        adapter = new MagicTemplateAdapter(activity, StickerTextActivity.buildColorList());
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(this);
        dialog.setContentView(grid);
        dialog.show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.textColor = (Integer) adapter.getItem(position);
        activity.textInput.setTextColor(activity.textColor);
        dialog.dismiss();
    }
}
