/*
 * Wraps one private SharedPreferences file with typed getters and setters, plus named keys for the
 * preset, service and pause state.
 */
package settings

import android.content.Context
import android.content.SharedPreferences

/** The settings as the edge-light handlers read and write them, in the same "DUONGCV" file as SettingsStore. */
object PrefsUtil {
    /**
     * A null context fails here with a NullPointerException through !!, so every method needs a
     * live context.
     */
    private fun prefs(context: Context?): SharedPreferences =
        context!!.getSharedPreferences("DUONGCV", Context.MODE_PRIVATE)

    /**
     * Missing keys read as 0, null or false. apply changes the in-memory values at once and writes
     * to disk in the background.
     */
    @JvmStatic
    fun getInt(context: Context?, key: String): Int = prefs(context).getInt(key, 0)

    /**
     * The value comes first here, unlike the other setters, which start with the context.
     */
    @JvmStatic
    fun putInt(value: Int, context: Context?, key: String) = prefs(context).edit().putInt(key, value).apply()

    @JvmStatic
    fun getString(context: Context?, key: String): String? = prefs(context).getString(key, null)

    @JvmStatic
    fun putString(context: Context?, key: String, value: String?) = prefs(context).edit().putString(key, value).apply()

    @JvmStatic
    fun getBoolean(context: Context?, key: String): Boolean = prefs(context).getBoolean(key, false)

    @JvmStatic
    fun putBoolean(context: Context?, key: String, value: Boolean) = prefs(context).edit().putBoolean(key, value).apply()

    /** Whether the overlay's accessibility service is on, as the service records it. */
    @JvmStatic
    fun isServiceEnabled(context: Context?): Boolean = getBoolean(context, "accessibility_broadcast")

    /** The colour-count spinner's position, 0 for one colour up to 5 for six. */
    @JvmStatic
    fun savePresetIndex(index: Int, context: Context?) = putInt(index, context, "preset")

    /**
     * Reads 0, the one-colour position, when nothing has been saved.
     */
    @JvmStatic
    fun getPresetIndex(context: Context?): Int = getInt(context, "preset")

    /** Set while the low-battery blinking owns the overlay's colours. */
    @JvmStatic
    fun setFlag(paused: Boolean, context: Context?) = putBoolean(context, "lighting_paused", paused)

    /**
     * False until setFlag(true) has been called.
     */
    @JvmStatic
    fun isLightingPaused(context: Context?): Boolean = getBoolean(context, "lighting_paused")
}
