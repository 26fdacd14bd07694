package command

import android.content.Context
import android.graphics.Color
import android.os.AsyncTask
import android.view.View
import com.rensavex.dordavo.MyAccessibilityService

/**
 * A command for the edge overlay, run on the main thread after execute: "setEdgeBorderColor"
 * paints the overlay in the saved charge colour, "removeWallpaperAndEdge" takes the edge off the
 * screen.
 */
@Suppress("DEPRECATION")
class ServiceCommand(private val command: String, private val context: Context) : AsyncTask<String, Void, Void?>() {
    override fun doInBackground(vararg params: String?): Void? = null

    override fun onPostExecute(result: Void?) {
        val view = MyAccessibilityService.dordaVoView ?: return
        when (command) {
            "setEdgeBorderColor" -> {
                val color = context.getSharedPreferences("ALEXKV", Context.MODE_PRIVATE).getInt("color_charge", Color.GREEN)
                view.setColors(IntArray(7) { color })
                view.visibility = View.VISIBLE
            }
            "removeWallpaperAndEdge" -> view.visibility = View.GONE
        }
    }
}
