package com.garrilix.common.bean;

/** Gold of a red packet (JiXingLaiDian/getZjRed, getFirstTapRed). */
public class DvCircleRedBean {
    /**
     * 0 when the answer carries no gold.
     */
    private int gold;

    public int getGold() {
        return gold;
    }
}
