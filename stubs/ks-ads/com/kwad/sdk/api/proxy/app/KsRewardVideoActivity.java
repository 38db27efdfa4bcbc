// Plain stand-in for the Kuaishou (KS) ad SDK's ad screen KsRewardVideoActivity: App.java only checks activities against it.
package com.kwad.sdk.api.proxy.app;

public class KsRewardVideoActivity extends android.app.Activity {
}
