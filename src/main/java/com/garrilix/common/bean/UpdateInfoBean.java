package com.garrilix.common.bean;

/** The newest app version (/Index/appUpdate). */
public class UpdateInfoBean {
    /**
     * 0 when the answer carries no version.
     */
    public int version;
}
