package com.garrilix.huhuldx.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.callshow.SoundHotListBean
import com.garrilix.common.model.callshow.SoundTypeListBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResultCallback as ApiObserver
import unnamed.CallShowRepository

class ToolSearchSoundViewModel : BaseViewModel() {
    //搜索关键字
    val searchKeyword = MutableLiveData<String?>()

    //无结果标识
    val noResultFlag = MutableLiveData<Boolean>()

    //搜索中标识
    val searchingFlag = MutableLiveData<Boolean>()

    //是否展示热词排行榜
    val showHotFlag = MutableLiveData<Boolean>()

    //热搜词列表
    var historyList = MutableLiveData<List<String>?>()

    //搜索结果列表
    var searchResultList = MutableLiveData<List<SoundTypeListBean.Result.Data.Data_2>?>()

    /**
     * Starts in the searching state with the hot-word ranking visible, so the first screen shows
     * hot words, not results.
     */
    init {
        searchingFlag.value = true
        showHotFlag.value = true
    }


    /**
     * Fills historyList, which holds the hot-search words despite its name; a null result leaves
     * it unchanged.
     */
    fun requestSoundHotList() {
        CallShowRepository.getInstance(this)
            .soundHotList(ApiObserver { result ->
                result?.let {
                    historyList.value = result.data.data
                }
            })
    }

    //搜索铃声
    fun requestSearchSoundList(word: String) {
        // The keyword goes to the repository as given; empty or blank words are not filtered here.
        CallShowRepository.getInstance(this)
            .searchSoundList(word, ApiObserver { result ->
                result?.let {
                    searchResultList.value = result.data.data
                }
            })
    }
}
