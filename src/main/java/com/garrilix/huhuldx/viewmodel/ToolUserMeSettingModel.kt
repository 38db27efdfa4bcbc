package com.garrilix.huhuldx.viewmodel

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ToolUserMeSettingModel : BaseViewModel() {

    init {
        val statusText = MutableLiveData<String>()
        val detailText = MutableLiveData<String>()
    }
}
