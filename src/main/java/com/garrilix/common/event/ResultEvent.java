package com.garrilix.common.event;

/**
 * Posted when a reward ad requested with code type closes; setType is what the ad was for.
 */
public class ResultEvent {
    /**
     * The code type the ad was requested with; setType holds a SetType value.
     */
    private final int type;
    private final int setType;

    public ResultEvent(int type, int setType) {
        this.type = type;
        this.setType = setType;
    }

    public int getType() {
        return type;
    }

    public int getSetType() {
        return setType;
    }
}
