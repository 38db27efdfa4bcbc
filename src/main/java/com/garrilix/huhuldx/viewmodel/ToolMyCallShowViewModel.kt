/*
 * Holds the call-show name and sound name as LiveData, both starting with the same placeholder
 * text until a screen sets them.
 */
package com.garrilix.huhuldx.viewmodel

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ToolMyCallShowViewModel : BaseViewModel() {
    val callShowName = MutableLiveData<String>()
    val soundName = MutableLiveData<String>()

    init {
        callShowName.value = "暂未设定"
        soundName.value = "暂未设定"
    }



}
