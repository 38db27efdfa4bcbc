/*
 * Fetches video types for the given px and ps values and posts any non-null result to
 * videoTypeResult. labelsOpen is never written in this class.
 */
package com.garrilix.huhuldx.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.callshow.VideoTypeBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResultCallback as ApiObserver
import unnamed.CallShowRepository

class ToolVideoTypeViewModel : BaseViewModel() {
    val videoTypeResult = MutableLiveData<VideoTypeBean.Result>()
    val labelsOpen = MutableLiveData<Boolean>()

    fun requestVideoType(px: String, ps: String) {
        CallShowRepository.getInstance(this).videoType(px, ps, ApiObserver { result ->
            result?.let {
                videoTypeResult.value = result
            }
        })
    }
}
