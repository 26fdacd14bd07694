/*
 * Handles clicks on the six colour swatches. Each click first snapshots every slot's stored int
 * and current swatch colour into EdgeOverlaySettingsActivity, then opens a ColorDialog for the
 * clicked swatch with the matching slot listener. The slot listeners rebuild the colors array from
 * exactly these snapshots, so the values are current only as of the click that opened the dialog.
 * HexColor supplies the opaque "#RRGGBB" form used both here and by the listeners.
 */
package app.colorpicker

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import com.rensavex.dordavo.R
import com.rensavex.dordavo.activities.EdgeOverlaySettingsActivity

/**
 * A single instance can serve all six swatches, because it dispatches on the clicked view's id.
 */
class SwatchClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        // The slot listeners fill colors from these saved and swatch snapshots, and only this
        // handler refreshes them, so the reads must finish before the dialog opens. getInt
        // defaults to 0, so a missing key and a stored 0 both read as 0.
        EdgeOverlaySettingsActivity.savedColor1 = EdgeOverlaySettingsActivity.context.getSharedPreferences(
            "DUONGCV", Context.MODE_PRIVATE
        ).getInt("c1", 0)

        // The cast requires each swatch background to be a ColorDrawable, which setBackgroundColor
        // in the slot listeners keeps true; any other background type throws here.
        EdgeOverlaySettingsActivity.swatchColor1 = (EdgeOverlaySettingsActivity.binding!!.colorSwatch1!!.background as ColorDrawable).color
        EdgeOverlaySettingsActivity.savedColor2 = EdgeOverlaySettingsActivity.context.getSharedPreferences(
            "DUONGCV", Context.MODE_PRIVATE
        ).getInt("c2", 0)
        EdgeOverlaySettingsActivity.swatchColor2 = (EdgeOverlaySettingsActivity.binding!!.colorSwatch2!!.background as ColorDrawable).color
        EdgeOverlaySettingsActivity.savedColor3 = EdgeOverlaySettingsActivity.context.getSharedPreferences(
            "DUONGCV", Context.MODE_PRIVATE
        ).getInt("c3", 0)
        EdgeOverlaySettingsActivity.swatchColor3 = (EdgeOverlaySettingsActivity.binding!!.colorSwatch3!!.background as ColorDrawable).color
        EdgeOverlaySettingsActivity.savedColor4 = EdgeOverlaySettingsActivity.context.getSharedPreferences(
            "DUONGCV", Context.MODE_PRIVATE
        ).getInt("c4", 0)
        EdgeOverlaySettingsActivity.swatchColor4 = (EdgeOverlaySettingsActivity.binding!!.colorSwatch4!!.background as ColorDrawable).color
        EdgeOverlaySettingsActivity.savedColor5 = EdgeOverlaySettingsActivity.context.getSharedPreferences(
            "DUONGCV", Context.MODE_PRIVATE
        ).getInt("c5", 0)
        EdgeOverlaySettingsActivity.swatchColor5 = (EdgeOverlaySettingsActivity.binding!!.colorSwatch5!!.background as ColorDrawable).color
        EdgeOverlaySettingsActivity.savedColor6 = EdgeOverlaySettingsActivity.context.getSharedPreferences(
            "DUONGCV", Context.MODE_PRIVATE
        ).getInt("c6", 0)
        EdgeOverlaySettingsActivity.swatchColor6 = (EdgeOverlaySettingsActivity.binding!!.colorSwatch6!!.background as ColorDrawable).color

        // A view id outside the six listed opens no dialog, though the snapshots above are still
        // refreshed.
        when (view.id) {
            // Swatch N opens seeded with colors[N-1], which holds slot N only when the colour
            // count is at least N; with count 2, swatch 3 opens on colors[2], which holds slot 1's
            // colour. The round trip through HexColor makes the starting colour opaque, so
            // 0x00123456 opens as 0xFF123456.
            R.id.image_color1 -> ColorDialog(
                EdgeOverlaySettingsActivity.context,
                Color.parseColor(HexColor.toHexColor(EdgeOverlaySettingsActivity.colors[0])),
                ColorSlot1Listener()
            ).show()
            R.id.image_color2 -> ColorDialog(
                EdgeOverlaySettingsActivity.context,
                Color.parseColor(HexColor.toHexColor(EdgeOverlaySettingsActivity.colors[1])),
                ColorSlot2Listener()
            ).show()
            R.id.image_color3 -> ColorDialog(
                EdgeOverlaySettingsActivity.context,
                Color.parseColor(HexColor.toHexColor(EdgeOverlaySettingsActivity.colors[2])),
                ColorSlot3Listener()
            ).show()
            R.id.image_color4 -> ColorDialog(
                EdgeOverlaySettingsActivity.context,
                Color.parseColor(HexColor.toHexColor(EdgeOverlaySettingsActivity.colors[3])),
                ColorSlot4Listener()
            ).show()
            R.id.image_color5 -> ColorDialog(
                EdgeOverlaySettingsActivity.context,
                Color.parseColor(HexColor.toHexColor(EdgeOverlaySettingsActivity.colors[4])),
                ColorSlot5Listener()
            ).show()
            R.id.image_color6 -> ColorDialog(
                EdgeOverlaySettingsActivity.context,
                Color.parseColor(HexColor.toHexColor(EdgeOverlaySettingsActivity.colors[5])),
                ColorSlot6Listener()
            ).show()
        }
    }

    /**
     * Masks off alpha and formats the remaining 24 bits as six upper-case, zero-padded hex digits.
     * For example, -16776961 (0xFF0000FF) becomes "#0000FF", and 0x80FF8800 becomes "#FF8800".
     */
    object HexColor {
        fun toHexColor(i: Int): String {
            return "#" + String.format("%06X", i and 0xffffff)
        }
    }
}
