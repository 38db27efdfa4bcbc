package unnamed;

/**
 * Hears the draw-video feed: page changes (each also a swipe), pause and play.
 */
public interface RewardCallback2 {
    void onPauseVideo();

    void onResumeVideo();

    void onSspPageAd();

    void onPageChanged(int position);
}
