/*
 * Each favourite pairs its video id with a nested video record. The record's song reuses the Song
 * type from VideoTypeListBean, so favourites and column videos share one song shape.
 */
package com.garrilix.common.model.callshow;

import java.util.List;

/** The user's favourite videos (JiXingLaiDianStore/storeVedioList). */
public class CollectVideoTypeListBean {
    public static class Result {
        public List<St> stList;

        public static class St {
            public String vedioId;
            public VedioData vedioData;

            public static class VedioData {
                public String id;
                public String nm;
                public String url;
                public String pvurl;
                public String storeNum;
                public String duration;
                public VideoTypeListBean.Result.Data.Data_2.Song song;
            }
        }
    }
}
