package com.garrilix.common.bean;

/** The server's app config. */
public class AppConfigBean
{
    private int videoTextTipsSwitch;
    private int videoSwitch;

    public int getVideoTextTipsSwitch()
    {
        return videoTextTipsSwitch;
    }

    public int getVideoSwitch()
    {
        return videoSwitch;
    }
}
