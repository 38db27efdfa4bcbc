package unnamed

import com.stx.xhb.androidx.entity.BaseBannerInfo

/** One page of the video banner: its picture, video and name. */
class BannerItem : BaseBannerInfo {
    /**
     * All three fields stay null until whoever builds the banner sets them.
     */
    var pvurl: String? = null
    var url: String? = null
    var name: String? = null
}
