package unnamed;

/** Sets a filter's strength from a percentage: 100 is the filter's unit strength. */
public class EffectAdjuster {
    ImageFilter filter;

    public EffectAdjuster(ImageFilter filter) {
        this.filter = filter;
    }

    public void adjust(int percent) {
        filter.setStrength(percent / 100f);
    }
}
