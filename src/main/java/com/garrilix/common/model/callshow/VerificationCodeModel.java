package com.garrilix.common.model.callshow;

/** Phone code sent (Yidun/sendCode). */
public class VerificationCodeModel {
    /**
     * Empty: only whether the send succeeded is used.
     */
    public static class Result {
    }
}
