/*
 * Holds the LiveData a video screen observes and fills it from CallShowRepository callbacks.
 * Storing or cancelling a video pushes the non-null result bean, and getVideoTypeList pages
 * through a video type list. pageIndex and isEmpty persist between getVideoTypeList calls, so each
 * response decides which page the next request asks for. The callbacks assign LiveData.value,
 * which must happen on the main thread.
 */
package com.garrilix.common_call_show.viewmodel

import androidx.lifecycle.MutableLiveData

import com.garrilix.common.model.callshow.StoreVideoBean
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.common.utils.ToastUtils
import com.garrilix.common_call_show.R

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

import unnamed.CallShowRepository
import unnamed.ListUiState
import unnamed.ResourceUtils
import unnamed.ResultCallback

class VideoPlayViewModel : BaseViewModel() {
    val loadingLiveData = MutableLiveData<Boolean>()
    val finishedLiveData = MutableLiveData<Boolean>()

    val storeVideoLiveData = MutableLiveData<StoreVideoBean>()
    val cancelStoreVideoLiveData = MutableLiveData<StoreVideoBean>()
    private var isEmpty = false
    val videoTypeListLiveData = MutableLiveData<ListUiState<VideoTypeListBean.Result.Data.Data_2>>()
    /**
     * Next page number to send. It is public, so a write from outside changes which page is
     * requested next.
     */
    var pageIndex = 0
    fun requestStoreVideo(vedio_data: String) {
        // A null bean is dropped, so observers only see results that came back; cancelStoreVideo
        // treats its callback the same way.
        CallShowRepository.getInstance(this).requestStoreVideo(vedio_data,  ResultCallback { storeVideoBean ->
            storeVideoBean?.let { storeVideoLiveData.value = it }
        })
    }

    fun getVideoTypeList(
        isRefresh: Boolean,
        id: String,
        ps: String

    ) {


        // The current pageIndex is sent as the page number (page 0 on a refresh); it only advances
        // after a non-"2000" response that carries data.
        if (isRefresh) pageIndex = 0
        CallShowRepository.getInstance(this)
            .videoTypeList(id, pageIndex.toString(), ps,
            ResultCallback {
                it?.let { it1 ->
                    if (it1.data.retcode == "2000") {

                        // Retcode "2000" is handled as a non-success state; it is empty when it
                        // answers the first page.
                        isEmpty = pageIndex == 0
                        val uiState = ListUiState(
                            isSuccess = false,
                            isRefresh = isRefresh,
                            isEmpty = isEmpty,
                            current = pageIndex, listData = it1.data.data
                        )
                        videoTypeListLiveData.value = uiState
                        // A refresh that ended past the first page is asked again from page 0; an
                        // empty first page ends here like a load-more.
                        if (isRefresh && pageIndex != 0) {
                            pageIndex = 0
                            // This second call runs with pageIndex 0. If it also gets "2000", it
                            // takes the toast branch instead of repeating.
                            getVideoTypeList(isRefresh, id, ps)
                        } else {
                            ToastUtils.show(ResourceUtils.getString(R.string.no_mo_data))

                        }


                    } else {
                        // Null data is dropped without posting any state, and pageIndex stays the
                        // same, so the next call asks for the same page again.
                        val _data = it1.data.data ?: return@ResultCallback
                        // Example: an empty list for page 0 sets isEmpty true, while an empty list
                        // for page 3 leaves it false.
                        isEmpty = _data.isEmpty() && pageIndex == 0
                        val uiState = ListUiState(
                            isSuccess = true,
                            isRefresh = isRefresh,
                            isEmpty = isEmpty,
                            current = pageIndex,
                            listData = _data
                        )
                        // pageIndex advances before the state is posted, but the state keeps the
                        // page it answers. After page 0 loads, current is 0 and the next call asks
                        // for page 1.
                        pageIndex++
                        videoTypeListLiveData.value = uiState

                    }
                }
            })


    }

    fun cancelStoreVideo(vedio_id: String) {
        CallShowRepository.getInstance(this).cancelVideo(vedio_id,  ResultCallback { cancelStoreVideoBean ->
            cancelStoreVideoBean?.let { cancelStoreVideoLiveData.value = it }
        })

    }
}
