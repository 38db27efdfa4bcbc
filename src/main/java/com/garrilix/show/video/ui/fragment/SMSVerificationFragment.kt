/*
 * Binds a phone number to the account with an SMS code. onSendCodeClick checks the entered number,
 * remembers it, asks SMSVerificationViewModel to send a code and starts the countdown on the send
 * button. onSubmitClick then binds that remembered number with the typed code. When
 * bindPhoneResult emits, the fragment records success in PolicyUrlProvider and in the app-wide
 * phoneBound LiveData, then closes.
 */
package com.garrilix.show.video.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.hjq.bar.OnTitleBarListener
import com.garrilix.common.app.appViewModel
import com.garrilix.common.utils.ToastUtils
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.show.R
import com.garrilix.show.databinding.FragmentSmsVerificationBinding
import com.garrilix.show.video.viewmodel.SMSVerificationViewModel
import unnamed.PhoneValidator
import unnamed.PolicyUrlProvider
import unnamed.SmsCountDownTimer
import unnamed.StatusBarHelper

/** 短信验证 */
class SMSVerificationFragment :
  BaseDbFragment<SMSVerificationViewModel, FragmentSmsVerificationBinding>() {

  private var countDownTimer: SmsCountDownTimer? = null
  /**
   * Set only by a send-code tap with a valid number, so submit uses the number the code was sent
   * to even if etPhone is edited later; it stays empty until then.
   */
  private var phoneNumber:String = ""


  override fun createObserver() {
    mViewModel.bindPhoneResult().observe(viewLifecycleOwner) {
      // A result that arrives after the page is gone does not toast, store or finish.
      if (!isPageDestroyed()) {
        ToastUtils.show("绑定手机号成功")
        PolicyUrlProvider.putBoolean("IS_SUCCESS_PHONE",true)
        // Setting phoneBound lets other observers of the app view model react to the binding.
        appViewModel().phoneBound().value = true

        activity?.finish()
      }
    }
  }

  override fun initView(savedInstanceState: Bundle?) {
    // 创建 ViewModel 并绑定
    mDatabind.setProxy(SmsVerificationActions())
    mDatabind.setViewModel(SMSVerificationViewModel())
    StatusBarHelper.applyStatusBarStyle(activity)
    StatusBarHelper.applyStatusBarStyle(activity)

    // The timer drives tvSendCode and is given 60.
    countDownTimer = SmsCountDownTimer(mDatabind.tvSendCode, 60)

    mDatabind.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
      // 关闭当前页面
      override fun onLeftClick(view: View) {
        activity?.finish()
      }

      override fun onTitleClick(view: View) {}
      override fun onRightClick(view: View) {}
    })
  }

  override fun layoutId(): Int = R.layout.fragment_sms_verification

  inner class SmsVerificationActions {
    fun onSubmitClick() {
      // Submitting before any code has been sent stops here, because phoneNumber is still empty.
      if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(mDatabind.etCode.text.toString())) {
        ToastUtils.show("请填写完整信息")
        return
      }
      mViewModel.bindPhone(phoneNumber,mDatabind.etCode.text.toString())
    }

    fun onSendCodeClick() {
      if (PhoneValidator.isPhoneNumber(mDatabind.etPhone.text.toString())) {
        phoneNumber = mDatabind.etPhone.text.toString()

        mViewModel.sendCode(phoneNumber)

        // The countdown starts as soon as the request is made, whether or not sending succeeds.
        countDownTimer?.start()

      } else {
        ToastUtils.show("请输入正确的手机号")
      }

    }
  }
  override fun onDestroyView() {
    // The timer is cancelled before the view goes, so it stops updating tvSendCode.
    countDownTimer?.cancel()
    super.onDestroyView()
  }
}
