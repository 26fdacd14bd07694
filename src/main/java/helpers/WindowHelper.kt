/*
 * Makes an activity draw behind the status bar: the bar's colour becomes transparent, and the two
 * layout flags extend content to the top while keeping insets stable.
 */
package helpers

import android.app.Activity
import android.graphics.Color
import android.view.View

object WindowHelper {
    /** Lets the screen's content run under a transparent status bar. */
    @JvmStatic
    fun applyEdgeToEdge(activity: Activity) {
        activity.window.statusBarColor = Color.TRANSPARENT
        activity.window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }
}
