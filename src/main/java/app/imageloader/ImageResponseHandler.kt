/*
 * Handles a JSON array response: it stores the given bitmap as the wallpaper selection, then
 * starts the loader's image task with the last object's img_path.
 */
package app.imageloader

import android.graphics.Bitmap
import network.ResponseCallbacks
import org.json.JSONArray
import org.json.JSONException

class ImageResponseHandler(val bitmap: Bitmap, val loader: ImageLoader) : ResponseCallbacks.Listener {
    override fun onResponse(response: Any) {
        var response = response as JSONArray
        WallpaperFragment.selectedBitmap = bitmap
        var imgPath: String? = null
        try {
            // An empty array leaves imgPath null, which is still passed to execute.
            for (i in 0 until response!!.length()) {
                val jsonObject = response.getJSONObject(i)
                imgPath = jsonObject.getString("img_path")
            }
            loader.ImageLoadTask().execute(imgPath)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
