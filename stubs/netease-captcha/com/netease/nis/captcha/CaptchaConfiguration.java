// Stand-in for the NetEase YiDun captcha SDK (not served): the captcha's settings.
package com.netease.nis.captcha;

import android.content.Context;

public class CaptchaConfiguration {
    public enum ModeType { MODE_CAPTCHA, MODE_INTELLIGENT_NO_SENSE }

    final String captchaId;
    final CaptchaListener listener;

    CaptchaConfiguration(Builder b) {
        captchaId = b.captchaId;
        listener = b.listener;
    }

    public static class Builder {
        private String captchaId;
        private CaptchaListener listener;

        public Builder captchaId(String captchaId) {
            this.captchaId = captchaId;
            return this;
        }

        /**
         * The mode, like the timeout and debug flag, is ignored by this stub; the YiDun SDK
         * applies them to the captcha it shows.
         */
        public Builder mode(ModeType mode) {
            return this;
        }

        public Builder listener(CaptchaListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder timeout(long millis) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public CaptchaConfiguration build(Context context) {
            return new CaptchaConfiguration(this);
        }
    }
}
