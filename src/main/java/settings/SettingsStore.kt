/*
 * Uses the same file name and mode as PrefsUtil, so each object sees the other's writes under a
 * shared key.
 */
package settings

import android.content.Context
import android.content.SharedPreferences

/** The app's saved settings: one preferences file, read and written by key. */
object SettingsStore {
    /**
     * Throws NullPointerException for a null context.
     */
    private fun prefs(context: Context?): SharedPreferences =
        context!!.getSharedPreferences("DUONGCV", Context.MODE_PRIVATE)

    @JvmStatic
    fun getBoolean(key: String, context: Context?): Boolean = prefs(context).getBoolean(key, false)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean, context: Context?) =
        prefs(context).edit().putBoolean(key, value).apply()

    /**
     * Unsaved keys give 0, false or null, so callers cannot tell a stored zero from a missing one.
     */
    @JvmStatic
    fun getInt(key: String, context: Context?): Int = prefs(context).getInt(key, 0)

    @JvmStatic
    fun putInt(key: String, value: Int, context: Context?) = prefs(context).edit().putInt(key, value).apply()

    @JvmStatic
    fun getString(key: String, context: Context?): String? = prefs(context).getString(key, null)

    /**
     * The context comes first here, while the other setters take it last.
     */
    @JvmStatic
    fun putString(context: Context?, key: String, value: String?) = prefs(context).edit().putString(key, value).apply()
}
