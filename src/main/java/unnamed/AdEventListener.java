package unnamed;

/**
 * Hears a reward ad's events: "RewardVideoErrorFull" when it closed without the reward.
 */
public interface AdEventListener {
    void onEcpmReport(float ecpm, String posId);

    /**
     * AdRequest sends only "RewardVideoErrorFull" here, when an ad closes without its reward.
     */
    void onAdEvent(String event);
}
