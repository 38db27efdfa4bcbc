/*
 * Asks the repository for sound categories using px and ps, and posts any non-null result to
 * soundTypeResult.
 */
package com.garrilix.show.video.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.model.callshow.SoundTypeBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.CallShowRepository
import unnamed.ResultCallback

class SoundTypeViewModel : BaseViewModel() {
    val soundTypeResult = MutableLiveData<SoundTypeBean.Result>()

    /**
     * A null result leaves soundTypeResult unchanged, so observers see only successful loads.
     */
    fun requestSoundType(px:String,ps:String) {
        CallShowRepository.getInstance(this).soundType(px,ps,
            ResultCallback { result: SoundTypeBean.Result? ->
                result?.let {
                    soundTypeResult.value = it
                }
            })
    }
}
