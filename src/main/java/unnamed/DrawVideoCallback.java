package unnamed;

/**
 * Hears the draw-video feed: page changes (each also a swipe), pause and play; and the red-packet ring's reward.
 */
public interface DrawVideoCallback {
    void onReward();

    void onPauseVideo();

    void onResumeVideo();

    /**
     * Called on every page change, just before onPageChanged.
     */
    void onSspPageAd();

    void onPageChanged(int position);
}
