package com.garrilix.common.event;

/**
 * What a reward ad unlocks. CALL_SHOW to REWARD equal App's tipType values for the tips shown on the ad screen.
 */
public class SetType {
    /**
     * Renumbering 1 to 4 changes which tip App shows on the ad screen.
     */
    public static final int CALL_SHOW = 1;
    public static final int WALLPAPER = 2;
    public static final int RING = 3;
    public static final int REWARD = 4;
    public static final int RINGTONE = 5;
    public static final int DAI_RING = 6;
}
