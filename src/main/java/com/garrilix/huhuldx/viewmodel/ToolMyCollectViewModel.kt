/*
 * Cancels a collected video and loads the collected video type list through the shared call-show
 * repository. Each call posts a non-null reply into its own LiveData for the screen to observe.
 * The two requests are independent, and neither clears the other's value.
 */
package com.garrilix.huhuldx.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.callshow.CollectVideoTypeListBean
import com.garrilix.common.model.callshow.StoreVideoBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResultCallback as ApiObserver
import unnamed.CallShowRepository

class ToolMyCollectViewModel : BaseViewModel() {
    val collectTypeList = MutableLiveData<List<CollectVideoTypeListBean.Result.St>>()
    val cancelResult = MutableLiveData<StoreVideoBean>()


    //取消收藏视频
    fun requestCancelTheVideo(videoId: String) {
        // Only a non-null result is posted; a null result leaves the last cancelResult value
        // unchanged.
        CallShowRepository.getInstance(this).cancelVideo(videoId, ApiObserver { result ->
            result?.let {
                cancelResult.value = result
            }
        })
    }

    fun requestCollectList() {
        CallShowRepository.getInstance(this)
            .collectVideoTypeList(ApiObserver { result ->
                result?.let {
                    // Only the stList part of the reply is posted, and a null reply leaves the
                    // previous list in place.
                    collectTypeList.value = result.stList

                }
            })
    }


}
