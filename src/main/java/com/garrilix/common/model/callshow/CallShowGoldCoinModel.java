package com.garrilix.common.model.callshow;

import java.util.List;

/** Withdraw page (JiXingLaiDian/flow): the amounts one can withdraw. */
public class CallShowGoldCoinModel {
    public static class Result {
        /**
         * Null, not an empty list, when the answer has no lList.
         */
        public List<L> lList;
        public boolean isVerifyCaptcha;
        /** The balance in yuan; wxIsBn / zfIsBn: "true" once WeChat / Alipay is bound. */
        public String glTixianYuan;
        public String wxIsBn;
        public String zfIsBn;
        /** Pages of the rules popup and its service button, and the link the share button sends. */
        public String withdrawTip;
        public String ruleUrl;
        public String shareLink;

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
                // For example id "7" with money 0.3 gives "7:0.3".
                return id + ":" + money;
            }
        }
    }
}
