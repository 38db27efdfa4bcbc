/*
 * Shows a full-screen carousel of videos, fetched one type at a time from a list of type ids, with
 * a button that moves on to the next type. onCreate loads the first batch. getVideoTypeList then
 * chooses the type, requests its videos and passes them to setBannerList, which fills the banner
 * and opens the player when an item is tapped.
 */
package com.garrilix.show.video.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.common.utils.ToastUtils
import com.garrilix.show.R
import com.garrilix.show.video.ui.activity.VideoPlayActivity
import com.lxj.xpopup.impl.FullScreenPopupView
import com.stx.xhb.androidx.XBanner
import com.stx.xhb.androidx.transformers.Transformer
import unnamed.BannerItem
import unnamed.ImageLoader
import unnamed.PolicyUrlProvider
import unnamed.ResourceUtils
import unnamed.ResultCallback
import unnamed.CallShowRepository

/**
 * 视频循环轮播弹窗（换一批功能）
 * 使用 XBanner 展示视频列表，支持换一批和点击播放
 */
@SuppressLint("ViewConstructor")
class VideoLoopBannerDialog(
    context: Context,
    private val typeList: MutableList<String>
) : FullScreenPopupView(context) {

    private lateinit var banner: XBanner
    /**
     * Counts full passes through typeList. It starts at 0 and is sent with every request and to
     * the player.
     */
    private var loopCount: Int = 0
    /**
     * Index of the type requested last. It starts at -1 so that the first call lands on index 0.
     */
    private var currentIndex = -1
    /**
     * Holds the videos from the most recent fetch that returned data. Item clicks index into it by
     * banner position, so it has to match the list given to the banner.
     */
    private var videoList: List<VideoTypeListBean.Result.Data.Data_2> = mutableListOf()

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_video_loop_banner
    }

    override fun onCreate() {
        super.onCreate()
        val lottieSwiperVideo = findViewById<LottieAnimationView>(R.id.lottieSwiperVideo)
        val clBanner = findViewById<ConstraintLayout>(R.id.clBanner)
        banner = findViewById(R.id.xBanner)

        // 首次打开时展示滑动引导动画
        val isFirst = PolicyUrlProvider.getBoolean("IS_SHOW_SWIPER_VIDEO_GUIDE", true)
        // The flag is written false as soon as it is read true. The swipe guide therefore shows on
        // the first open only, and later opens go straight to the banner.
        if (isFirst) {
            lottieSwiperVideo.visibility = View.VISIBLE
            clBanner.visibility = View.GONE
            PolicyUrlProvider.putBoolean("IS_SHOW_SWIPER_VIDEO_GUIDE", false)
        } else {
            lottieSwiperVideo.visibility = View.GONE
            clBanner.visibility = View.VISIBLE
        }
        lottieSwiperVideo.setOnClickListener {
            lottieSwiperVideo.visibility = View.GONE
            clBanner.visibility = View.VISIBLE
        }

        findViewById<View>(R.id.ivClose).setOnClickListener {
            dismiss()
        }

        findViewById<TextView>(R.id.ivSwiper).setOnClickListener {
            getVideoTypeList()
        }

        // The first batch loads even while the guide covers the banner, so the banner is already
        // filled when the guide is tapped away.
        getVideoTypeList()
    }

    /**
     * 从 [typeList] 中按轮询顺序获取 typeId，调用 [CallShowRepository] 接口获取视频列表。
     * - 轮询顺序：currentIndex 从 -1 开始自增，若越界则重置为 0 并 loopCount++
     * - count 参数为 "12"
     * - 结果字段映射到 [BannerItem]；无数据时移除当前类型并重新获取
     */
    private fun getVideoTypeList() {
        if (typeList.isEmpty()) {
            ToastUtils.show(ResourceUtils.getString(R.string.no_mo_data))
            return
        }
        currentIndex++
        if (currentIndex >= typeList.size) {
            currentIndex = 0
            loopCount++
        }
        val typeId = typeList[currentIndex]
        val count = "12"
        // With typeList [a, b], successive calls request a with loop 0, then b with loop 0, then a
        // with loop 1. A null result changes nothing on screen.
        CallShowRepository.getInstance(this).videoTypeList(typeId, loopCount.toString(), count, ResultCallback<VideoTypeListBean.Result> { videoList ->
            if (videoList != null) {
                if (videoList.data.data != null) {
                    var data = videoList.data.data
                    this@VideoLoopBannerDialog.videoList = data
                    val dataList = mutableListOf<BannerItem>()
                    for (i in data.indices) {
                        val item = BannerItem()
                        item.pvurl = data[i].pvurl
                        item.url = data[i].url
                        item.name = data[i].nm
                        dataList.add(item)
                    }
                    setBannerList(dataList)
                } else {
                    // Drops a type that returned no data, then tries the next one (the one moved
                    // into its slot). This repeats until some type returns data or the list is empty.
                    typeList.removeAt(currentIndex--)
                    // removeAt used the old index and then decremented it, so the recursive call
                    // increments it back. For example, removing at 1 leaves currentIndex at 0, and
                    // the retry asks for the new index 1.
                    getVideoTypeList()
                }
            }
        })
    }

    private fun setBannerList(data: MutableList<BannerItem>) {
        // Autoplay is on only when there are two or more items, so a single video stays still.
        banner.setAutoPlayAble(data.size > 1)
        banner.setIsClipChildrenMode(true)
        banner.setBannerData(R.layout.banner_video_loop, data)
        //切换效果
        banner.setPageTransformer(Transformer.Scale)
        banner.loadImage { _, _, view, position ->
            val url = data[position].pvurl
            val ivPic = view.findViewById<ImageView>(R.id.ivPic)
            ImageLoader.loadRoundImage(context, url, ivPic, 24)
        }
        // A tap passes the banner position, the whole stored video list and the loop count to the
        // player.
        banner.setOnItemClickListener { _, _, _, position ->
            VideoPlayActivity.start(context, position, videoList, loopCount)
            dismiss()
        }
    }
}
