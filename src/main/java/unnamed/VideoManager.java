package unnamed;

/** The draw-video feed's reward cycles: each reward starts a new one; release ends the session. */
public final class VideoManager {
    private static VideoManager instance;
    private int rewardCount;

    public static synchronized VideoManager getInstance() {
        if (instance == null) instance = new VideoManager();
        return instance;
    }

    public void onRewardStart() {
        // The count is only logged. It starts again at zero after release drops the instance.
        rewardCount++;
        AdLogger.log("VideoManager", "reward cycle " + rewardCount);
    }

    public void release() {
        // The next getInstance builds a fresh manager.
        instance = null;
    }
}
