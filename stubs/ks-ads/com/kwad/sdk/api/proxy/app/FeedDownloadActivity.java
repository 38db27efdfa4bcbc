// Plain stand-in for the Kuaishou (KS) ad SDK's ad screen FeedDownloadActivity: App.java only checks activities against it.
package com.kwad.sdk.api.proxy.app;

public class FeedDownloadActivity extends android.app.Activity {
}
