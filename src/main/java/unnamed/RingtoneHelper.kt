/*
 * Sets the file at path as the default ringtone through RingtoneManager. It returns false when
 * there is no context, the file is missing or the system call throws, and the error is logged with
 * the title.
 */
package unnamed

import android.content.Context
import android.media.RingtoneManager
import android.net.Uri
import java.io.File

/** Makes a downloaded file the phone's ringtone (needs the write-settings access). */
object RingtoneHelper {
    fun setRingtone(context: Context?, path: String, title: String?): Boolean {
        val file = File(path)
        if (context == null || !file.exists()) return false
        return try {
            RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, Uri.fromFile(file))
            true
        } catch (e: Exception) {
            AdLogger.log("RingtoneHelper", "$title: $e")
            false
        }
    }
}
