/*
 * Holds Boolean LiveData holders for login state, logout and account cancellation outcomes; no
 * code here writes to them.
 */
package com.garrilix.show.video.viewmodel

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class UserMeToolSettingModel : BaseViewModel() {
    val isLoginResult = MutableLiveData<Boolean>()
    val loginOutResult = MutableLiveData<Boolean>()
    val cancelAccountResult = MutableLiveData<Boolean>()
}
