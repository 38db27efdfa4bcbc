/*
 * Holds two Boolean LiveData holders for login state and logout outcome; no code here writes them.
 */
package com.garrilix.show.video.viewmodel

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class UserMeSettingModel : BaseViewModel() {
    val isLoginResult = MutableLiveData<Boolean>()
    val loginOutResult = MutableLiveData<Boolean>()
}
