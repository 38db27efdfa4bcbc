/*
 * Carries the earn page's reply as read-only fields: gold is an int count, the withdraw tip
 * gl_tixian is a string, and the red-packet timer and switches are ints.
 */
package com.garrilix.common.bean;

/** Earn page (JiXingLaiDian/index): gold balance, withdraw tip, red-packet timer and switches. */
public class DrawVideoBean {
    private int gold;
    private String gl_tixian;
    private int zj_time;
    private int zj_kai_guan;
    private int zq_tap_num;

    public int getGold() {
        return gold;
    }

    public String getGl_tixian() {
        return gl_tixian;
    }

    public int getZj_time() {
        return zj_time;
    }

    public int getZj_kai_guan() {
        return zj_kai_guan;
    }

    public int getZq_tap_num() {
        return zq_tap_num;
    }
}
