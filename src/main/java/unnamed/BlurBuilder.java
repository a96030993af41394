package unnamed;

import android.graphics.Bitmap;

/**
 * Blurs a copy of a bitmap at a set radius with SimpleBlur; radius 0 only copies it.
 */
public class BlurBuilder {
    public Bitmap bitmap;
    public int radius;

    public BlurBuilder(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public Bitmap build() {
        return SimpleBlur.blur(bitmap, 1f, radius);
    }
}
