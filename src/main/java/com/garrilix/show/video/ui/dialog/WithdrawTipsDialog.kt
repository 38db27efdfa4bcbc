/*
 * Shows withdrawal help from a web page inside a popup, with a customer-service button and a close
 * button.
 */
package com.garrilix.show.video.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.webkit.WebView
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.show.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * 提现提示帮助的弹窗
 *
 * 内嵌 WebView 展示页面，并提供联系客服和关闭按钮。
 *
 * @param webUrl 弹窗内 WebView 加载的 URL
 * @param serviceUrl 点击客服按钮后在 WebViewActivity 中打开的 URL
 */
@SuppressLint("ViewConstructor")
class WithdrawTipsDialog(
    context: Context,
    private val webUrl: String,
    private val serviceUrl: String
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_with_draw_tips
    }

    @SuppressLint("ResourceType", "SetJavaScriptEnabled")
    override fun onCreate() {
        super.onCreate()
        findViewById<WebView>(R.id.webview).run {
            // JavaScript and the UTF-8 default encoding are set before loadUrl, so they apply to
            // the page loaded here.
            settings.javaScriptEnabled = true
            settings.defaultTextEncodingName = "utf-8"
            loadUrl(webUrl)
        }
        findViewById<View>(R.id.tvService).setOnClickListener {
            // Opens serviceUrl in its own activity and then closes the popup, so the user moves
            // from this dialog to the service page.
            WebViewActivity.start(context, serviceUrl, "在线客服", false)
            dismiss()
        }
        findViewById<View>(R.id.btnClose).setOnClickListener {
            dismiss()
        }
    }
}
