/*
 * A red-packet style popup with an open image and a close image. Each tap runs its callback and
 * then dismisses the popup.
 */
package com.garrilix.show.video.ui.dialog

import android.content.Context
import android.widget.ImageView
import com.garrilix.show.R
import com.lxj.xpopup.core.CenterPopupView

class DwVideoRedDialog(
        context: Context,
        private val confirmCallback: () -> Unit,
        private val cancelCallback: () -> Unit
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_dw_red

    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.openIv).setOnClickListener {
            // Here the callback runs before dismiss(), the reverse of the order in the confirm dialogs.
            confirmCallback.invoke()
            dismiss()
        }
        // The close image also calls back before dismiss(), so the cancel callback runs while the
        // popup is still showing.
        findViewById<ImageView>(R.id.closeIv).setOnClickListener {
            cancelCallback.invoke()
            dismiss()
        }
    }
}
