package com.garrilix.common.event;

/**
 * Asks the home feed to show its guide of the given step.
 */
public class GuideNextEvent {
    /**
     * Fixed at construction, like the other events.
     */
    private final int step;

    public GuideNextEvent(int step) {
        this.step = step;
    }

    public int getStep() {
        return step;
    }
}
