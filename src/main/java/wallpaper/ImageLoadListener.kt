/*
 * Hides a list row's progress bar as soon as Glide finishes loading that row's image, whether the
 * load failed or succeeded.
 */
package wallpaper

import android.graphics.drawable.Drawable
import android.view.View

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ImageLoadListener(private val holder: WallpaperAdapter.ItemViewHolder) : RequestListener<Drawable> {
    @Override
    override fun onLoadFailed(error: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
        holder.progressBar.setVisibility(View.GONE)
        // Returning false leaves the event unhandled, so Glide still applies its own failure
        // handling to the target, such as an error drawable.
        return false
    }

    @Override
    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, source: DataSource?, isFirstResource: Boolean): Boolean {
        holder.progressBar.setVisibility(View.GONE)
        // Returning false lets Glide put the loaded drawable into the row's ImageView itself.
        return false
    }
}
