/*
 * Asks the user to confirm leaving. show() returns an XPopup confirm popup built on the
 * dialog_challenge_success layout instead of this view's own content.
 */
package com.garrilix.show.video.ui.dialog

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import com.garrilix.show.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

/**
 * 退出挽留弹窗
 * 确认后先关闭弹窗，再回调 [confirmCallback]
 */
@SuppressLint("ViewConstructor")
class ExitToRetainDialog(
    context: FragmentActivity,
    private val confirmCallback: () -> Unit
) : CenterPopupView(context) {

    override fun show(): BasePopupView {
        // No cancel listener is given, so only confirming reaches the calling code.
        return XPopup.Builder(context)
            .asConfirm(
                "确定要退出吗？",
                "退出可能会错过重要来点哦~",
                "",
                "",
                {
                    dismiss()
                    confirmCallback.invoke()
                },
                null,
                false,
                R.layout.dialog_challenge_success
            ).show()
    }
}
