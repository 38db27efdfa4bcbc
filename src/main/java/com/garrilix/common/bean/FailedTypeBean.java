package com.garrilix.common.bean;

/** Which earn-page request failed (its call type). */
public class FailedTypeBean {
    /**
     * Fixed at construction; null only if a caller passes null.
     */
    private final String callType;

    public FailedTypeBean(String callType) {
        this.callType = callType;
    }

    public String getCallType() {
        return callType;
    }
}
