package com.garrilix.common.event;

/**
 * Posted when the earn-money reward ad closes: setType is SetType.REWARD with the reward value when it was earned.
 */
public class DpRewardEvent {
    private final int type;
    private final int setType;
    /**
     * Read it only when setType is SetType.REWARD and the reward was earned.
     */
    private final int value;

    public DpRewardEvent(int type, int setType, int value) {
        this.type = type;
        this.setType = setType;
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public int getSetType() {
        return setType;
    }

    public int getValue() {
        return value;
    }
}
