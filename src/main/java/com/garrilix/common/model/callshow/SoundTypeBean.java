/*
 * Columns sit three levels down, at result.data.data.cols, and each column is a targetid and a
 * name.
 */
package com.garrilix.common.model.callshow;

import java.util.List;

/** Sound columns (KeXunCaiLing/lanMuZiYuan). */
public class SoundTypeBean {
    public static class Result {
        public Data data;

        public static class Data {
            public Data_2 data;

            public static class Data_2 {
                public List<Col> cols;

                public static class Col {
                    public String targetid;
                    public String name;
                }
            }
        }
    }
}
