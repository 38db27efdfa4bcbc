package com.garrilix.common.model.callshow;

/** Gold and withdraw records (JiXingLaiDian/flowList). */
public class WithdrawalsRecordModel {
    public static class Result {
    }
}
