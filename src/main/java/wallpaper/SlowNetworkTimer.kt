/*
 * A 30-second countdown with one-second ticks that acts only when it finishes. It closes the
 * static loading dialog held on LiveWallpaperActivity and cancels the adapter's own
 * countDownTimer. It then builds a titleless, transparent, cancelable dialog from netslowdialog
 * and stores it on the adapter.
 */
package wallpaper

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.CountDownTimer
import android.view.Window
import android.view.WindowManager

import com.rensavex.dordavo.R
import com.rensavex.dordavo.activities.LiveWallpaperActivity

// After 30 seconds, replaces the loading dialog with the slow network dialog.
internal class SlowNetworkTimer(private val owner: WallpaperAdapter) :
    CountDownTimer(30000, 1000) {
    /**
     * Left empty, so the one-second ticks have no effect and only onFinish matters.
     */
    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        try {
            if (LiveWallpaperActivity.loadingDialog != null && LiveWallpaperActivity.loadingDialog!!.isShowing) {
                LiveWallpaperActivity.loadingDialog!!.dismiss()
                // Clearing the shared reference stops later code from dismissing a dialog that is
                // already gone.
                LiveWallpaperActivity.loadingDialog = null
            }
            owner.countDownTimer.cancel()
            owner.dialog = Dialog(owner.getContext())
            // The title feature has to be requested before setContentView, which is why this line
            // comes first.
            owner.dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            owner.dialog!!.setContentView(R.layout.netslowdialog)
            owner.dialog!!.window!!.setBackgroundDrawable(
                ColorDrawable(
                    Color.TRANSPARENT
                )
            )
            owner.dialog!!.setCancelable(true)
            // The dialog is built either way, but it is shown only while the host activity is
            // alive and in the foreground.
            if (!(owner.getContext() as Activity).isFinishing && !LiveWallpaperActivity.isInBackground) {
                owner.dialog!!.show()
            }
        } catch (localException: WindowManager.BadTokenException) {
        }
    }
}
