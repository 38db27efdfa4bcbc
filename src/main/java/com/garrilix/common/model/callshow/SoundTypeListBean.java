/*
 * Each page holds its sound items at result.data.data, next to the retcode. Every server field of
 * an item is kept as a string, the listen count and the duration included.
 */
package com.garrilix.common.model.callshow;

import java.util.List;

/** Sounds of one column or of a search (KeXunCaiLing/qcolres, search); data.retcode "2000" = no more pages. */
public class SoundTypeListBean {
    public static class Result {
        public Data data;

        public static class Data {
            public String retcode;
            public List<Data_2> data;

            public static class Data_2 {
                public String title;
                public String singer;
                public String duration;
                public String listencount;
                public String imgurl;
                public String audiourl;
                public String ringUl;
                /** Local: this item is playing. */
                public boolean play;

                public String getTitle() {
                    return title;
                }

                public String getAudiourl() {
                    return audiourl;
                }

                public String getRingUl() {
                    return ringUl;
                }

                /**
                 * Only play has a setter, which fits its role as local playing state rather than
                 * server data. The other fields are read through getters or directly.
                 */
                public void setPlay(boolean play) {
                    this.play = play;
                }
            }
        }
    }
}
