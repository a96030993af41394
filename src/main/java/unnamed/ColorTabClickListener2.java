/*
 * Inherits every field and all the click handling of ColorTabClickListener1. Its constructor only
 * sets tab to 2 after super, so a click loads the monster set.
 */
package unnamed;

import android.view.View;
import android.widget.GridView;

import com.valtetor.mania.photoeditor.pipcamera3d.ui.StickerTextActivity;

public class ColorTabClickListener2 extends ColorTabClickListener1 {
    public ColorTabClickListener2(StickerTextActivity activity, View own, View second, View third,
                                  View fourth, View fifth, View sixth, GridView grid) {
        super(activity, own, second, third, fourth, fifth, sixth, grid);
        tab = 2;
    }
}
