package unnamed;

import android.graphics.Bitmap;

/** A glass sphere in the middle of the picture, its radius strength times half the short side. */
public class GlassFilter extends ImageFilter {
    static final float REFRACTION = 0.71f;

    @Override
    public Bitmap apply(Bitmap src) {
        int w = src.getWidth(), h = src.getHeight();
        int[] in = SimpleBlur.pixels(src), out = in.clone();
        float radius = strength * Math.min(w, h) / 2;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float nx = (x - w / 2f) / radius, ny = (y - h / 2f) / radius, d = nx * nx + ny * ny;
                if (d >= 1) continue;
                // The view ray (0, 0, -1) refracted by the sphere's normal (nx, ny, nz) shows the
                // whole picture, upside down, inside the ball.
                float f = 2 * ((float) Math.sqrt(1 - REFRACTION * REFRACTION * d)
                        - REFRACTION * (float) Math.sqrt(1 - d));
                int sx = Math.min(Math.max(Math.round((1 - f * nx) / 2 * (w - 1)), 0), w - 1);
                int sy = Math.min(Math.max(Math.round((1 - f * ny) / 2 * (h - 1)), 0), h - 1);
                out[y * w + x] = in[sy * w + sx];
            }
        }
        return SimpleBlur.bitmap(out, w, h);
    }
}
