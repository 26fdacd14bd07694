/*
 * Handles one thumbnail tap from start to finish: the loading dialog and timer go up, Glide
 * fetches the full image as a bitmap, and done takes both down whichever way the load ends.
 */
package wallpaper

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.rensavex.dordavo.activities.LiveWallpaperActivity
import model.WallpaperItem

/**
 * A tap on a thumbnail: downloads the wallpaper's background image under a loading dialog (after
 * 30 seconds SlowNetworkTimer says the network is slow) and hands the bitmap to the adapter's
 * callback.
 */
class ItemClickListener(
    private val holder: WallpaperAdapter.ItemViewHolder,
    private val adapter: WallpaperAdapter,
    private val item: WallpaperItem
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The dialog is kept in LiveWallpaperActivity's static field so that done can dismiss it
        // from here.
        LiveWallpaperActivity.loadingDialog = LiveWallpaperActivity.LoadingDialog(adapter.getContext()).apply { show() }
        // done cancels whichever timer the adapter holds at that moment, so each tap's timer is
        // stored on the adapter before it starts.
        adapter.countDownTimer = SlowNetworkTimer(adapter)
        adapter.countDownTimer.start()
        Glide.with(adapter.getContext()).asBitmap().load(item.background).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                done()
                // done runs first, so the dialog is gone before the callback acts; when no
                // callback is set, the bitmap is dropped.
                adapter.itemClick?.onWallpaperSelected(resource)
            }

            // A failed download only closes the dialog and timer; nothing is passed on.
            override fun onLoadFailed(errorDrawable: Drawable?) = done()

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
    }

    private fun done() {
        adapter.countDownTimer.cancel()
        LiveWallpaperActivity.loadingDialog?.dismiss()
        LiveWallpaperActivity.loadingDialog = null
    }
}
