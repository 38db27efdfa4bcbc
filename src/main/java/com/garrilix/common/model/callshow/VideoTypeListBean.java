/*
 * Models a page of column videos. Each Data_2 is either a video, made with the no-arg constructor,
 * or a feed ad item, made with the long constructor. The counts, the stored flag and the duration
 * are kept as strings.
 */
package com.garrilix.common.model.callshow;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;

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
                /**
                 * The initializer gives every item made with the no-arg constructor an empty Song,
                 * so song is not null unless something later sets it to null, for example the ad
                 * constructor.
                 */
                public Song song = new Song();
                /**
                 * guide is the only field of Data_2 with a setter, so it can be changed on an item
                 * after the list is built.
                 */
                public boolean guide;
                /** Set on the feed's ad items only (never sent: transient). */
                public transient GMNativeAd ad;

                /**
                 * Runs the field initializers, so song starts as an empty Song rather than null.
                 */
                public Data_2() {
                }

                /** A feed ad item: the native ad, the rest the empty video fields the feed passes. */
                public Data_2(GMNativeAd ad, String id, String nm, String url, String pvurl, List<?> tags, String store_num,
                              String is_store, String duration, String a, String b, Song song, String c, String d,
                              List<?> more, String e, String f, String g, boolean guide, boolean h) {
                    this.ad = ad;
                    this.id = id;
                    this.nm = nm;
                    this.url = url;
                    this.pvurl = pvurl;
                    this.store_num = store_num;
                    this.is_store = is_store;
                    this.duration = duration;
                    this.song = song;
                    this.guide = guide;
                }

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

                /**
                 * Returns the raw string. The accessor takes the field's own name rather than a
                 * get prefix.
                 */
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
