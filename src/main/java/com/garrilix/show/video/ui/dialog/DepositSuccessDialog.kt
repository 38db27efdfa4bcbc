/*
 * Tells the user a deposit was submitted and adjusts its message by the amount. Both buttons close
 * the popup, and one of them also resets the shared deposit state.
 */
package com.garrilix.show.video.ui.dialog

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.garrilix.common.app.appViewModel
import com.garrilix.show.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * 押金提交成功弹窗
 */
@SuppressLint("ViewConstructor")
class DepositSuccessDialog(
    context: FragmentActivity,
    private val depositAmount: Double
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_deposit_success
    }

    override fun onCreate() {
        super.onCreate()
        // Only amounts above 1 swap in the review-time text. For example, 2.0 shows it, while 1.0
        // keeps the text from the layout.
        if (depositAmount > 1) {
            findViewById<TextView>(R.id.tvDepositContent).text = "审核需1~3个工作日，如有疑问请联系客服"
        }
        findViewById<View>(R.id.ivClose).setOnClickListener {
            dismiss()
        }
        findViewById<View>(R.id.tvToVideo).setOnClickListener {
            appViewModel().depositState.value = 0
            dismiss()
        }
    }
}
