package unnamed;

import android.graphics.Bitmap;

/** An effect that FilterRenderer draws and EffectAdjuster tunes; 1 is its unit strength. */
public abstract class ImageFilter {
    protected float strength = 1;

    public void setStrength(float strength) {
        this.strength = strength;
    }

    /** Returns a new bitmap with the effect; src is left as it is. */
    public abstract Bitmap apply(Bitmap src);
}
