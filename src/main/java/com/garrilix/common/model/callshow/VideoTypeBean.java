/*
 * Video columns use the same three-level nesting as the sound ones, result.data.data.cols, and add
 * a local select flag to each column.
 */
package com.garrilix.common.model.callshow;

import java.util.List;

/** Video columns (KeXunShiPing/lanMuZiYuan). */
public class VideoTypeBean {
    public static class Result {
        public Data data;

        public static class Data {
            public Data_2 data;

            public static class Data_2 {
                public List<Col> cols;

                public static class Col {
                    public String targetid;
                    public String name;
                    /** Local: the selected tab. */
                    public boolean select;

                    /**
                     * select is also public, so code can set it directly as well as read it
                     * through this getter.
                     */
                    public boolean isSelect() {
                        return select;
                    }
                }
            }
        }
    }
}
