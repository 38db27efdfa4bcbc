package com.garrilix.common.app;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.garrilix.ad.msdk.AdSdkContext;

import unnamed.AppMetaReader;
import unnamed.PolicyUrlProvider;

/**
 * The base Application: it makes itself {@link AppConfig#instance} and keeps the state that the
 * app's lifecycle observer and the consent flow share.
 */
public class AppKT extends Application
{
    protected int mActivityCount;
    protected long mForegroundTime;
    protected long mBackgroundTime;
    protected boolean isDebug;
    /** Suppresses the hot-start splash once (set while the app opens another app's screen). */
    protected boolean skipSplash;
    protected int tipType;
    private boolean fromBackground;

    @Override
    public void onCreate()
    {
        super.onCreate();
        // Set first in onCreate, before anything else here runs.
        AppConfig.instance = this;
        // Taken from the manifest's debuggable flag, not from a build constant.
        isDebug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** Called once the user has accepted the agreement: the acceptance is stored. */
    public void initSdk()
    {
        // Only the acceptance is stored here. isPolicyAccepted reads the same key, which defaults
        // to false.
        PolicyUrlProvider.putBoolean("KEY_POLICY_ACCEPTED", true);
    }

    public void initMSdkModule()
    {
    }

    public boolean isSdkInitialized()
    {
        // True once AdSdkContext.init has run in this process.
        return AdSdkContext.getContext() != null;
    }

    public boolean isPolicyAccepted()
    {
        return PolicyUrlProvider.getBoolean("KEY_POLICY_ACCEPTED", false);
    }

    /** The permission page reports whether it is on screen; nothing reads it. */
    public void setActive(boolean active)
    {
    }

    public void setJumping(boolean jumping)
    {
        // It stays set until a caller sets it false again.
        skipSplash = jumping;
    }

    /** The tips that App shows on the next ad screen: 2 wallpaper, 3 ringtone, 4 reward, else call show. */
    public void setTipType(int tipType)
    {
        this.tipType = tipType;
    }

    public void setFromBackground(boolean fromBackground)
    {
        this.fromBackground = fromBackground;
    }

    public boolean isFromBackground()
    {
        return fromBackground;
    }

    /** No ads while the ad SDK is not set up. */
    public boolean isAdFree()
    {
        return !isSdkInitialized();
    }

    public boolean isDebug()
    {
        return isDebug;
    }

    /** The withdraw page reports that it is in front; nothing reads it. */
    public void setWithdrawPageShowing(boolean showing)
    {
    }

    public String getOaid()
    {
        return "";
    }

    public String getChannel()
    {
        // Read from the manifest meta-data named CHANNEL.
        return AppMetaReader.getMetaData(this, "CHANNEL");
    }
}
