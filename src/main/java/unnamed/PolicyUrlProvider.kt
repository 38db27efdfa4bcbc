/*
 * Wraps one private SharedPreferences file, app_prefs, opened from the application context. Each
 * getter takes a default, and each put writes in the background with apply.
 */
package unnamed

import android.content.Context
import com.garrilix.common.app.AppConfig

/** The app's one preference store (the policy URLs, switches, paths and flags the screens keep). */
object PolicyUrlProvider {
    private val prefs
        get() = AppConfig.instance.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)

    @JvmStatic
    @JvmOverloads
    fun getString(key: String, defValue: String = ""): String = prefs.getString(key, defValue) ?: defValue

    @JvmStatic
    fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    @JvmStatic
    @JvmOverloads
    fun getBoolean(key: String, defValue: Boolean = false): Boolean = prefs.getBoolean(key, defValue)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    @JvmStatic
    @JvmOverloads
    fun getLong(key: String, defValue: Long = 0L): Long = prefs.getLong(key, defValue)

    @JvmStatic
    fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()
}
