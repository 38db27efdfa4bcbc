package unnamed;

/**
 * Told how a reward-ad tips dialog ended.
 */
public interface RewardCallback {
    void onResult(int type);
}
