/*
 * Colour effects for an ImageView in the PIP editor, each made by tone from a saturation,
 * per-channel scales and a shared offset. The effect is a ColorMatrixColorFilter set on the view,
 * so the bitmap itself is never changed. Since setColorFilter replaces the previous filter,
 * effects do not stack: the last one applied wins, and applyEffectNone removes it.
 */
package unnamed;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * The colour effects of the PIP editor: applyEffectNone clears the filter, and each applyEffect n
 * gives the view its own ColorMatrix filter.
 */
public class ImageEffects {

    public static void applyEffectNone(ImageView view) {
        view.clearColorFilter();
    }

    /** Grey. */
    public static void applyEffect1(ImageView view) {
        // Saturation 0 turns every pixel to its grey luminance; unit scales and zero offset leave
        // that grey unchanged.
        tone(view, 0, 1, 1, 1, 0);
    }

    /** Sepia. */
    public static void applyEffect2(ImageView view) {
        tone(view, 0, 1.2f, 1, 0.75f, 0);
    }

    /** Inverted. */
    public static void applyEffect3(ImageView view) {
        // Each channel becomes 255 minus its value, so 200 turns into 55 and 0 into 255, with hues
        // kept at full saturation.
        tone(view, 1, -1, -1, -1, 255);
    }

    /** Warm. */
    public static void applyEffect4(ImageView view) {
        tone(view, 1, 1.2f, 1.05f, 0.8f, 0);
    }

    /** Cool. */
    public static void applyEffect5(ImageView view) {
        tone(view, 1, 0.8f, 1, 1.25f, 0);
    }

    /** Faded. */
    public static void applyEffect6(ImageView view) {
        // A channel of 0 ends at 40 and one of 255 at 0.8 × 255 + 40 = 244, which squeezes the
        // range and lifts the shadows.
        tone(view, 0.6f, 0.8f, 0.8f, 0.8f, 40);
    }

    /** Vivid. */
    public static void applyEffect7(ImageView view) {
        tone(view, 2, 1, 1, 1, 0);
    }

    /** Bright. */
    public static void applyEffect8(ImageView view) {
        // Adds 50 to each channel; values past 255 are clamped, so 230 and 255 both end at 255.
        tone(view, 1, 1, 1, 1, 50);
    }

    /** Dark. */
    public static void applyEffect9(ImageView view) {
        tone(view, 1, 0.65f, 0.65f, 0.65f, 0);
    }

    /** High contrast. */
    public static void applyEffect10(ImageView view) {
        // Stretches around mid-grey: 128 × 1.5 − 64 = 128 stays put, 200 becomes 236, and 40
        // becomes −4, which is clamped to 0.
        tone(view, 1, 1.5f, 1.5f, 1.5f, -64);
    }

    /** Low contrast. */
    public static void applyEffect11(ImageView view) {
        tone(view, 1, 0.6f, 0.6f, 0.6f, 51);
    }

    /** Red. */
    public static void applyEffect12(ImageView view) {
        tone(view, 1, 1.3f, 0.8f, 0.8f, 0);
    }

    /** Green. */
    public static void applyEffect13(ImageView view) {
        tone(view, 1, 0.8f, 1.3f, 0.8f, 0);
    }

    /** Blue. */
    public static void applyEffect14(ImageView view) {
        tone(view, 1, 0.8f, 0.8f, 1.3f, 0);
    }

    /** Purple. */
    public static void applyEffect15(ImageView view) {
        tone(view, 1, 1.2f, 0.7f, 1.2f, 0);
    }

    /** Noir. */
    public static void applyEffect16(ImageView view) {
        tone(view, 0, 1.6f, 1.6f, 1.6f, -80);
    }

    /** Vintage. */
    public static void applyEffect17(ImageView view) {
        tone(view, 0.5f, 1.1f, 0.95f, 0.7f, 20);
    }

    /** Night vision. */
    public static void applyEffect18(ImageView view) {
        tone(view, 0, 0.4f, 1.3f, 0.4f, 0);
    }

    /** Golden. */
    public static void applyEffect19(ImageView view) {
        tone(view, 0.7f, 1.3f, 1.1f, 0.5f, 10);
    }

    /** Pastel. */
    public static void applyEffect20(ImageView view) {
        tone(view, 0.4f, 1, 1, 1, 60);
    }

    /** Grey negative. */
    public static void applyEffect21(ImageView view) {
        // Greys first (saturation 0) and then inverts, giving a black-and-white negative.
        tone(view, 0, -1, -1, -1, 255);
    }

    /** Cyan. */
    public static void applyEffect22(ImageView view) {
        tone(view, 1, 0.6f, 1.1f, 1.2f, 0);
    }

    /**
     * Sets the saturation, then scales red, green and blue and adds the offset to each.
     */
    public static void tone(ImageView view, float saturation, float r, float g, float b, float offset) {
        // The matrix starts as identity, so setSaturation then defines the whole first stage.
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturation);
        // postConcat applies this scale-and-offset matrix after the saturation stage. In each
        // 5-value row, the fifth entry is an offset in the 0–255 range, and the last row leaves
        // alpha unchanged.
        matrix.postConcat(new ColorMatrix(new float[]{r, 0, 0, 0, offset, 0, g, 0, 0, offset,
                0, 0, b, 0, offset, 0, 0, 0, 1, 0}));
        view.setColorFilter(new ColorMatrixColorFilter(matrix));
    }
}
