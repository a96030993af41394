package unnamed;

import android.graphics.Bitmap;

/** Square blocks, strength times a fifth of the short side wide, each the colour of its centre. */
public class PixelFilter extends ImageFilter {

    @Override
    public Bitmap apply(Bitmap src) {
        int w = src.getWidth(), h = src.getHeight();
        int[] in = SimpleBlur.pixels(src), out = new int[w * h];
        int size = Math.max(1, Math.round(strength * Math.min(w, h) / 5));
        for (int y = 0; y < h; y++) {
            int sy = Math.min(y / size * size + size / 2, h - 1);
            for (int x = 0; x < w; x++) {
                out[y * w + x] = in[sy * w + Math.min(x / size * size + size / 2, w - 1)];
            }
        }
        return SimpleBlur.bitmap(out, w, h);
    }
}
