/*
 * Reacts to the notch switch by updating the preview or overlay, saving the choice and, if a flag
 * is set, broadcasting the change. Turning it on shows a dialog that cannot be cancelled and then
 * calls showNotchPanel. With a connection, showNotchPanel requests an ad; offline, it closes the
 * dialog and reveals the notch panel. Turning it off hides the notch panel and scrolls the preview
 * to the top. The activity, preview holder and notch geometry all come from static fields on
 * EdgeOverlaySettingsActivity, so those must be set before the switch fires.
 */
package ads

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.app.AlertDialog
import app.utils.AppUtils
import com.rensavex.dordavo.App
import com.rensavex.dordavo.MyAccessibilityService
import com.rensavex.dordavo.R
import com.rensavex.dordavo.activities.EdgeOverlaySettingsActivity
import com.rensavex.dordavo.activities.MainActivity
import app.settings.SettingsStore

class NotchSwitchListener(val context: Context) : CompoundButton.OnCheckedChangeListener {

    var dialog: AlertDialog? = null

    @SuppressLint("WrongConstant")
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        try {
            // The listener may be attached to other switches, but only switch_notch is handled;
            // any other id returns before anything is saved or applied.
            if (buttonView.id != R.id.switch_notch) return

            if (isChecked) {
                Log.d("notchfix", "notch says $isChecked")
                // The dialog must exist before showNotchPanel runs, because its offline branch
                // dismisses the dialog field; reversing the two calls would leave the new dialog
                // open.
                showCustomDialog()
                showNotchPanel()
            } else {
                Log.d("notchfix", "notch says else part $isChecked")
                EdgeOverlaySettingsActivity.colorPreviewHolder!!.notchLayout!!.visibility = View.GONE
                // Posting defers the scroll to the view's message queue, so it runs after the
                // layout has dropped the hidden notch panel.
                EdgeOverlaySettingsActivity.colorPreviewHolder!!.scrollView.post(ScrollToTop())
            }

            // Saved before the overlay is updated, so the choice is kept even if a later step
            // throws and the catch below ends the method.
            SettingsStore.putBoolean("checknotch", isChecked, EdgeOverlaySettingsActivity.currentActivity)
            EdgeOverlaySettingsActivity.notchEnabled = isChecked

            // The running service's view gets the change only when it exists and
            // "accessibility_broadcast" is set; otherwise the preview's view does, with the same
            // six values.
            if (MyAccessibilityService.dordaVoView != null &&
                SettingsStore.isSet("accessibility_broadcast", EdgeOverlaySettingsActivity.currentActivity)
            ) {
                MyAccessibilityService.dordaVoView!!.applyNotch(
                    EdgeOverlaySettingsActivity.notchEnabled,
                    EdgeOverlaySettingsActivity.notchHeight,
                    EdgeOverlaySettingsActivity.cornerRadius,
                    EdgeOverlaySettingsActivity.strokeWidth,
                    EdgeOverlaySettingsActivity.offsetX,
                    EdgeOverlaySettingsActivity.offsetY
                )
            } else {
                EdgeOverlaySettingsActivity.colorPreviewHolder!!.dordaVoView!!.applyNotch(
                    EdgeOverlaySettingsActivity.notchEnabled,
                    EdgeOverlaySettingsActivity.notchHeight,
                    EdgeOverlaySettingsActivity.cornerRadius,
                    EdgeOverlaySettingsActivity.strokeWidth,
                    EdgeOverlaySettingsActivity.offsetX,
                    EdgeOverlaySettingsActivity.offsetY
                )
            }

            // setPackage limits the broadcast to this app; "Notch" in ControlWindow tells
            // receivers which setting changed.
            if (SettingsStore.isFlagSet(
                    "ChangeWindowManager",
                    EdgeOverlaySettingsActivity.currentActivity
                )
            ) {
                val i = Intent("actionChangeWindowManager")
                i.putExtra("ControlWindow", "Notch")
                i.setPackage(EdgeOverlaySettingsActivity.currentActivity!!.packageName)
                EdgeOverlaySettingsActivity.currentActivity!!.sendBroadcast(i)
            }
        } catch (e: NullPointerException) {
            // ignore
        }
    }

    /**
     * When context is MainActivity, its content view is passed as parent with attachToRoot false,
     * so the inflated root's layout params are resolved against it without attaching it; any other
     * context inflates with no parent.
     */
    fun showCustomDialog() {
        val builder = AlertDialog.Builder(context)

        val mainActivity =
            if (context is MainActivity) context as MainActivity else null

        val parentView: ViewGroup? =
            if (mainActivity != null) mainActivity.findViewById(android.R.id.content) else null

        val dialogView =
            LayoutInflater.from(context).inflate(R.layout.customview, parentView, false)

        builder.b(dialogView)
        // Kept in a field so that showNotchPanel can dismiss it later.
        dialog = builder.a()
        // With cancelling turned off, back presses and outside taps do not close the dialog; only
        // a dismiss call does.
        dialog!!.setCancelable(false)
        (dialog as Dialog).show()
    }

    /**
     * Reads the preview holder when it runs, not when it is posted, so it scrolls the holder that
     * is current at that moment.
     */
    class ScrollToTop : Runnable {
        override fun run() {
            EdgeOverlaySettingsActivity.colorPreviewHolder!!.scrollView.fullScroll(View.FOCUS_UP)
        }
    }

    class ScrollToBottom : Runnable {
        override fun run() {
            EdgeOverlaySettingsActivity.colorPreviewHolder!!.scrollView.fullScroll(View.FOCUS_DOWN)
        }
    }

    /**
     * With a connection, the listener is handed to InterstitialLoadCallback; offline, the dialog is
     * closed and the panel is shown directly and scrolled to the bottom.
     */
    fun showNotchPanel() {
        if (AppUtils.hasInternetConnection(context)) {
            val adUnitId = context.resources.getString(R.string.EL_I_Activities)
            val adRequest = b6.e_2(b6.e_2.a_2())
            // The application context is passed here rather than the listener's context.
            l6.a_2.b(App.appContext!!, adUnitId, adRequest, InterstitialLoadCallback(this))
        } else {
            dialog?.dismiss()
            // The panel is made visible before the scroll is posted, so ScrollToBottom scrolls a
            // layout that already includes it.
            EdgeOverlaySettingsActivity.colorPreviewHolder?.notchLayout?.visibility = View.VISIBLE
            EdgeOverlaySettingsActivity.colorPreviewHolder!!.scrollView.post(ScrollToBottom())
        }
    }
}
