package com.garrilix.common.event;

/**
 * Tells other screens that a home-feed guide was shown (true) or closed (false).
 */
public class ViewGuideEvent {
    /**
     * Fixed at construction: a posted event never changes its state.
     */
    private final boolean shown;

    public ViewGuideEvent(boolean shown) {
        this.shown = shown;
    }
}
