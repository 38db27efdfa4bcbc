/*
 * Loads a paged list of sound items for one category and posts each result to soundTypeListData as
 * a ListUiState. The page counter is shared between calls. A refresh resets it to 0, and each page
 * that arrives with data moves it forward by one, so the next load-more asks for the page after
 * it. A response with retcode "2000" is handled as the end of the list, not as a page.
 */
package com.garrilix.show.video.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.common.utils.ToastUtils
import com.garrilix.show.R
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.CallShowRepository
import unnamed.ListUiState
import unnamed.ResourceUtils
import unnamed.ResultCallback

class SoundTypeListViewModel : BaseViewModel() {

    /**
     * Zero-based index of the next page to request, sent as a string; after pages 0 and 1 have
     * arrived it is 2.
     */
    private var page = 0
    /**
     * Kept between calls; it is true only when page 0 comes back empty or as the end of the list.
     */
    private var noData = false
    val soundTypeListData = MutableLiveData<ListUiState<SoundTypeListBean.Result.Data.Data_2>>()

    /**
     * id and ps go to the repository as they are. A null result, or a null data list outside the
     * end case, posts nothing and leaves page unchanged.
     */
    fun requestSoundTypeList(isRefresh: Boolean, id:String, ps:String) {
        if (isRefresh) page = 0
        CallShowRepository.getInstance(this).soundTypeList(id,page.toString(),ps,
            ResultCallback { result: SoundTypeListBean.Result? ->
                result?.let {
                    //表示没有更多数据了
                    var success = true
                    var data = it.data.data
                    if(it.data.retcode=="2000"){
                        success = false
                        noData = page == 0
                        soundTypeListData.value =
                            ListUiState( success, isRefresh, noData, page, it.data.data)
                        // A refresh that ended past the first page asks again from page 0; an
                        // empty first page ends here like a load-more.
                        if (isRefresh && page != 0){
                            page = 0
                            requestSoundTypeList(isRefresh,id, ps)
                        }else{
                            ToastUtils.show(ResourceUtils.getString(R.string.no_mo_data))
                        }
                    }else{
                        data?.let {
                            if (success){
                                noData = it.isEmpty() && page == 0
                            }
                            soundTypeListData.value =
                                ListUiState( success, isRefresh, noData, page, it)
                            // Moved forward only after posting, so the posted state carries the
                            // index this page was fetched with.
                            page++
                        }
                    }
                }
            })
    }
}
