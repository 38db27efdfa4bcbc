/*
 * Backs the withdraw page through the shared repository. refreshData reads the balance, tip, rule
 * link and share link in one call. The WeChat and Alipay binds report success through
 * bindResultData and a stored flag. The captcha result goes to verifyResult, and the one-click
 * phone check raises an app-wide event. Every call drops a null answer without changing any
 * LiveData.
 */
package com.garrilix.show.video.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.app.AlipayAuth
import com.garrilix.common.app.appEvents
import com.garrilix.common.model.callshow.ALiAuthModel
import com.garrilix.common.model.callshow.BaseRequestModel
import com.garrilix.common.model.callshow.CallShowGoldCoinModel
import com.garrilix.common.model.callshow.DepositSuccessModel
import com.garrilix.common.model.callshow.YiDunVerifyModel
import com.garrilix.common.utils.ToastUtils
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import signin.AlipaySignIn
import signin.WeChatSignIn
import unnamed.ApiParams
import unnamed.CallShowRepository
import unnamed.PolicyUrlProvider
import unnamed.ResultCallback

/** The withdraw page: balance and amounts (JiXingLaiDian/flow), binds, captcha and the withdraw. */
class WithdrawDepositViewModel : BaseViewModel() {
    val goldCoinResult = MutableLiveData<CallShowGoldCoinModel.Result>()
    val verifyResult = MutableLiveData<YiDunVerifyModel.Result>()
    val withdrawTipData = MutableLiveData<String>()
    val ruleUrlData = MutableLiveData<String>()
    val bindResultData = MutableLiveData<String>()
    val depositResultData = MutableLiveData<DepositSuccessModel.Result>()
    val shareLinkData = MutableLiveData<String>()
    /** The channel: true WeChat, false Alipay. */
    val withdrawEnabled = MutableLiveData(true)
    val submitEnabled = MutableLiveData(true)
    private val repo = CallShowRepository.getInstance(this)
    /**
     * Shows any text it receives as a toast; it is passed as the second callback to the calls
     * whose texts the user should see.
     */
    private val toast = ResultCallback<String> { ToastUtils.show(it) }

    fun refreshData() {
        repo.call(repo.api.flow(CallShowRepository.HEADER, ApiParams.buildUidOnlyParams()), ResultCallback<CallShowGoldCoinModel.Result> {
            it ?: return@ResultCallback
            // The tip and rule link are published before goldCoinResult, so an observer of the
            // full result finds the other fields already set.
            withdrawTipData.value = it.withdrawTip
            ruleUrlData.value = it.ruleUrl
            goldCoinResult.value = it
        })
    }

    /** Step 1 only checks the withdraw with the backend, step 2 pays it out. */
    fun withdraw(type: String, id: String, payType: String, step: Int) {
        repo.call(repo.api.withdraw(CallShowRepository.HEADER, ApiParams.buildWithdrawParams(type, id, payType, step)),
            ResultCallback<DepositSuccessModel.Result> {
                it ?: return@ResultCallback
                depositResultData.value = it
                // Only the pay-out step raises the app-wide depositSuccess event; the check step's
                // answer reaches only depositResultData.
                if (step == 2) appEvents().depositSuccess.setValue(true)
            }, toast)
    }

    /** WeChat: the code exchanged for the account, which is bound to the user (Users/bindwx). */
    fun loginWechat(appId: String, secret: String, code: String, grantType: String) {
        // The exchange returns the account before the bind request is built, and its profile
        // fields go to that request as they come.
        val a = WeChatSignIn.exchange(appId, secret, code, grantType)
        repo.call(repo.api.userBindwx(CallShowRepository.HEADER,
            ApiParams.buildWechatUserParams(a.headimgurl, a.city, a.sex, a.nickname, a.openid, a.province, a.unionid)),
            ResultCallback<BaseRequestModel> {
                it ?: return@ResultCallback
                // The flag stored under IS_SUCCESS_WECHAT keeps the bind; bindResultData's value
                // tells the page which channel was bound.
                PolicyUrlProvider.putBoolean("IS_SUCCESS_WECHAT", true)
                bindResultData.value = "isBindWechat"
            }, toast)
    }

    /** Alipay: the backend's auth string goes to the sign-in, whose answer comes back as alipayAuth. */
    fun bindAlipay() {
        repo.call(repo.api.authStr(CallShowRepository.HEADER, ApiParams.buildUidOnlyParams()), ResultCallback<ALiAuthModel.Result> {
            it ?: return@ResultCallback
            // The three values are read by key from the sign-in answer and sent as the AlipayAuth
            // event; they are the same three values loginAlipay takes.
            val auth = AlipaySignIn.auth(it.authStr)
            appEvents().alipayAuth.setValue(AlipayAuth(auth.getValue("user_id"), auth.getValue("alipay_open_id"), auth.getValue("auth_code")))
        })
    }

    fun loginAlipay(userId: String?, openId: String?, authCode: String?) {
        repo.call(repo.api.checkAliAuth(CallShowRepository.HEADER, ApiParams.buildAuthParams(userId, openId, authCode)),
            ResultCallback<BaseRequestModel> {
                it ?: return@ResultCallback
                // Same pattern as the WeChat bind, using IS_SUCCESS_ALIPAY and isBindAlipay.
                PolicyUrlProvider.putBoolean("IS_SUCCESS_ALIPAY", true)
                bindResultData.value = "isBindAlipay"
            }, toast)
    }

    /** The captcha's validate token checked by the backend (Yidun/verify). */
    fun submitCaptcha(validate: String, captchaId: String) {
        // The answer goes to verifyResult as it comes; no toast callback is passed here.
        repo.call(repo.api.yiDunVerify(CallShowRepository.HEADER, ApiParams.buildCaptchaParams(validate, captchaId)),
            ResultCallback<YiDunVerifyModel.Result> { it?.let { verifyResult.value = it } })
    }

    /** One-click phone check (Yidun/oneclick): passing it lets the withdraw go on. */
    fun verifyYiDun(token: String, accessToken: String) {
        repo.call(repo.api.oneClickVerification(CallShowRepository.HEADER, ApiParams.buildTokenParams(token, accessToken)),
            ResultCallback<BaseRequestModel> {
                it ?: return@ResultCallback
                // Raises the same app-wide event as the SMS phone bind, so listeners cannot tell
                // which check passed.
                appEvents().phoneVerifyPassed.setValue(true)
            }, toast)
    }

    /** The share button: the page's share link. */
    fun share() {
        // This is null until refreshData has answered, so a share before then publishes null.
        shareLinkData.value = goldCoinResult.value?.shareLink
    }
}
