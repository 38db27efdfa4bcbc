package com.garrilix.common.bean.ccy;

/** One row of the permission page: icon, name and state ("true" when granted). */
public class ItemStringBean {
    private final int imgSrc;
    private final String permissName;
    /**
     * A string, not a boolean: only the text "true" means granted, so compare with equals.
     */
    private final String permissStats;

    public ItemStringBean(int imgSrc, String permissName, String permissStats) {
        this.imgSrc = imgSrc;
        this.permissName = permissName;
        this.permissStats = permissStats;
    }

    public int getImgSrc() {
        return imgSrc;
    }

    public String getPermissName() {
        return permissName;
    }

    public String getPermissStats() {
        return permissStats;
    }
}
