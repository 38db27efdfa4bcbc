/*
 * Holds the names shown for the chosen call show and ring sound, both starting at the same
 * placeholder text.
 */
package com.garrilix.show.video.viewmodel

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class MyCallShowViewModel : BaseViewModel() {
    private val callShowName = MutableLiveData("暂未设定")
    private val soundName = MutableLiveData("暂未设定")

    fun callShowName() = callShowName

    fun soundName() = soundName
}
