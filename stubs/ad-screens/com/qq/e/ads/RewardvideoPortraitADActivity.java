// Plain stand-in for an ad SDK's ad screen (the SDK is an ad service, not rebuilt here).
package com.qq.e.ads;

import android.app.Activity;

public class RewardvideoPortraitADActivity extends Activity {
}
