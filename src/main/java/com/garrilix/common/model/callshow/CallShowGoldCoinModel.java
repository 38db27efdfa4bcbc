package com.garrilix.common.model.callshow;

import java.util.List;

/** Withdraw page (JiXingLaiDian/flow): the amounts one can withdraw. */
public class CallShowGoldCoinModel {
    public static class Result {
        public List<L> lList;

        public static class L {
            public String id;
            public double money;
            public int isVerifyPhone;
            public String captchaId;
            public String verifyModel;
            /** Local: the chosen amount. */
            public boolean isSelect;

            @Override
            public String toString() {
                return id + ":" + money;
            }
        }
    }
}
