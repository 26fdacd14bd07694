/*
 * Waits 30 seconds, ticking each second with no work, and then treats the load as too slow. On
 * finish it closes the shared loading dialog held by LiveWallpaperActivity and cancels the
 * adapter's countDownTimer. It then builds an untitled, cancelable dialog from the netslowdialog
 * layout on a transparent window and stores it in adapter.dialog. The dialog is shown only while
 * the adapter's Activity is not finishing and LiveWallpaperActivity is not in the background.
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

class NetSlowTimer(private val adapter: WallpaperAdapter) : CountDownTimer(30000, 1000) {

    override fun onFinish() {
        // If the window can no longer host a dialog, the BadTokenException is caught and the
        // finish ends silently.
        try {
            if (LiveWallpaperActivity.loadingDialog != null && LiveWallpaperActivity.loadingDialog!!.isShowing) {
                LiveWallpaperActivity.loadingDialog!!.dismiss()
                // Clearing the shared reference lets later checks see that no loading dialog
                // remains.
                LiveWallpaperActivity.loadingDialog = null
            }

            adapter.countDownTimer.cancel()

            adapter.dialog = Dialog(adapter.getContext())
            adapter.dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            adapter.dialog!!.setContentView(R.layout.netslowdialog)
            val window = adapter.dialog!!.window
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            adapter.dialog!!.setCancelable(true)
            // The cast requires the adapter's context to be an Activity.
            if (!(adapter.getContext() as Activity).isFinishing && !LiveWallpaperActivity.isInBackground) {
                adapter.dialog!!.show()
            }
        } catch (e: WindowManager.BadTokenException) {
        }
    }

    override fun onTick(millisUntilFinished: Long) {

    }
}
