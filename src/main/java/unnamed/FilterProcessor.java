package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Holds the bitmap that the PIP editor's filters work on.
 */
public class FilterProcessor {
    public Bitmap bitmap;

    public FilterProcessor(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setFilterProgress(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
