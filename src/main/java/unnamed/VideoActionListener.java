package unnamed;

import com.garrilix.common.model.callshow.VideoTypeListBean;

/** The buttons of a video page: set it (0 call show, 1 wallpaper, 2 ringtone) and collect it. */
public interface VideoActionListener {
    /**
     * action is 0, 1 or 2; data is the video on the page whose button was pressed.
     */
    void onSetClick(int action, VideoTypeListBean.Result.Data.Data_2 data);

    void onCollectChanged(boolean collected, VideoTypeListBean.Result.Data.Data_2 data);
}
