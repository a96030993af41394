package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

/** Renders an ImageFilter on the CPU, on the calling thread. */
public class FilterRenderer {
    ImageFilter filter;

    public FilterRenderer(Context context) {
    }

    public void setFilter(ImageFilter filter) {
        this.filter = filter;
    }

    /** Nothing to schedule: renderBitmap renders at once. */
    public void requestRender() {
    }

    /** Returns the filter applied to a copy of the bitmap. */
    public Bitmap renderBitmap(Bitmap bitmap) {
        return filter.apply(bitmap);
    }
}
