package unnamed;

import android.graphics.Bitmap;

/** The project's blur: a box blur, one horizontal and one vertical pass of running sums. */
public class SimpleBlur {

    /** A new blurred bitmap; a scale below 1 shrinks it first, a radius below 1 only copies. */
    public static Bitmap blur(Bitmap src, float scale, int radius) {
        if (scale < 1) {
            src = Bitmap.createScaledBitmap(src, Math.max(1, Math.round(src.getWidth() * scale)),
                    Math.max(1, Math.round(src.getHeight() * scale)), true);
        }
        int w = src.getWidth(), h = src.getHeight();
        int[] pix = pixels(src);
        if (radius >= 1) {
            int[] tmp = new int[w * h];
            pass(pix, tmp, w, h, 1, w, radius);
            pass(tmp, pix, h, w, w, 1, radius);
        }
        return bitmap(pix, w, h);
    }

    /** Averages each line of len pixels, step apart, over 2r+1 of them; edge pixels repeat. */
    private static void pass(int[] in, int[] out, int len, int lines, int step, int lineStep,
            int r) {
        int div = 2 * r + 1;
        for (int l = 0; l < lines; l++) {
            int base = l * lineStep, a = 0, red = 0, g = 0, b = 0;
            for (int i = -r; i <= r; i++) {
                int p = in[base + Math.min(Math.max(i, 0), len - 1) * step];
                a += p >>> 24; red += (p >> 16) & 255; g += (p >> 8) & 255; b += p & 255;
            }
            for (int i = 0; i < len; i++) {
                out[base + i * step] =
                        (a / div) << 24 | (red / div) << 16 | (g / div) << 8 | b / div;
                int add = in[base + Math.min(i + r + 1, len - 1) * step];
                int rem = in[base + Math.max(i - r, 0) * step];
                a += (add >>> 24) - (rem >>> 24);
                red += ((add >> 16) & 255) - ((rem >> 16) & 255);
                g += ((add >> 8) & 255) - ((rem >> 8) & 255);
                b += (add & 255) - (rem & 255);
            }
        }
    }

    static int[] pixels(Bitmap src) {
        int w = src.getWidth(), h = src.getHeight();
        int[] pix = new int[w * h];
        src.getPixels(pix, 0, w, 0, 0, w, h);
        return pix;
    }

    static Bitmap bitmap(int[] pix, int w, int h) {
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pix, 0, w, 0, 0, w, h);
        return out;
    }
}
