/*
 * The words sit two levels down, at result.data.data, as a plain string list.
 */
package com.garrilix.common.model.callshow;

import java.util.List;

/** Hot search words (KeXunCaiLing/qskw). */
public class SoundHotListBean {
    public static class Result {
        public Data data;

        public static class Data {
            public List<String> data;
        }
    }
}
