package app.colorpicker

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.CompoundButton
import com.rensavex.dordavo.MyAccessibilityService
import com.rensavex.dordavo.R
import com.rensavex.dordavo.activities.EdgeOverlaySettingsActivity
import util.PrefsUtil

/**
 * Acts only on switch_notch. Other buttons that share this listener are ignored.
 */
class NotchSwitchListener : CompoundButton.OnCheckedChangeListener {
    @SuppressLint("WrongConstant")
    override fun onCheckedChanged(b: CompoundButton?, checked: Boolean) {
        if (b!!.id == R.id.switch_notch) {
            if (checked) {
                EdgeOverlaySettingsActivity.mainViews!!.notchContainer!!.visibility = View.VISIBLE
                // Posted so the scroll runs after the visibility change has been laid out, and
                // fullScroll sees the new content height.
                EdgeOverlaySettingsActivity.mainViews!!.scrollView.post(ScrollDownTask())
            } else {
                EdgeOverlaySettingsActivity.mainViews!!.notchContainer!!.visibility = View.GONE
                EdgeOverlaySettingsActivity.mainViews!!.scrollView.post(ScrollUpTask())
            }
            PrefsUtil.putBoolean(EdgeOverlaySettingsActivity.appContext, "checknotch", checked)
            // Must be set before setEdgeParams below, because both calls read notchChecked rather
            // than checked.
            EdgeOverlaySettingsActivity.notchChecked = checked

            // The same target rule as for shapes applies. The service overlay is used when it
            // exists and the service is enabled, otherwise the preview view. Unlike ShapeHelper,
            // nothing here catches exceptions.
            if (MyAccessibilityService.view != null && PrefsUtil.isServiceEnabled(EdgeOverlaySettingsActivity.appContext)) {
                MyAccessibilityService.view!!.setEdgeParams(
                    EdgeOverlaySettingsActivity.notchChecked,
                    EdgeOverlaySettingsActivity.notchTopWidth,
                    EdgeOverlaySettingsActivity.notchBottomWidth,
                    EdgeOverlaySettingsActivity.notchHeight,
                    EdgeOverlaySettingsActivity.notchTopRadius,
                    EdgeOverlaySettingsActivity.notchBottomRadius
                )
            } else {
                EdgeOverlaySettingsActivity.mainViews!!.dordaVoView!!.setEdgeParams(
                    EdgeOverlaySettingsActivity.notchChecked,
                    EdgeOverlaySettingsActivity.notchTopWidth,
                    EdgeOverlaySettingsActivity.notchBottomWidth,
                    EdgeOverlaySettingsActivity.notchHeight,
                    EdgeOverlaySettingsActivity.notchTopRadius,
                    EdgeOverlaySettingsActivity.notchBottomRadius
                )
            }

            if (PrefsUtil.getBoolean(EdgeOverlaySettingsActivity.appContext, "ChangeWindowManager")) {
                // Delivered only inside this app's package. "Notch" tells the receiver which
                // setting changed.
                val intent = Intent("actionChangeWindowManager").apply {
                    putExtra("ControlWindow", "Notch")
                    setPackage(EdgeOverlaySettingsActivity.appContext!!.packageName)
                }
                EdgeOverlaySettingsActivity.appContext!!.sendBroadcast(intent)
            }
        }
    }

    /**
     * Scrolls back to the top after the notch controls are hidden.
     */
    class ScrollUpTask : Runnable {
        override fun run() {
            EdgeOverlaySettingsActivity.mainViews!!.scrollView.fullScroll(View.FOCUS_UP)
        }
    }

    /**
     * Scrolls to the bottom so the newly shown notch controls come into view.
     */
    class ScrollDownTask : Runnable {
        override fun run() {
            EdgeOverlaySettingsActivity.mainViews!!.scrollView.fullScroll(View.FOCUS_DOWN)
        }
    }
}
