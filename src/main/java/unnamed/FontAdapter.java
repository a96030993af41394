/*
 * Each cell is a new TextView that reads Text in white on dark grey, centred, with its typeface
 * loaded from the asset path at that position. convertView is never reused, so every getView
 * builds a view and loads the font again. Items are the file names themselves, and ids are the
 * positions.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * One cell per font file in assets, showing a sample word in that font.
 */
public class FontAdapter extends BaseAdapter {
    public Context context;
    public String[] fontFiles;

    public FontAdapter(Context context, String[] fontFiles) {
        this.context = context;
        this.fontFiles = fontFiles;
    }

    @Override
    public int getCount() {
        return fontFiles.length;
    }

    @Override
    public Object getItem(int position) {
        return fontFiles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = new TextView(context);
        textView.setText("Text");
        // The size is in scaled pixels, while the padding values are raw pixels.
        textView.setTextSize(24.0f);
        textView.setTextColor(Color.WHITE);
        textView.setBackgroundColor(Color.DKGRAY);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(8, 16, 8, 16);
        // Each entry must be an asset path, because Typeface.createFromAsset throws for a name it
        // cannot find.
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(), fontFiles[position]));
        return textView;
    }
}
