/*
 * Fetches sound types for the given px and ps values and posts any non-null result to
 * soundTypeResult. labelsOpen is never written in this class.
 */
package com.garrilix.huhuldx.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.callshow.SoundTypeBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ResultCallback as ApiObserver
import unnamed.CallShowRepository

class ToolSoundTypeViewModel : BaseViewModel() {
    val soundTypeResult = MutableLiveData<SoundTypeBean.Result>()
    val labelsOpen = MutableLiveData<Boolean>()


    fun requestSoundType(px: String, ps: String) {
        CallShowRepository.getInstance(this).soundType(px, ps, ApiObserver { result ->
            result?.let {
                soundTypeResult.value = result
            }
        })
    }
}
