/*
 * Callback that receives a loaded Bitmap together with its path.
 */
package app.imageloader

import android.graphics.Bitmap

interface ImageLoadListener{
    fun onImageLoaded(path:String,bitmap: Bitmap)
}
