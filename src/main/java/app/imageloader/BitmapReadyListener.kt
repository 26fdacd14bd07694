/*
 * Callback that is handed a Bitmap once it is ready.
 */
package app.imageloader

import android.graphics.Bitmap

interface BitmapReadyListener{
    fun onBitmapReady(bitmap: Bitmap)
}
