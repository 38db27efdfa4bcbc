/*
 * Maps a route path to an activity class name, loads that class by reflection and starts it from
 * the application context.
 */
package unnamed

import android.content.Intent
import android.util.Log
import com.garrilix.common.app.AppConfig

/** Opens a screen by its route path (the path its @Route names). */
object NavigationHelper {
    private val routes = mapOf(
        "/library_mvvm/MainActivity" to "com.garrilix.app.activity.MainActivity",
        "/b_home/ToolMainActivity" to "com.garrilix.home.ui.activity.ToolMainActivity",
    )

    fun navigate(path: String) {
        // A class that cannot be loaded only logs a warning, and no screen opens.
        val target = try {
            Class.forName(routes[path] ?: "")
        } catch (e: ClassNotFoundException) {
            Log.w("NavigationHelper", "no screen for route $path")
            return
        }
        // NEW_TASK is needed because the application context is not an activity.
        AppConfig.instance.startActivity(Intent(AppConfig.instance, target).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
