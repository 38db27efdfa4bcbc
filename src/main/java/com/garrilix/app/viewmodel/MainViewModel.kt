package com.garrilix.app.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.UpdateInfoBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.CallShowRepository

/** The main screen's state: the backend's newest version (null when the check failed) and the money tab. */
class MainViewModel : BaseViewModel() {
    val updateInfoLiveData = MutableLiveData<UpdateInfoBean?>()
    val moneyTabState = MutableLiveData<Boolean>()

    fun requestUpdate(versionCode: String) {
        // setValue must run on the main thread, so the callback must arrive there. A null result
        // marks a failed check.
        CallShowRepository.getInstance(this).newVersion(versionCode) { updateInfoLiveData.value = it }
    }
}
