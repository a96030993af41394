package unnamed;

/**
 * Progress of an EffectDownloader pick, as EffectListener.onEffectProgress receives it.
 */
public class EffectProgress {
}
