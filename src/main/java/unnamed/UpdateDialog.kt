/*
 * Shows a plain alert with the backend's new version number and a dismiss button. The fragment
 * form does nothing when the fragment has no activity attached.
 */
package unnamed

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.garrilix.common.bean.UpdateInfoBean

/** Tells the user of the backend's newer app version. */
class UpdateDialog {
    fun show(activity: Activity, info: UpdateInfoBean) {
        AlertDialog.Builder(activity)
            .setTitle("发现新版本")
            .setMessage("新版本：${info.version}")
            .setPositiveButton("知道了", null)
            .show()
    }

    fun show(fragment: Fragment, info: UpdateInfoBean) {
        fragment.activity?.let { show(it, info) }
    }
}
