package com.garrilix.common.model.callshow;

/** The money-tab switch (JiXingLaiDian/getZqIsView): is_view 1 = show the tab. */
public class MainShowMoneyTabModel {
    public static class Result {
        /**
         * 0 when the answer has no is_view.
         */
        public int is_view;
    }
}
