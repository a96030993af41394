/*
 * One callback per outcome. EffectDownloader calls onError or onEffectLoaded, but never
 * onEffectProgress.
 */
package unnamed;

/**
 * Receives EffectDownloader's callbacks.
 */
public interface EffectListener {
    void onEffectProgress(EffectProgress progress);

    void onError(String text);

    void onEffectLoaded(EffectResult result);
}
