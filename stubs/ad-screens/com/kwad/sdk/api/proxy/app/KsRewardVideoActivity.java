// Plain stand-in for an ad SDK's ad screen (the SDK is an ad service, not rebuilt here).
package com.kwad.sdk.api.proxy.app;

import android.app.Activity;

public class KsRewardVideoActivity extends Activity {
}
