/*
 * ItemClickListener calls this after the full image downloads successfully.
 */
package wallpaper.edge

import android.graphics.Bitmap

/** Told the image of the wallpaper that was picked. */
interface ItemClickCallback {
    fun onWallpaperSelected(bitmap: Bitmap)
}
