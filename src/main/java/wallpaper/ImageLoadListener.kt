package wallpaper

import android.graphics.drawable.Drawable
import android.view.View

import c3.a_2
import e3.q
import t3.f_2
import u3.g_2

class ImageLoadListener(private val holder: WallpaperAdapter.ItemViewHolder) : f_2<Drawable> {
    @Override
    override fun a(error: q?, model: Any?, target: g_2<Drawable>?, isFirstResource: Boolean): Boolean {
        holder.progressBar.setVisibility(View.GONE)
        return false
    }

    @Override
    override fun b(resource: Drawable?, model: Any?, target: g_2<Drawable>?, source: a_2?, isFirstResource: Boolean): Boolean {
        holder.progressBar.setVisibility(View.GONE)
        return false
    }
}
