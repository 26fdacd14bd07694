/*
 * Reacts to the notch switch by showing or hiding the notch settings container, scrolling the
 * settings screen, saving the choice and pushing the notch geometry to an overlay view. All state
 * is read from and written to static fields of EdgeOverlaySettingsActivity, so its binding and
 * context must be set before any toggle arrives. The two scroll tasks are posted to the scroll
 * view rather than run at once, so the scroll runs on a later turn of the UI thread, after the
 * visibility change has been applied.
 */
package app.colorpicker

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import com.rensavex.dordavo.MyAccessibilityService
import com.rensavex.dordavo.R
import com.rensavex.dordavo.activities.EdgeOverlaySettingsActivity
import settings.PrefsUtil

class NotchSwitchListener : CompoundButton.OnCheckedChangeListener {
    @SuppressLint("WrongConstant")
    override fun onCheckedChanged(b: CompoundButton?, checked: Boolean) {
        // Only the switch with id switch_notch is handled. A call from any other button does
        // nothing, and a null button throws.
        if (b!!.id == R.id.switch_notch) {
            if (checked) {
                EdgeOverlaySettingsActivity.binding!!.notchContainer!!.visibility = View.VISIBLE
                EdgeOverlaySettingsActivity.binding!!.scrollView.post(ScrollDownTask())
            } else {
                EdgeOverlaySettingsActivity.binding!!.notchContainer!!.visibility = View.GONE
                EdgeOverlaySettingsActivity.binding!!.scrollView.post(ScrollUpTask())
            }
            // The new state is saved under "checknotch" and also copied into notchEnabled before
            // the overlay update, so setEdgeParams below reads the new value rather than the old
            // one.
            PrefsUtil.putBoolean(EdgeOverlaySettingsActivity.context, "checknotch", checked)
            EdgeOverlaySettingsActivity.notchEnabled = checked

            // The accessibility service's overlay gets the params when it exists and the service
            // is enabled in prefs. Otherwise the preview view in the settings screen gets them, so
            // each toggle updates exactly one of the two.
            if (MyAccessibilityService.dordaVoView != null && PrefsUtil.isServiceEnabled(EdgeOverlaySettingsActivity.context)) {
                MyAccessibilityService.dordaVoView!!.setEdgeParams(
                    EdgeOverlaySettingsActivity.notchEnabled,
                    EdgeOverlaySettingsActivity.notchTop,
                    EdgeOverlaySettingsActivity.notchBottom,
                    EdgeOverlaySettingsActivity.notchHeight,
                    EdgeOverlaySettingsActivity.notchRadiusTop,
                    EdgeOverlaySettingsActivity.notchRadiusBottom
                )
            } else {
                EdgeOverlaySettingsActivity.binding!!.dordaVoView!!.setEdgeParams(
                    EdgeOverlaySettingsActivity.notchEnabled,
                    EdgeOverlaySettingsActivity.notchTop,
                    EdgeOverlaySettingsActivity.notchBottom,
                    EdgeOverlaySettingsActivity.notchHeight,
                    EdgeOverlaySettingsActivity.notchRadiusTop,
                    EdgeOverlaySettingsActivity.notchRadiusBottom
                )
            }

            // When the "ChangeWindowManager" flag is set, a broadcast limited to this app's own
            // package reports that the "Notch" window setting changed.
            if (PrefsUtil.getBoolean(EdgeOverlaySettingsActivity.context, "ChangeWindowManager")) {
                val intent = Intent("actionChangeWindowManager").apply {
                    putExtra("ControlWindow", "Notch")
                    setPackage(EdgeOverlaySettingsActivity.context!!.packageName)
                }
                EdgeOverlaySettingsActivity.context!!.sendBroadcast(intent)
            }
        }
    }

    /**
     * Scrolls the settings screen to its top. It is posted when the notch container is hidden.
     */
    class ScrollUpTask : Runnable {
        override fun run() {
            EdgeOverlaySettingsActivity.binding!!.scrollView.fullScroll(View.FOCUS_UP)
        }
    }

    /**
     * Scrolls the settings screen to its bottom. It is posted when the notch container is shown.
     */
    class ScrollDownTask : Runnable {
        override fun run() {
            EdgeOverlaySettingsActivity.binding!!.scrollView.fullScroll(View.FOCUS_DOWN)
        }
    }
}
