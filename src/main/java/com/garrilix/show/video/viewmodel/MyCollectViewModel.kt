/*
 * Loads the user's stored videos and cancels one, each through the repository, and publishes the
 * answers to the two LiveData fields the page observes.
 */
package com.garrilix.show.video.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.callshow.CollectVideoTypeListBean
import com.garrilix.common.model.callshow.StoreVideoBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.CallShowRepository
import unnamed.ResultCallback

class MyCollectViewModel : BaseViewModel() {
    val collectListLiveData = MutableLiveData<List<CollectVideoTypeListBean.Result.St>>()
    val cancelCollectLiveData = MutableLiveData<StoreVideoBean>()

    /** The backend's stored videos (storeVedioList). */
    fun loadCollectList() {
        // A null answer leaves the list as it was, so a failed load gives observers no update.
        CallShowRepository.getInstance(this).collectVideoTypeList(ResultCallback { result ->
            result?.let { collectListLiveData.value = it.stList }
        })
    }

    /** Cancels one favourite with the backend (quxiaoStoreVedio). */
    fun cancelCollect(vedioId: String) {
        // Only a non-null answer is published; collectListLiveData is not changed here.
        CallShowRepository.getInstance(this).cancelVideo(vedioId, ResultCallback { result ->
            result?.let { cancelCollectLiveData.value = it }
        })
    }
}
