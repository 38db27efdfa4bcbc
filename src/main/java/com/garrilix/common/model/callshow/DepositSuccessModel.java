package com.garrilix.common.model.callshow;

/** Withdraw accepted (Users/withdraw). */
public class DepositSuccessModel {
    /**
     * Empty: only whether the call succeeded is used.
     */
    public static class Result {
    }
}
