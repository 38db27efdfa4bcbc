// Stand-in for the NetEase YiDun captcha SDK (not served): the user passes every captcha; the
// listener gets a validate token for the captcha id, which the backend checks.
package com.netease.nis.captcha;

import android.os.Handler;
import android.os.Looper;

public class Captcha {
    public enum CloseType { USER_CLOSE, VERIFY_SUCCESS_CLOSE, TIP_CLOSE }

    private static final Captcha INSTANCE = new Captcha();
    private CaptchaConfiguration config;

    public static Captcha getInstance() {
        return INSTANCE;
    }

    public Captcha init(CaptchaConfiguration config) {
        this.config = config;
        return this;
    }

    public void validate() {
        CaptchaListener l = config.listener;
        String token = "validate-" + config.captchaId;
        // Always passes with no challenge shown; YiDun shows the user one.
        new Handler(Looper.getMainLooper()).post(() -> {
            l.onReady();
            l.onValidate("true", token, "");
            l.onClose(CloseType.VERIFY_SUCCESS_CLOSE);
        });
    }
}
