/*
 * Runs a withdrawal page: it shows gold-coin amount options from WithdrawDepositViewModel in a
 * grid, then takes the user through binding, captcha and phone checks before asking the view model
 * to withdraw. Mutable fields hold the current selection, the bind flags and `step`, and the
 * observers registered in createObserver move the flow forward. With verifyCaptcha set, the first
 * withdraw call uses step 1. Its result opens the NetEase captcha, and a passed check calls
 * doWithdraw again at step 2. A depositSuccess event at step 2 then refreshes the data and shows
 * the success dialog.
 */
package com.garrilix.show.video.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.hjq.bar.OnTitleBarListener
import com.garrilix.ad.msdk.presenter.ExpressAdPresenter
import com.garrilix.common.app.AppConfig
import com.garrilix.common.app.appEvents
import com.garrilix.common.model.callshow.CallShowGoldCoinModel
import com.garrilix.common.utils.ToastUtils
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.initRecyclerView
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.show.R
import com.garrilix.show.databinding.FragmentWithDrawDepositBinding
import com.garrilix.show.video.ui.adapter.RedPaperAdapter
import com.garrilix.show.video.ui.dialog.DepositSuccessDialog
import com.garrilix.show.video.ui.dialog.WithdrawTipsDialog
import com.garrilix.show.video.viewmodel.WithdrawDepositViewModel
import com.lxj.xpopup.XPopup
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import unnamed.AdIdProvider
import unnamed.AdLogger
import unnamed.LoadingDialog
import unnamed.LoginManager
import unnamed.PolicyUrlProvider
import unnamed.ShareManager
import unnamed.StatusBarHelper

/** 提现页 */
class WithdrawDepositFragment : BaseDbFragment<WithdrawDepositViewModel, FragmentWithDrawDepositBinding>() {

    private val redPaperAdapter: RedPaperAdapter by lazy { RedPaperAdapter() }

    /**
     * Parsed from glTixianYuan on each data load; onWithdrawClick compares it with selectedMoney.
     */
    private var balance: Double = 0.0
    private var wechatBound = false
    private var alipayBound = false
    /**
     * Chooses whether onWithdrawClick starts at step 1, with the captcha first, or goes straight
     * to step 2.
     */
    private var verifyCaptcha = false
    private var selectedMoney: Double = 0.0
    /**
     * True when the selected item has isVerifyPhone == 1; doWithdraw then puts a captcha and a
     * phone check before the withdraw call.
     */
    private var needPhoneVerify: Boolean = false
    /**
     * Built once in initData and passed to every captcha configuration that showCaptcha builds.
     */
    private var captchaListener: CaptchaListener? = null
    /**
     * captchaId and verifyModel come from the selected item, so showCaptcha and submitCaptcha
     * always follow the current selection.
     */
    private var captchaId: String = ""
    private var verifyModel: String = ""
    private var selectedId: String = ""

    private var withdrawTip: String = ""
    private var ruleUrl: String = ""
    private var lastListKey: String = ""
    /**
     * Records that an amount under 0.3 turned withdrawEnabled off, so choosing a larger amount
     * later turns it back on only in that case.
     */
    private var smallAmountSelected: Boolean = false
    /**
     * Set when doWithdraw shows the captcha for the phone check; verifyResult then requests the
     * phone permission instead of withdrawing. phoneVerifyPassed clears it.
     */
    private var pendingPhoneVerify: Boolean = false
    /**
     * Flow stage: depositResultData reacts only at 1, by opening the captcha, and depositSuccess
     * reacts only at 2.
     */
    private var step: Int = 1

    private lateinit var permissionLauncher: ActivityResultLauncher<String>

    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {
        super.createObserver()
        // An empty list returns at once and keeps the previous selection and flags; otherwise the
        // first item is preselected and its fields are copied.
        mViewModel.goldCoinResult.observe(viewLifecycleOwner) { it ->
            if (it.lList.isEmpty()) {
                return@observe
            }
            lastListKey = it.lList.toString()
            with(it) {
                verifyCaptcha = isVerifyCaptcha
                balance = glTixianYuan.toDouble()
                wechatBound = wxIsBn == "true"
                alipayBound = zfIsBn == "true"

                // The adapter data is replaced and index 0 is marked selected to match selectedId.
                // Example: amounts [0.2, 1.0] select 0.2, which is under 0.3, so both enabled
                // flags turn false and smallAmountSelected turns true.
                redPaperAdapter.run {
                    setList(it.lList)
                    (this.data[0] as CallShowGoldCoinModel.Result.L).isSelect = true
                    notifyDataSetChanged()
                }
                selectedId = it.lList[0].id
                selectedMoney = it.lList[0].money
                needPhoneVerify = it.lList[0].isVerifyPhone == 1
                captchaId = it.lList[0].captchaId
                verifyModel = it.lList[0].verifyModel
                // When the first amount is 0.3 or more, this block leaves both flags at their
                // prior values.
                if (it.lList[0].money < 0.3) {
                    mViewModel.withdrawEnabled.value = false
                    mViewModel.submitEnabled.value = false
                    smallAmountSelected = true
                }
            }
        }
        // Arrives after submitCaptcha. On success, a pending phone check goes on to the permission
        // request; otherwise the withdraw is sent again as step 2.
        mViewModel.verifyResult.observe(viewLifecycleOwner) { it ->
            if (it.result) {
                if (pendingPhoneVerify) {
                    requestPhonePermission()
                } else {
                    step = 2
                    doWithdraw()
                }
            } else {
                ToastUtils.show("验证失败")
            }
        }

        mViewModel.withdrawTipData.observe(viewLifecycleOwner) {
            withdrawTip = it
        }

        mViewModel.ruleUrlData.observe(viewLifecycleOwner) {
            ruleUrl = it
        }

        // Any value other than "isBindWechat" counts as an Alipay bind. The click handler then
        // runs again through a new WithdrawActions, which repeats all of its checks.
        mViewModel.bindResultData.observe(viewLifecycleOwner) {
            if (it == "isBindWechat") wechatBound = true
            else alipayBound = true

            WithdrawActions().onWithdrawClick()
        }
        // At step 2 this result is ignored here; completion is handled by the depositSuccess
        // event.
        mViewModel.depositResultData.observe(viewLifecycleOwner) {
            if (step == 1) {
                showCaptcha()
            }
        }

        // The WeChat auth code is sent to loginWechat with the "authorization_code" grant type,
        // unless the page is already destroyed.
        appEvents().wechatAuthCode.observeInFragment(this) { code ->
            if(isPageDestroyed()) return@observeInFragment
            mViewModel.loginWechat(
                "YOUR_WX_APP_ID",
                "YOUR_WX_APP_SECRET",
                code,
                "authorization_code"
            )
        }
        mViewModel.shareLinkData.observe(viewLifecycleOwner) { it ->
            if(isPageDestroyed()) return@observe
            ShareManager.getInstance().shareLink(it, activity)
        }
        appEvents().alipayAuth.observeInFragment(this) {
            if(isPageDestroyed()) return@observeInFragment
            mViewModel.loginAlipay(it.userId, it.aLiPayOpenId, it.authCode)
        }
        appEvents().yiDunAuth.observeInFragment(this) {
            if(isPageDestroyed()) return@observeInFragment
            mViewModel.verifyYiDun(it.token, it.accessToken)
        }
        // The success dialog shows selectedMoney. Outside taps and the back key cannot dismiss it,
        // and it is destroyed once dismissed.
        appEvents().depositSuccess.observeInFragment(this) {
            if (step == 2) {
                if(isPageDestroyed()) return@observeInFragment
                mViewModel.refreshData()
                activity?.let {
                    val popupView = XPopup.Builder(it).apply {
                        dismissOnTouchOutside(false)
                        dismissOnBackPressed(false)
                        isDestroyOnDismiss(true)
                    }.asCustom(DepositSuccessDialog(it, selectedMoney))
                    popupView.show()
                }
            }
        }
        appEvents().closeWithdraw.observeInFragment(this) {
            activity?.finish()
        }
        // Resumes the final step. doWithdraw runs its checks again, including the stored
        // IS_SUCCESS_PHONE flag.
        appEvents().phoneVerifyPassed.observeInFragment(this) {
            pendingPhoneVerify = false
            step = 2
            doWithdraw()
        }
    }

    private val logTag = "WithdrawDepositFragment"

    override fun initData() {
        loadAd()
        // The null check keeps one listener across repeated initData calls.
        if (captchaListener == null) {
            captchaListener = object : CaptchaListener {
                override fun onReady() {
                    AdLogger.log(logTag, "YiDunVerify onReady")
                }


                override fun onClose(closeType: Captcha.CloseType) {
                    when (closeType) {
                        Captcha.CloseType.USER_CLOSE -> {
                            AdLogger.log(logTag, "YiDunVerify onClose 用户关闭验证码 ")
                        }
                        Captcha.CloseType.VERIFY_SUCCESS_CLOSE -> {
                            AdLogger.log(logTag, "YiDunVerify onClose 校验通过，流程自动关闭 ")
                        }
                        Captcha.CloseType.TIP_CLOSE -> {
                            AdLogger.log(logTag, "YiDunVerify onClose loading关闭")
                        }
                        else -> {
                        }
                    }
                }

                // The validate token goes to submitCaptcha even when empty, and the view model's
                // answer returns through verifyResult. An empty token also shows a failure toast
                // here.
                override fun onValidate(result: String, validate: String, msg: String) {
                    AdLogger.log(
                        logTag,
                        "YiDunVerify result = $result validate = $validate msg = $msg"
                    )
                    mViewModel.submitCaptcha(validate, captchaId)
                    if (!TextUtils.isEmpty(validate)) {
                        AdLogger.log(logTag, "YiDunVerify 验证成功 ")

                    } else {
                        AdLogger.log(logTag, "YiDunVerify 验证失败 ")
                        ToastUtils.show("验证失败")
                    }
                }

                override fun onError(code: Int, msg: String) {
                    AdLogger.log(logTag, "YiDunVerify code = $code msg = $msg")
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.click = WithdrawActions()
        mDatabind.vm = mViewModel
        activity?.let {
            StatusBarHelper.setNormalStyle(it)
            it.window.statusBarColor = Color.parseColor("#FFFFFF")
        }
        // Registered in initView because an ActivityResult launcher has to be registered before
        // the fragment is started. The callback only shows a toast on denial and clears loading.
        // It opens no SMS screen, and pendingPhoneVerify stays true.
        permissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { granted ->
            if (!granted) {
                ToastUtils.show("缺少该权限可能导致一键验证失败!")
            }
            updateLoadingState(false)
        }
        activity?.let {
            LoadingDialog.getInstance().setLoading(it, false)
        }

        mDatabind.titleBarLayout.titleBar.setTitle("提现")
        mDatabind.titleBarLayout.titleBar.setRightText("规则说明")
        mDatabind.titleBarLayout.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(view: View?) {
                activity?.finish()
            }

            // The rules popup opens only after withdrawTipData has sent a non-empty tip; ruleUrl
            // may still be empty.
            override fun onRightClick(view: View?) {
                val tip = withdrawTip
                if (TextUtils.isEmpty(tip)) return
                activity?.let { ctx ->
                    val popup = XPopup.Builder(ctx).asCustom(WithdrawTipsDialog(ctx, tip, ruleUrl))
                    popup.show()
                }
            }

            override fun onTitleClick(view: View?) {

            }
        })

        setupRedPaperList()
    }

    override fun layoutId(): Int {
        return R.layout.fragment_with_draw_deposit
    }

    inner class WithdrawActions {
        fun enableWithdraw() {
            mViewModel.withdrawEnabled.value = true
        }

        fun disableWithdraw() {
            mViewModel.withdrawEnabled.value = false
        }

        /**
         * Checks run in this order: a selection must exist, then the button text, the balance, the
         * binding for the channel, and finally the choice of step.
         */
        fun onWithdrawClick() {
            if (TextUtils.isEmpty(selectedId)) return
            if (mDatabind.tvWithdraw.text == "看视频赚钱") {
                activity?.finish()
                return
            }
            // Example: with balance 0.5 and selectedMoney 1.0, a toast is shown and nothing is
            // sent.
            if (selectedMoney > balance) {
                ToastUtils.show("余额不足，继续赚钱吧")
                return
            }
            // withdrawEnabled picks the channel: true checks the WeChat binding, false checks
            // Alipay. A missing binding starts login or a bind, and bindResultData runs this
            // method again afterwards.
            if (mViewModel.withdrawEnabled.value == true) {
                if (!wechatBound) {
                    LoginManager.getInstance().login(activity)
                    return
                }
            } else {
                if (!alipayBound) {
                    mViewModel.bindAlipay()
                    return
                }
            }
            if (verifyCaptcha) {
                step = 1
                doWithdraw()
            } else {
                step = 2
                doWithdraw()
            }
        }

        fun openWithdrawRecord() {
            BaseReplaceFragmentActivity.start(WithdrawalsRecordFragment(), activity)
        }
    }

    override fun onResume() {
        super.onResume()
        // The page is marked as showing, and its data is reloaded on every resume.
        AppConfig.instance.setWithdrawPageShowing(true)
        mViewModel?.refreshData()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setupRedPaperList() {
        mDatabind.rvRedPaper.initRecyclerView(
            GridLayoutManager(context, 3),
            redPaperAdapter, false
        )
        // A tap copies the item's fields the same way the data observer does for index 0.
        redPaperAdapter.setOnItemClickListener { _, _, position ->
            val list = redPaperAdapter.data
            selectedId = list[position].id
            selectedMoney = list[position].money
            needPhoneVerify = list[position].isVerifyPhone == 1
            captchaId = list[position].captchaId
            verifyModel = list[position].verifyModel
            // Example: tapping 0.2 turns both flags false and sets smallAmountSelected. Tapping
            // 1.0 next turns withdrawEnabled back on and clears smallAmountSelected. Tapping 1.0
            // after 2.0 leaves withdrawEnabled unchanged.
            if (list[position].money < 0.3) {
                mViewModel.withdrawEnabled.value = false
                mViewModel.submitEnabled.value = false
                smallAmountSelected = true
            } else {
                if (smallAmountSelected) {
                    mViewModel.withdrawEnabled.value = true
                }
                mViewModel.submitEnabled.value = true
                smallAmountSelected = false
            }
            // Clearing every item before marking one keeps exactly one selected; the full refresh
            // redraws them all.
            list.forEach { it.isSelect = false }
            list[position].isSelect = true
            redPaperAdapter.notifyDataSetChanged()
        }
    }

    private fun loadAd() {
        // No ad loads when the app reports ad-free mode.
        if (AppConfig.instance.isAdFree()) return
        ExpressAdPresenter(activity, AdIdProvider.withdrawPageId(), 1)
            .show(mDatabind.adContainer, activity, "提现页面")
    }

    private fun updateLoadingState(isLoading: Boolean) {
        activity?.let { ctx ->
            if (isLoading) {
                LoadingDialog.getInstance().show(ctx)
            } else {
                LoadingDialog.getInstance().setLoading(ctx, false)
            }
        }
    }

    private fun requestPhonePermission() {

        // If the permission is already granted, the phone is checked by SMS. Otherwise the
        // launcher callback clears loading when the request finishes.
        activity?.let { ctx ->
            if (ContextCompat.checkSelfPermission(
                    ctx,
                    Manifest.permission.READ_PHONE_STATE
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                BaseReplaceFragmentActivity.start(SMSVerificationFragment(), ctx)
            } else {
                permissionLauncher.launch(Manifest.permission.READ_PHONE_STATE)
            }
        }
    }

    /**
     * Each call builds a fresh configuration, so captchaId and mode follow the current selection.
     * A verifyModel of "MODE_CAPTCHA" gives the visible captcha, and any other value selects the
     * intelligent no-sense mode.
     */
    private fun showCaptcha() {
        val config = CaptchaConfiguration.Builder()
            .captchaId(captchaId)
            .mode(
                if (verifyModel == "MODE_CAPTCHA") CaptchaConfiguration.ModeType.MODE_CAPTCHA
                else CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE
            )
            .listener(captchaListener)
            .timeout(10000)//超时时间
            .debug(AppConfig.instance.isDebug())
            .build(mActivity)
        val captcha: Captcha = Captcha.getInstance().init(config)
        captcha.validate()
    }

    /**
     * Sends the withdraw with channel "1" when withdrawEnabled is true and "2" otherwise, passing
     * the current step.
     */
    private fun doWithdraw() {
        if (mViewModel.withdrawEnabled.value == true) {
            // The binding check is skipped when the stored success flag or the bind-state event is
            // true; only otherwise does the local wechatBound flag decide.
            if (!PolicyUrlProvider.getBoolean("IS_SUCCESS_WECHAT") && appEvents().wechatBindState.value != true) {
                if (!wechatBound) {
                    LoginManager.getInstance().login(activity)
                    return
                }
            }
            // Returns before the withdraw call. The captcha result then leads through verifyResult
            // to the permission and SMS steps.
            if (needPhoneVerify && !PolicyUrlProvider.getBoolean("IS_SUCCESS_PHONE", false)) {
                showCaptcha()
                pendingPhoneVerify = true
                return
            }
            mViewModel.withdraw("1", selectedId, "1", step)
        } else {
            // Same gating as the WeChat branch, using the Alipay flags and bindAlipay.
            if (!PolicyUrlProvider.getBoolean("IS_SUCCESS_ALIPAY") && appEvents().alipayBindState.value != true) {
                if (!alipayBound) {
                    mViewModel.bindAlipay()
                    return
                }
            }
            if (needPhoneVerify && !PolicyUrlProvider.getBoolean("IS_SUCCESS_PHONE", false)) {
                showCaptcha()
                pendingPhoneVerify = true
                return
            }
            mViewModel.withdraw("1", selectedId, "2", step)

        }
    }
}
