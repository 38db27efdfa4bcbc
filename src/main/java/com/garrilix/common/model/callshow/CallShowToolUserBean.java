/*
 * Holds the me-page config: a device flag and the about rows, each a text and a url.
 */
package com.garrilix.common.model.callshow;

import java.util.List;

/** Me-page config (JiXingLaiDianStore/mePageConfig, mePageConfig1). */
public class CallShowToolUserBean {
    public static class Result {
        public boolean isVivo;
        public List<About> aboutList;

        public static class About {
            public String text;
            public String url;
            /** Local: the last row. */
            public boolean end;
        }
    }
}
