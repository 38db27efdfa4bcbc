// Plain stand-in for the GDT (Tencent) ad SDK's ad screen RewardvideoPortraitADActivity: App.java only checks activities against it.
package com.qq.e.ads;

public class RewardvideoPortraitADActivity extends android.app.Activity {
}
