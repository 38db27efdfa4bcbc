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

    //清空按钮是否显示
    val clearVisible = MutableLiveData<Boolean>()

    //是否展示热词区（否则展示搜索结果）
    val hotWordsVisible = MutableLiveData<Boolean>()

    //输入框是否显示光标
    val cursorVisible = MutableLiveData<Boolean>()

    //热搜词列表
    var hotWordList = MutableLiveData<List<String>?>()

    //搜索结果列表
    var searchResultList = MutableLiveData<List<SoundTypeListBean.Result.Data.Data_2>?>()

    /**
     * Starts with the hot words shown and the cursor visible, so the first screen shows hot words,
     * not results.
     */
    init {
        hotWordsVisible.value = true
        cursorVisible.value = true
    }


    /**
     * Fills hotWordList with the hot-search words; a null result leaves it unchanged.
     */
    fun requestSoundHotList() {
        CallShowRepository.getInstance(this)
            .soundHotList(ApiObserver { result ->
                result?.let {
                    hotWordList.value = result.data.data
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
