// Plain stand-in for an ad SDK's ad screen (the SDK is an ad service, not rebuilt here).
package com.bytedance.sdk.openadsdk.stub.activity;

import android.app.Activity;

public class Stub_Standard_Portrait_Activity extends Activity {
}
