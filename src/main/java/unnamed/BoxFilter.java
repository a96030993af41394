package unnamed;

import android.graphics.Bitmap;

/** A box blur whose radius is strength times a fortieth of the short side. */
public class BoxFilter extends ImageFilter {

    @Override
    public Bitmap apply(Bitmap src) {
        int side = Math.min(src.getWidth(), src.getHeight());
        return SimpleBlur.blur(src, 1, Math.round(strength * side / 40));
    }
}
