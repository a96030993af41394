/*
 * A click first passes this tab's own indicator, followed by the other five, to
 * callShowOnlyFirstView. It then loads the sticker set chosen by tab into the activity. Finally it
 * wraps getStickerIds in a new StickerAdapter, stores that through setStickerAdapter and puts the
 * returned adapter on the grid. Because the set loads before getStickerIds is read, the adapter is
 * built after the load. Subclasses change only tab, so all six tabs share this onClick.
 */
package unnamed;

import android.view.View;
import android.widget.GridView;

import com.valtetor.mania.photoeditor.pipcamera3d.ui.StickerTextActivity;

/**
 * Tab n of the sticker dialog (1 set A, 2 monsters, 3 L, 4 candy, 5 S, 6 B): marks its own
 * indicator and fills the grid with its set; this is tab 1.
 */
public class ColorTabClickListener1 implements View.OnClickListener {
    public StickerTextActivity activity;
    public View own, second, third, fourth, fifth, sixth;
    public GridView grid;
    /**
     * The subclasses overwrite this with 2 to 6.
     */
    public int tab = 1;

    public ColorTabClickListener1(StickerTextActivity activity, View own, View second, View third,
                                  View fourth, View fifth, View sixth, GridView grid) {
        this.activity = activity;
        this.own = own;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.grid = grid;
    }

    @Override
    public void onClick(View v) {
        StickerTextActivity.callShowOnlyFirstView(activity, own, second, third, fourth, fifth, sixth);
        switch (tab) {
            case 1:
                StickerTextActivity.callLoadStickerSetA(activity);
                break;
            case 2:
                StickerTextActivity.callLoadMonsterStickers(activity);
                break;
            case 3:
                StickerTextActivity.callLoadLStickers(activity);
                break;
            case 4:
                StickerTextActivity.callLoadCandyStickers(activity);
                break;
            case 5:
                StickerTextActivity.callLoadSStickers(activity);
                break;
            // Reached by tab 6 and by any value outside 1 to 5.
            default:
                StickerTextActivity.callLoadBStickers(activity);
        }
        grid.setAdapter(StickerTextActivity.setStickerAdapter(activity, new StickerAdapter(
                activity.getApplicationContext(), StickerTextActivity.getStickerIds(activity))));
    }
}
