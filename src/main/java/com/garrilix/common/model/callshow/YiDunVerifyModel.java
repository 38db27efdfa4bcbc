/*
 * result is true when the backend accepts the captcha.
 */
package com.garrilix.common.model.callshow;

/** Captcha check (Yidun/verify). */
public class YiDunVerifyModel {
    public static class Result {
        public boolean result;
    }
}
