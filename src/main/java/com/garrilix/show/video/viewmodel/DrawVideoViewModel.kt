package com.garrilix.show.video.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.DrawVideoBean
import com.garrilix.common.bean.DvCircleRedBean
import com.garrilix.common.bean.FailedTypeBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ApiParams
import unnamed.CallShowRepository
import unnamed.ResultCallback

/**
 * The earn-money page: the draw-video index (gold, withdraw tip, ring settings) and the gold of
 * the red packets. The header binding reads titleData (gold), countData (withdraw tip, shown
 * while flagData) and descData (the "+gold" of the last packet).
 */
class DrawVideoViewModel : BaseViewModel() {
    val flagData = MutableLiveData<Boolean>()
    val descData = MutableLiveData<String>()
    /**
     * Starts empty, so the withdraw tip is blank until the first index answer.
     */
    val countData = MutableLiveData("")
    val titleData = MutableLiveData<String>()
    val subtitleData = MutableLiveData("我的金币")
    private val failedType = MutableLiveData<FailedTypeBean>()
    private val drawVideo = MutableLiveData<DrawVideoBean>()
    private val circleRed = MutableLiveData<DvCircleRedBean>()
    private val yuanBao = MutableLiveData<DvCircleRedBean>()
    private val repo = CallShowRepository.getInstance(this)

    /**
     * These return the same objects as the public fields, so both names feed the same binding.
     */
    fun goldText() = titleData
    fun withdrawTip() = countData
    fun withdrawEnabled() = flagData
    fun rewardGold() = descData
    fun failedType() = failedType
    fun drawVideo() = drawVideo
    fun circleRed() = circleRed
    fun yuanBao() = yuanBao

    /** JiXingLaiDian/index. */
    fun requestPage(isCache: String) {
        repo.call(repo.api.drawVideoIndex(CallShowRepository.HEADER, ApiParams.buildFcParams(isCache)),
            result(drawVideo, "requestPageData"))
    }

    /** The first-tap red packet (getFirstTapRed). */
    fun requestGoldCoins() {
        repo.call(repo.api.getFirstTapRed(CallShowRepository.HEADER, ApiParams.buildUidOnlyParams()),
            result(yuanBao, "requestCircleYuanBao"))
    }

    /** A rewarded video watched: reported (Users/dspVideo), then the ring's red packet (getZjRed). */
    fun reportReward(value: Int) {
        // The red packet is asked for only after dspVideo answers. The callback does not look at
        // the report's result.
        repo.call<Any>(repo.api.dspVideo(CallShowRepository.HEADER, ApiParams.buildTypeParams(value.toString())), ResultCallback {
            repo.call(repo.api.clickGetGold(CallShowRepository.HEADER, ApiParams.buildUidOnlyParams()),
                result(circleRed, "requestHomeCircleRed"))
        })
    }

    /** A new page of the feed: the header is read again from the cache. */
    fun loadNextPage() = requestPage("1")

    /**
     * A null result counts as a failure. failedType gets callType, e.g. "requestPageData" for
     * requestPage, and data keeps its last value.
     */
    private fun <T> result(data: MutableLiveData<T>, callType: String) = ResultCallback<T> {
        if (it != null) data.value = it else failedType.value = FailedTypeBean(callType)
    }
}
