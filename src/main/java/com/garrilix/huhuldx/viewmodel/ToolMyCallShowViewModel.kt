package com.garrilix.huhuldx.viewmodel

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ToolMyCallShowViewModel : BaseViewModel() {
    val statusText = MutableLiveData<String>()
    val detailText = MutableLiveData<String>()

    init {
        // Both texts start with this placeholder so observers have a value before anything else
        // sets them.
        statusText.value = "暂未设定"
        detailText.value = "暂未设定"
    }



}
