// Plain stand-in for the content SDK's screen-size helper, under the obfuscated class and member names the code calls.
package com.bytedance.sdk.dp.utils;

import android.content.Context;
import android.content.res.Resources;

public class u15e2 {
    /** Screen width in px. */
    public static int ჵ(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Screen height in px. */
    public static int ᠽ(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** px to dp. */
    public static int ᡶ(float px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
