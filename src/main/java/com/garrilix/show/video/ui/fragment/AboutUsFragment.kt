/*
 * Shows the about page: the app version, a filing number when the config has one, and entries that
 * open the privacy policy or user agreement in WebViewActivity or go to LogOutFragment. The
 * data-bound layout calls the AboutUsActions methods, which send policy pages through openWebView.
 * The title bar's left button closes the hosting activity.
 */
package com.garrilix.show.video.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.hjq.bar.OnTitleBarListener
import com.garrilix.common.destroy.fragment.LogOutFragment
import com.garrilix.common.utils.DeviceUtils
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.show.R
import com.garrilix.show.databinding.FragmentAboutUsBinding
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.PolicyUrlProvider
import unnamed.UserInfoManager

/** 关于我们 */
class AboutUsFragment : BaseDbFragment<BaseViewModel, FragmentAboutUsBinding>() {

  /**
   * Passes url and title to WebViewActivity in a bundle, together with a fixed Task value of
   * "Login"; nothing is started when the fragment has no host activity.
   */
  private fun openWebView(url: String, title: String) {
    activity?.let {
      val intent = Intent(it, WebViewActivity::class.java)
      val bundle = Bundle()

      // 验证URL
      if (TextUtils.isEmpty(url)) {
        return // 如果URL为空，直接返回，不继续执行
      }

      bundle.putString("Url", url)
      bundle.putString("Task", "Login")
      bundle.putString("Title", title)
      intent.putExtras(bundle)
      startActivity(intent)
    }
  }

  override fun initView(savedInstanceState: Bundle?) {
    // The layout's click bindings call into this AboutUsActions instance, so it has to be set here
    // in initView.
    mDatabind.setClickProxy(AboutUsActions())

    activity?.let {
      mDatabind.versionText.text = "当前版本 v${DeviceUtils.getVersionName(it)}"
      // bottomText is only overwritten when app_beian is non-empty; otherwise it keeps whatever
      // text the layout gives it.
      if (!TextUtils.isEmpty(UserInfoManager.appConfig.app_beian)){
        mDatabind.bottomText.text = "APP备案号：${UserInfoManager.appConfig.app_beian}"
      }
    }

    mDatabind.titleBar.titleBar.setTitle("关于我们")
    mDatabind.titleBar.titleBar.setOnTitleBarListener(object :
        OnTitleBarListener {
      // 关闭当前页面
      override fun onLeftClick(view: View) {
        activity?.finish()
      }

      override fun onTitleClick(view: View) {

      }

      override fun onRightClick(view: View) {}
    })


  }

  override fun layoutId(): Int = R.layout.fragment_about_us

  inner class AboutUsActions {
    fun logout() {
      BaseReplaceFragmentActivity.start(LogOutFragment(), activity)

    }

    fun openPrivacyPolicy() {
      // Both policy pages read their URL from PolicyUrlProvider with an empty default, so a
      // missing entry makes openWebView return without opening anything.
      openWebView(PolicyUrlProvider.getString("隐私政策", ""), "隐私政策")
    }

    fun openUserAgreement() {
      openWebView(PolicyUrlProvider.getString("用户协议", ""),"用户协议")
      Log.e("userAgreement",PolicyUrlProvider.getString("用户协议", ""))

    }
  }

  override fun onDestroyView() {
    super.onDestroyView()


  }
}
