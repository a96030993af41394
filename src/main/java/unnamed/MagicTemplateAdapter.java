/*
 * Supplies a strip of colour swatches, each a plain View filled from the colours list, and returns
 * the raw colour from getItem so a tap can use it directly.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valtetor.mania.photoeditor.pipcamera3d.ui.StickerTextActivity;

import java.util.ArrayList;

/**
 * One swatch per palette colour; getItem returns the colour.
 */
public class MagicTemplateAdapter extends BaseAdapter {
    public StickerTextActivity activity;
    /**
     * An untyped list; getView casts each element to Integer, so any other element type throws
     * ClassCastException when its swatch is drawn.
     */
    public ArrayList colors;

    public MagicTemplateAdapter(StickerTextActivity activity, ArrayList colors) {
        this.activity = activity;
        this.colors = colors;
    }

    @Override
    public int getCount() {
        return colors.size();
    }

    @Override
    public Object getItem(int position) {
        return colors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new drawable and view are made on every call, so no swatch shares state with another.
        GradientDrawable swatch = new GradientDrawable();
        swatch.setColor((Integer) colors.get(position));
        // A 2 px grey stroke outlines each swatch.
        swatch.setStroke(2, Color.GRAY);
        View view = new View(activity);
        view.setBackground(swatch);
        // The width is 40 dp converted to pixels (density 2.0 gives 80 px), and the height fills
        // the parent strip.
        view.setLayoutParams(new ViewGroup.LayoutParams(
                (int) (40 * activity.getResources().getDisplayMetrics().density),
                ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }
}
