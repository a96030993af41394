/*
 * Supplies the overlay-frame thumbnail grid from a list of drawable resource ids, building each
 * cell with the shared cell helper. The selected index is kept in the activity, not here. Each
 * getView compares the position with it, so the white mark only moves after the selection changes
 * and notifyDataSetChanged is called.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.valtetor.mania.photoeditor.pipcamera3d.ui.StickerTextActivity;

import java.util.ArrayList;

/**
 * The overlay frame thumbnails; the activity's selected position is marked.
 */
public class FrameAdapter extends BaseAdapter {
    public StickerTextActivity activity;
    public ArrayList<Integer> thumbIds;

    public FrameAdapter(StickerTextActivity activity, ArrayList<Integer> thumbIds) {
        this.activity = activity;
        this.thumbIds = thumbIds;
    }

    @Override
    public int getCount() {
        return thumbIds.size();
    }

    @Override
    public Object getItem(int position) {
        return thumbIds.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The selection is read from the activity on every call, so a redraw always reflects the
        // latest selected position.
        return cell(activity, thumbIds.get(position), position == StickerTextActivity.getSelectedPosition(activity));
    }

    /** A thumbnail cell, on white when it is the selected one; the magic icons use it too. */
    static ImageView cell(Context context, int resId, boolean selected) {
        // A new ImageView is built on every call and convertView is not reused, so a cell never
        // keeps a white background from an earlier position.
        ImageView imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        imageView.setPadding(6, 6, 6, 6);
        imageView.setImageResource(resId);
        if (selected) {
            imageView.setBackgroundColor(Color.WHITE);
        }
        return imageView;
    }
}
