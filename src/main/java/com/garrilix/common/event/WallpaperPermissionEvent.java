package com.garrilix.common.event;

/**
 * Posted when a reward ad shown by RewardAdPresenter closes.
 */
public class WallpaperPermissionEvent {
    /**
     * WALLPAPER and RING equal SetType's values; RewardAdRequestFinish adds 4 for the ringtone
     * list.
     */
    public static final int DEFAULT = 0;
    public static final int WALLPAPER = 2;
    public static final int RING = 3;
    private final int setType;

    public WallpaperPermissionEvent(int setType) {
        this.setType = setType;
    }

    public int getSetType() {
        return setType;
    }
}
