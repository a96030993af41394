/*
 * Supplies the magic-brush icon strip. The selected index is stored here, and cells are drawn with
 * FrameAdapter.cell, so they look like the frame thumbnails.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valtetor.mania.photoeditor.pipcamera3d.ui.StickerTextActivity;

import java.util.ArrayList;

/**
 * The magic brush icons; the selected one is marked.
 */
public class MagicIconAdapter extends BaseAdapter {
    public StickerTextActivity activity;
    public ArrayList<Integer> iconIds;
    /**
     * Starts at 0, so the first icon is marked before any choice is made.
     */
    public int selectedPosition = 0;

    public MagicIconAdapter(StickerTextActivity activity, ArrayList<Integer> iconIds) {
        this.activity = activity;
        this.iconIds = iconIds;
    }

    /**
     * Only stores the index; the white mark moves when the caller calls notifyDataSetChanged and
     * the cells are redrawn.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public int getCount() {
        return iconIds.size();
    }

    @Override
    public Object getItem(int position) {
        return iconIds.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call builds a fresh cell, so unselected cells never keep an old background.
        return FrameAdapter.cell(activity, iconIds.get(position), position == selectedPosition);
    }
}
