/*
 * Each record pairs a title with gold, kept as a string, and a time held as a long.
 */
package com.garrilix.common.model.callshow;

import java.util.List;

/** Gold and withdraw records (JiXingLaiDian/flowList). */
public class WithdrawalsRecordModel {
    public static class Result {
        public List<Record> list;

        public static class Record {
            public String title;
            public String gold;
            public long time;
        }
    }
}
