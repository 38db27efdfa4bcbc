/*
 * Pages through one video type's list. Each call requests page pageNo with the given id and page
 * size, and the reply becomes a ListState posted to videoTypeLiveData. Refresh resets pageNo
 * before the request, and only the success branch advances it, so the next call asks for the
 * following page.
 */
package com.garrilix.huhuldx.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.common.utils.ToastUtils
import com.garrilix.huhuldx.R
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResultCallback as ApiObserver
import unnamed.CallShowRepository
import unnamed.ListUiState as ListState
import unnamed.ResourceUtils as StringProvider

class ToolVideoTypeListViewModel : BaseViewModel() {
    private var firstPageEmpty = false //首页为空
    /**
     * Next page to request; reset to zero by a refresh.
     */
    private var pageNo = 0 //页码

    //视频类型列表
    var videoTypeLiveData = MutableLiveData<ListState<VideoTypeListBean.Result.Data.Data_2>>()


    fun getVideoTypeList(
        isRefresh: Boolean,
        id: String,
        ps: String
    ) {
        if (isRefresh) pageNo = 0
        CallShowRepository.getInstance(this).videoTypeList(
            id,
            pageNo.toString(),
            ps,
            ApiObserver { result ->
                result?.apply {
                    // A retcode of "2000" posts a state whose first argument is false and whose
                    // firstPageEmpty depends only on pageNo being 0. pageNo is left unchanged.
                    if (data.retcode == "2000") {
                        firstPageEmpty = pageNo == 0
                        videoTypeLiveData.value = ListState(
                            false,
                            isRefresh,
                            firstPageEmpty,
                            pageNo,
                            data.data
                        )
                        // A refresh whose callback finds pageNo nonzero resets it and repeats the
                        // request for page 0; every other case shows the no-more-data toast.
                        if (isRefresh && pageNo != 0) {
                            pageNo = 0
                            getVideoTypeList(isRefresh, id, ps)
                        } else {
                            ToastUtils.show(StringProvider.getString(R.string.no_mo_data))
                        }
                    } else {
                        data.data?.let {
                            // firstPageEmpty is true only when page 0 comes back empty, so an
                            // empty later page leaves it false.
                            firstPageEmpty = it.isEmpty() && pageNo == 0
                            val listState = ListState(true, isRefresh, firstPageEmpty, pageNo, it)

                            // The increment follows building the state, so the state reports the
                            // page just loaded. For example, loading page 2 posts page 2 and sets
                            // pageNo to 3.
                            pageNo++
                            videoTypeLiveData.value = listState
                        }
                    }
                }
            })
    }
}
