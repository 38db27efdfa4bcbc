/*
 * Builds its layout in code: a TitleBar above a WebView, and the WebView takes all remaining
 * height through a zero height and weight 1. The title bar's left button calls onBackPressed, so
 * like the system back key it steps back through the page history before closing.
 */
package com.garrilix.common.webview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar

/** A web page (extra "Url") under a title bar (extra "Title"); back goes back in the page first. */
class WebViewActivity : AppCompatActivity() {
    private lateinit var webView: WebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val titleBar = TitleBar(this)
        titleBar.setTitle(intent.getStringExtra("Title"))
        titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(view: View?) = onBackPressed()
        })
        webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.webViewClient = WebViewClient()
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(titleBar)
            addView(webView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        })
        // Without a Url extra the page stays blank.
        intent.getStringExtra("Url")?.let { webView.loadUrl(it) }
    }

    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    companion object {
        /** login is the page's Task extra, which nothing reads. */
        @JvmStatic
        fun start(context: Context, url: String?, title: String?, login: Boolean) {
            context.startActivity(Intent(context, WebViewActivity::class.java).putExtra("Url", url).putExtra("Title", title))
        }
    }
}
