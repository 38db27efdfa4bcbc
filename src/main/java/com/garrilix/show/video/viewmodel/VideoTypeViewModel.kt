/*
 * Requests video categories with px and ps, and publishes a non-null result through
 * videoTypeResult.
 */
package com.garrilix.show.video.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.callshow.VideoTypeBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.CallShowRepository
import unnamed.ResultCallback

class VideoTypeViewModel : BaseViewModel() {
    val videoTypeResult = MutableLiveData<VideoTypeBean.Result>()

    /**
     * When the callback gets null, videoTypeResult keeps its previous value and observers are not
     * notified.
     */
    fun requestVideoType(px:String,ps:String) {
        CallShowRepository.getInstance(this).videoType(px,ps,
            ResultCallback { result: VideoTypeBean.Result? ->
                result?.let {
                    videoTypeResult.value = it
                }
            })
    }
}
