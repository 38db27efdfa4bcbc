/*
 * Holds two observable values for observers: a share type and the login state.
 */
package com.garrilix.home.viewmodel

import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class MainViewModel : BaseViewModel() {

    val shareType = MutableLiveData<Int>()
    val userLogin = MutableLiveData<Boolean>()
}
