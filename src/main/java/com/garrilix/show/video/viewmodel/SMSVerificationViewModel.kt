/*
 * Sends a verification code to a phone, then binds the phone with the code the user typed, both
 * through the repository. Either call can pass a text to one shared callback, which shows it as a
 * toast. A successful bind is published to the page and also raised as the app-wide phone-verified
 * event.
 */
package com.garrilix.show.video.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.app.appEvents
import com.garrilix.common.model.callshow.BaseRequestModel
import com.garrilix.common.model.callshow.VerificationCodeModel
import com.garrilix.common.utils.ToastUtils
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ApiParams
import unnamed.CallShowRepository
import unnamed.ResultCallback

/** Phone binding: the code sent (Yidun/sendCode), then the phone bound with it (Users/bindPhone). */
class SMSVerificationViewModel : BaseViewModel() {
    private val bindPhoneResult = MutableLiveData<BaseRequestModel>()
    private val repo = CallShowRepository.getInstance(this)
    private val toast = ResultCallback<String> { ToastUtils.show(it) }

    fun bindPhoneResult(): LiveData<BaseRequestModel> = bindPhoneResult

    fun sendCode(phone: String) {
        // Nothing is done with the answer to the code request; the page gets no LiveData update
        // from this call.
        repo.call(repo.api.verificationCode(CallShowRepository.HEADER, ApiParams.buildPhoneParams(phone)),
            ResultCallback<VerificationCodeModel.Result> {}, toast)
    }

    /** A bound phone also passes the withdraw page's phone check. */
    fun bindPhone(phone: String, code: String) {
        repo.call(repo.api.bindPhone(CallShowRepository.HEADER, ApiParams.buildPhoneCodeParams(phone, code)),
            ResultCallback<BaseRequestModel> {
                // A null answer stops here, so neither the page nor the app-wide event hears of
                // it.
                it ?: return@ResultCallback
                bindPhoneResult.value = it
                appEvents().phoneVerifyPassed.setValue(true)
            }, toast)
    }
}
