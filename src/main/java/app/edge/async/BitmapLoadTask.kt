/*
 * Decodes a drawable resource picked by a shape name off the main thread, then hands the bitmap,
 * or null, to a callback. The caller builds the task with a context, a shape name and a callback,
 * then starts it. doInBackground does the decoding and onPostExecute delivers the result.
 */
package app.edge.async

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.AsyncTask

import com.rensavex.dordavo.R

class BitmapLoadTask(
    private val context: Context,
    private val shape: String,
    private val callback: ShapeBitmapCallback) : AsyncTask<Void, Void, Bitmap?>() {

    /**
     * Names must match exactly, case included, so "Heart" falls to the else branch. The empty
     * name, "line" and any unlisted name give null without touching resources.
     */
    override fun doInBackground(vararg p0: Void?): Bitmap? = when {
        shape == "" -> null
        shape == "line" -> null
        shape == "heart" -> BitmapFactory.decodeResource(context.resources, R.drawable.heart_100px)
        shape == "snow" -> BitmapFactory.decodeResource(context.resources, R.drawable.ic_snowflake)
        shape == "dot" -> BitmapFactory.decodeResource(context.resources, R.drawable.dots)
        shape == "sun" -> BitmapFactory.decodeResource(context.resources, R.drawable.sun_100px)
        shape == "moon" -> BitmapFactory.decodeResource(context.resources, R.drawable.moon_100px)
        shape == "flowerart" -> BitmapFactory.decodeResource(context.resources, R.drawable.ic_7)
        shape == "moon1" -> BitmapFactory.decodeResource(context.resources, R.drawable.ic_3)
        shape == "emoji" -> BitmapFactory.decodeResource(context.resources, R.drawable.ic_1)
        shape == "chrismistree" -> BitmapFactory.decodeResource(context.resources, R.drawable.ic_14)
        shape == "foot" -> BitmapFactory.decodeResource(context.resources, R.drawable.ic_6)
        shape == "spaceship" -> BitmapFactory.decodeResource(context.resources, R.drawable.ic_15)
        shape == "star" -> BitmapFactory.decodeResource(context.resources, R.drawable.ic_18)
        shape == "art1" -> BitmapFactory.decodeResource(context.resources, R.drawable.ic_21)
        else -> null
    }

    /**
     * Runs on the main thread after doInBackground returns, so the callback may update views
     * directly.
     */
    override fun onPostExecute(result: Bitmap?) {
        callback.onBitmapLoaded(result)
    }

    interface ShapeBitmapCallback {
        fun onBitmapLoaded(bitmap: Bitmap?)
    }
}
