package com.garrilix.common.model.callshow;

import java.util.List;

/** Videos of one column (KeXunShiPing/qcolresvr); data.retcode "2000" = no more pages. */
public class VideoTypeListBean {
    public static class Result {
        public Data data;

        public static class Data {
            public String retcode;
            public List<Data_2> data;

            public static class Data_2 {
                public String id;
                public String nm;
                public String url;
                public String pvurl;
                public String store_num;
                public String is_store;
                public String duration;
                public Song song = new Song();
                public boolean guide;

                public String getId() {
                    return id;
                }

                public String getNm() {
                    return nm;
                }

                public String getUrl() {
                    return url;
                }

                public String getPvurl() {
                    return pvurl;
                }

                public String getStore_num() {
                    return store_num;
                }

                public String is_store() {
                    return is_store;
                }

                public Song getSong() {
                    return song;
                }

                public boolean isGuide() {
                    return guide;
                }

                public void setGuide(boolean guide) {
                    this.guide = guide;
                }

                public static class Song {
                    public String name;
                    public String singer;

                    public String getName() {
                        return name;
                    }

                    public String getSinger() {
                        return singer;
                    }
                }
            }
        }
    }
}
