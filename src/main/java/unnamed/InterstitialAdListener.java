package unnamed;

/**
 * Hears the interstitial shown by InterFullSinglePresenter: show, complete, then close.
 */
public interface InterstitialAdListener {
    void onAdShow();

    void onAdClose();

    /**
     * Optional, like onAdError. Listeners that need only show and close can leave both out.
     */
    default void onAdComplete() {
    }

    default void onAdError() {
    }
}
