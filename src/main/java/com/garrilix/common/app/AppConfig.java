package com.garrilix.common.app;

/** Where the code reaches the running Application (a Context that also runs the consent steps). */
public final class AppConfig
{
    /**
     * Null until AppKT.onCreate runs, where it is set.
     */
    public static AppKT instance;

    private AppConfig()
    {
    }
}
