package unnamed;

/**
 * The path of the file that EffectDownloader wrote.
 */
public class EffectResult {
    public String path;

    public EffectResult(String path) {
        this.path = path;
    }
}
