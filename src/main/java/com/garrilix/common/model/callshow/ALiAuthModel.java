package com.garrilix.common.model.callshow;

/** Alipay sign-in auth string (AliPay/authStr). */
public class ALiAuthModel {
    public static class Result {
        /**
         * Null when the answer has no authStr field.
         */
        public String authStr;
    }
}
