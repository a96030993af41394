package unnamed;

import android.graphics.Bitmap;

/** A zoom blur: each pixel averages samples on its line to (x, y), which itself stays sharp. */
public class LineBlur {
    static final int SAMPLES = 10;

    /** The samples lie strength times the distance to (x, y) apart, on the way to it. */
    public static Bitmap blur(Bitmap src, float x, float y, float strength) {
        int w = src.getWidth(), h = src.getHeight();
        int[] in = SimpleBlur.pixels(src), out = new int[w * h];
        for (int py = 0; py < h; py++) {
            for (int px = 0; px < w; px++) {
                float dx = (x - px) * strength, dy = (y - py) * strength;
                int a = 0, r = 0, g = 0, b = 0;
                for (int i = 0; i < SAMPLES; i++) {
                    int sx = Math.min(Math.max(Math.round(px + dx * i), 0), w - 1);
                    int sy = Math.min(Math.max(Math.round(py + dy * i), 0), h - 1);
                    int p = in[sy * w + sx];
                    a += p >>> 24; r += (p >> 16) & 255; g += (p >> 8) & 255; b += p & 255;
                }
                out[py * w + px] = (a / SAMPLES) << 24 | (r / SAMPLES) << 16
                        | (g / SAMPLES) << 8 | b / SAMPLES;
            }
        }
        return SimpleBlur.bitmap(out, w, h);
    }
}
