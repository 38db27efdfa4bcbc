/*
 * Pages through one sound type's list. Each call requests page pageNo with the given id and page
 * size, and the reply becomes a ListState posted to soundTypeLiveData. pageNo is shared state that
 * the callbacks change, so calls for one id depend on the order in which replies arrive.
 */
package com.garrilix.huhuldx.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.common.utils.ToastUtils
import com.garrilix.huhuldx.R
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResultCallback as ApiObserver
import unnamed.CallShowRepository
import unnamed.ListUiState as ListState
import unnamed.ResourceUtils as StringProvider

class ToolSoundTypeListViewModel : BaseViewModel() {
    private var firstPageEmpty = false //首页为空
    private var pageNo = 0 //页码

    //铃声类型详情列表
    var soundTypeLiveData = MutableLiveData<ListState<SoundTypeListBean.Result.Data.Data_2>>()

    fun getSoundTypeList(
        isRefresh: Boolean,
        id: String,
        ps: String
    ) {
        if (isRefresh) pageNo = 0
        CallShowRepository.getInstance(this).soundTypeList(
            id,
            pageNo.toString(),
            ps,
            ApiObserver { result ->
                result?.run {
                    // A retcode of "2000" posts a state whose first argument is false and never
                    // advances pageNo.
                    if (data.retcode == "2000") {
                        // Here firstPageEmpty follows only the page number, whatever the list
                        // holds.
                        firstPageEmpty = pageNo == 0
                        soundTypeLiveData.value = ListState(
                            false,
                            isRefresh,
                            firstPageEmpty,
                            pageNo,
                            data.data
                        )
                        // A refresh that finds pageNo nonzero resets it and requests page 0 again;
                        // otherwise the no-more-data toast is shown.
                        if (isRefresh && pageNo != 0) {
                            pageNo = 0
                            getSoundTypeList(isRefresh, id, ps)
                        } else {
                            ToastUtils.show(StringProvider.getString(R.string.no_mo_data))
                        }
                    } else {
                        data.data?.let {
                            firstPageEmpty = it.isEmpty() && pageNo == 0
                            val listState = ListState(true, isRefresh, firstPageEmpty, pageNo, it)

                            // pageNo advances after the state is built, so the state carries the
                            // page just loaded. For example, page 0 with items posts page 0 and
                            // leaves pageNo at 1.
                            pageNo++
                            soundTypeLiveData.value = listState
                        }
                    }
                }
            })
    }

}
