// Plain stand-in for the GDT (Tencent) ad SDK's ad screen PortraitADActivity: App.java only checks activities against it.
package com.qq.e.ads;

public class PortraitADActivity extends android.app.Activity {
}
