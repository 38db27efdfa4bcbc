/*
 * Loads a paged list of video items for one category and posts each result to videoTypeListData as
 * a ListUiState. A refresh sets the shared page counter back to 0, and every page that arrives
 * with data moves it forward by one, so load-more calls walk through the pages in order. Retcode
 * "2000" marks the end of the list; it posts a failed state and ends with a no-more-data toast or
 * a restart.
 */
package com.garrilix.show.video.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.callshow.VideoTypeListBean
import com.garrilix.common.utils.ToastUtils
import com.garrilix.show.R
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.CallShowRepository
import unnamed.ListUiState
import unnamed.ResourceUtils
import unnamed.ResultCallback

class VideoTypeListViewModel : BaseViewModel() {

    /**
     * Index of the next page to ask for; for example, it is 3 after pages 0, 1 and 2 have been
     * delivered.
     */
    private var page = 0
    /**
     * Stays set between calls; it turns true only when page 0 is empty or is already the end.
     */
    private var noData = false
    val videoTypeListData =
        MutableLiveData<ListUiState<VideoTypeListBean.Result.Data.Data_2>>()

    /**
     * A null result posts nothing. A null list on a normal response also posts nothing and leaves
     * page where it was.
     */
    fun requestVideoTypeList(isRefresh: Boolean, id:String, ps:String) {
        if (isRefresh) page = 0
        CallShowRepository.getInstance(this).videoTypeList(id,page.toString(),ps,
            ResultCallback { result: VideoTypeListBean.Result? ->
                result?.let {
                    //表示没有更多数据了
                    var success = true
                    var data = it.data.data
                    if(it.data.retcode=="2000"){
                        success = false
                        // An end reply on page 0 means the category has nothing at all; on a later
                        // page it only means no more items.
                        noData = page == 0
                        videoTypeListData.value =
                            ListUiState( success, isRefresh, noData, page, it.data.data)
                        if (isRefresh && page != 0){
                            // A refresh that hits the end past the first page restarts from page
                            // 0; an empty first page ends like a load-more.
                            page = 0
                            requestVideoTypeList(isRefresh,id, ps)
                        }else{
                            ToastUtils.show(ResourceUtils.getString(R.string.no_mo_data))
                        }
                    }else{
                        data?.let {
                            if (success){
                                noData = it.isEmpty() && page == 0
                            }
                            videoTypeListData.value =
                                ListUiState( success, isRefresh, noData, page, it)
                            // Moved forward after posting, so the state holds the index this page
                            // was requested with.
                            page++
                        }
                    }
                }
            })
    }
}
