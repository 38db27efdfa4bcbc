/*
 * Holds the app config the backend sends, in private fields with getters and no setters, so code
 * can read a loaded config but not change it. The field names keep the server's keys: camel case
 * for the two video switches and snake case for the rest.
 */
package com.garrilix.common.bean;

/** Server config of the app (pref KEY_APP_CONFIG_INFO): ad rates and switches, guide type, feed switches. */
public class AppConfigBean {
    private int videoTextTipsSwitch;
    private int videoSwitch;
    /**
     * The rate and switch fields come in pairs by prefix: ssp_ad, ssp_cp and wz_cp each have an
     * int rate and a boolean switch.
     */
    private int ssp_ad_rate;
    private int ssp_cp_rate;
    private int wz_cp_rate;
    private int guide_switch;
    private boolean ssp_is_view;
    private boolean ssp_ad_switch;
    private boolean ssp_cp_switch;
    private boolean wz_cp_switch;
    private String app_beian;

    public int getVideoTextTipsSwitch() {
        return videoTextTipsSwitch;
    }

    public int getVideoSwitch() {
        return videoSwitch;
    }

    public int getSsp_ad_rate() {
        return ssp_ad_rate;
    }

    public int getSsp_cp_rate() {
        return ssp_cp_rate;
    }

    public int getWz_cp_rate() {
        return wz_cp_rate;
    }

    public int getGuide_switch() {
        return guide_switch;
    }

    public boolean isSsp_is_view() {
        return ssp_is_view;
    }

    public boolean isSsp_ad_switch() {
        return ssp_ad_switch;
    }

    public boolean isSsp_cp_switch() {
        return ssp_cp_switch;
    }

    public boolean isWz_cp_switch() {
        return wz_cp_switch;
    }

    public String getApp_beian() {
        return app_beian;
    }
}
