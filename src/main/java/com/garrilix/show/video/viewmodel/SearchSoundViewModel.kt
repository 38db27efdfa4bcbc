package com.garrilix.show.video.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.callshow.SoundTypeListBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.CallShowRepository

/** The search page: the keyword, the hot words, the results, and what the page shows (hot words while editing). */
class SearchSoundViewModel : BaseViewModel() {
    val searchText = MutableLiveData<String>()
    val loading = MutableLiveData(true)
    val hasInput = MutableLiveData(false)
    val isEmpty = MutableLiveData(true)
    val hotSounds = MutableLiveData<List<String>>()
    val searchResults = MutableLiveData<List<SoundTypeListBean.Result.Data.Data_2>>()

    fun loadHotSounds() {
        // A null answer leaves the hot words as they were.
        CallShowRepository.getInstance(this).soundHotList { result -> result?.let { hotSounds.value = it.data.data } }
    }

    /** An answer without sounds (end-of-list code) is an empty result. */
    fun search(word: String) {
        CallShowRepository.getInstance(this).searchSoundList(word) { result ->
            result?.let { searchResults.value = it.data.data ?: emptyList() }
        }
    }
}
