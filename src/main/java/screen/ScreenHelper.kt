/*
 * Records the display's real size for later drawing code. getRealMetrics counts the system bars
 * too, so a 1080 by 2400 screen stores 1080 and 2400 even while a navigation bar is showing.
 */
package screen

import android.app.Activity
import android.util.DisplayMetrics
import settings.SettingsStore

object ScreenHelper {
    /** Saves the screen's full size in pixels as "width" and "height", which the painters read. */
    @JvmStatic
    fun configure(activity: Activity) {
        val metrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        activity.windowManager.defaultDisplay.getRealMetrics(metrics)
        SettingsStore.putInt("width", metrics.widthPixels, activity)
        SettingsStore.putInt("height", metrics.heightPixels, activity)
    }
}
