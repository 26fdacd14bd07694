/*
 * Decodes the drawable for a shape name on an AsyncTask background thread and hands the bitmap, or
 * null, to a callback. Its name-to-drawable mapping covers the same thirteen names with the same
 * drawables as OverlayConfigurator.applyShape.
 */
package app.render

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.AsyncTask
import com.rensavex.dordavo.R

internal class ShapeBitmapLoader(
    private val context: Context, private val type: String,
    private val callback: BitmapCallback
) : AsyncTask<Void?, Void?, Bitmap?>() {
    /**
     * Returns null for an empty name, for "line", for any unknown name, or when decoding runs out
     * of memory; for example, "star" yields the decoded ic_18.
     */
    protected override fun doInBackground(vararg voids: Void?): Bitmap? {
        var bitmap: Bitmap? = null
        // Neither the empty name nor "line" has a drawable, so both return before any decoding is
        // attempted.
        if (type == (""))
            return null
        else if (type == ("line")) {
            return null
        }
        try {
            if (type == ("heart")) {
                bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.heart_100px)
            } else if (type == ("snow")) {
                bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.ic_snowflake)
            } else if (type == ("dot")) {
                bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.dots)
            } else if (type == ("sun")) {
                bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.sun_100px)
            } else if (type == ("moon")) {
                bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.moon_100px)
            } else if (type == ("flowerart")) {
                bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.ic_7)
            } else if (type == ("moon1")) {
                bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.ic_3)
            } else if (type == ("emoji")) {
                bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.ic_1)
            } else if (type == ("chrismistree")) {
                bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.ic_14)
            } else if (type == ("foot")) {
                bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.ic_6)
            } else if (type == ("spaceship")) {
                bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.ic_15)
            } else if (type == ("star")) {
                bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.ic_18)
            } else if (type == ("art1")) {
                bitmap = BitmapFactory.decodeResource(context.resources, R.drawable.ic_21)
            }
        } catch (err: OutOfMemoryError) {
        }
        return bitmap
    }

    /**
     * AsyncTask calls this on the main thread, so the callback can update views directly.
     */
    override fun onPostExecute(bitmap: Bitmap?) {
        callback.onBitmapLoaded(bitmap)
    }

    /**
     * Receives null whenever no bitmap could be produced, so implementations must handle a null
     * argument.
     */
    interface BitmapCallback {
        fun onBitmapLoaded(bitmap: Bitmap?)
    }
}
