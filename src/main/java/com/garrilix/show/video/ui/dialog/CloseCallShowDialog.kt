/*
 * Asks the user to confirm turning off the call show. The overridden show() builds an XPopup
 * confirm popup on the dialog_close_call_show layout and returns that popup, with the two
 * callbacks wired to its buttons.
 */
package com.garrilix.show.video.ui.dialog

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import com.garrilix.show.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

/**
 * 关闭来电秀时的确认弹窗
 *
 * 点击确认后会先关闭弹窗，再回调 [confirmCallback]
 */
@SuppressLint("ViewConstructor")
class CloseCallShowDialog(
    context: FragmentActivity,
    private val confirmCallback: () -> Unit,
    private val cancelCallback: () -> Unit
) : CenterPopupView(context) {

    override fun show(): BasePopupView {
        // Outside taps and the back key cannot close this popup, so it closes only through its
        // confirm or cancel button.
        val builder = XPopup.Builder(context)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)

        return builder.asConfirm(
            "关闭之后将不会显示来电秀？",
            "（铃声需要自行设置修改）",
            "",
            "",
            {
                dismiss()
                confirmCallback.invoke()
            },
            { cancelCallback.invoke() },
            false,
            R.layout.dialog_close_call_show
        ).show()
    }
}
