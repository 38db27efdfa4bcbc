/*
 * Returns the absolute path of a named folder under the app's external Downloads directory,
 * creating it when missing.
 */
package unnamed

import android.content.Context
import android.os.Environment
import java.io.File

/** The app's download folders: <external files>/Download/<name>. */
object StoragePathUtils {
    @JvmStatic
    fun getDirPath(context: Context?, name: String): String =
        File(context?.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), name).apply { mkdirs() }.absolutePath
}
