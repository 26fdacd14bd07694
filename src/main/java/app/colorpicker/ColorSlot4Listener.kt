/*
 * Applies a colour picked for swatch 4. It repaints the swatch, saves the colour, and rebuilds the
 * shared colors array for colour counts 4, 5 and 6, the counts in which a fourth slot exists.
 * Other slots' entries come from the saved and swatch values that SwatchClickListener captured
 * before opening the dialog. The array is then pushed to the preview view or the service view, and
 * a broadcast may follow.
 */
package app.colorpicker

import android.content.Context
import android.graphics.Color
import android.content.Intent
import com.rensavex.WindowService
import com.rensavex.dordavo.MyAccessibilityService
import com.rensavex.dordavo.activities.EdgeOverlaySettingsActivity
import settings.PrefsUtil

/**
 * Stateless; one instance is created per dialog opened from image_color4.
 */
class ColorSlot4Listener : ColorDialog.ColorDialogListener {
    /**
     * Cancelling leaves all colours as they were.
     */
    override fun onCanceled(dialog: ColorDialog) {

    }

    override fun onColorSelected(dialog: ColorDialog, i: Int) {
        // The chosen int is kept with its alpha for slot 4's entry.
        EdgeOverlaySettingsActivity.selectedColor = i
        // Repainting keeps colorSwatch4 a ColorDrawable, as the cast in SwatchClickListener
        // requires.
        EdgeOverlaySettingsActivity.binding!!.colorSwatch4!!.setBackgroundColor(EdgeOverlaySettingsActivity.selectedColor)
        // Saves the opaque hex form of the colour through PrefsUtil; toHexColor keeps only the low
        // 24 bits.
        PrefsUtil.putString(
            EdgeOverlaySettingsActivity.context, "color5", SwatchClickListener.HexColor.toHexColor(EdgeOverlaySettingsActivity.selectedColor)
        )
        // The c4 int keeps alpha and becomes savedColor4 on the next swatch click.
        EdgeOverlaySettingsActivity.context.getSharedPreferences("DUONGCV", Context.MODE_PRIVATE).edit().putInt(
            "c4",
            EdgeOverlaySettingsActivity.selectedColor
        ).commit()
        // Fill the edge colours for the selected colour count; unsaved slots fall back to their swatch colour
        if (EdgeOverlaySettingsActivity.colorCount == "4") {
            // Count 4 fills slots 1,2,3,4,1,2,3, so the new colour lands only at entry 3, and
            // entries 4 to 6 repeat slots 1 to 3.
            EdgeOverlaySettingsActivity.colors[0] =
                if (EdgeOverlaySettingsActivity.savedColor1 == 0) EdgeOverlaySettingsActivity.swatchColor1 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor1 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[1] =
                if (EdgeOverlaySettingsActivity.savedColor2 == 0) EdgeOverlaySettingsActivity.swatchColor2 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor2 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[2] =
                if (EdgeOverlaySettingsActivity.savedColor3 == 0) EdgeOverlaySettingsActivity.swatchColor3 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor3 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[3] = EdgeOverlaySettingsActivity.selectedColor
            EdgeOverlaySettingsActivity.colors[4] =
                if (EdgeOverlaySettingsActivity.savedColor1 == 0) EdgeOverlaySettingsActivity.swatchColor1 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor1 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[5] =
                if (EdgeOverlaySettingsActivity.savedColor2 == 0) EdgeOverlaySettingsActivity.swatchColor2 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor2 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[6] =
                if (EdgeOverlaySettingsActivity.savedColor3 == 0) EdgeOverlaySettingsActivity.swatchColor3 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor3 and 0xffffff))
        } else if (EdgeOverlaySettingsActivity.colorCount == "5") {
            // Count 5 fills slots 1,2,3,4,5,1,2; entry 4 takes slot 5 from savedColor5, or
            // swatchColor5 when that is 0.
            EdgeOverlaySettingsActivity.colors[0] =
                if (EdgeOverlaySettingsActivity.savedColor1 == 0) EdgeOverlaySettingsActivity.swatchColor1 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor1 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[1] =
                if (EdgeOverlaySettingsActivity.savedColor2 == 0) EdgeOverlaySettingsActivity.swatchColor2 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor2 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[2] =
                if (EdgeOverlaySettingsActivity.savedColor3 == 0) EdgeOverlaySettingsActivity.swatchColor3 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor3 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[3] = EdgeOverlaySettingsActivity.selectedColor
            EdgeOverlaySettingsActivity.colors[4] =
                if (EdgeOverlaySettingsActivity.savedColor5 == 0) EdgeOverlaySettingsActivity.swatchColor5 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor5 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[5] =
                if (EdgeOverlaySettingsActivity.savedColor1 == 0) EdgeOverlaySettingsActivity.swatchColor1 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor1 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[6] =
                if (EdgeOverlaySettingsActivity.savedColor2 == 0) EdgeOverlaySettingsActivity.swatchColor2 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor2 and 0xffffff))
        } else if (EdgeOverlaySettingsActivity.colorCount == "6") {
            // Count 6 fills slots 1,2,3,4,5,6,1, putting slot 4 at entry 3 and slot 1 again at
            // entry 6.
            EdgeOverlaySettingsActivity.colors[0] =
                if (EdgeOverlaySettingsActivity.savedColor1 == 0) EdgeOverlaySettingsActivity.swatchColor1 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor1 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[1] =
                if (EdgeOverlaySettingsActivity.savedColor2 == 0) EdgeOverlaySettingsActivity.swatchColor2 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor2 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[2] =
                if (EdgeOverlaySettingsActivity.savedColor3 == 0) EdgeOverlaySettingsActivity.swatchColor3 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor3 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[3] = EdgeOverlaySettingsActivity.selectedColor
            EdgeOverlaySettingsActivity.colors[4] =
                if (EdgeOverlaySettingsActivity.savedColor5 == 0) EdgeOverlaySettingsActivity.swatchColor5 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor5 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[5] =
                if (EdgeOverlaySettingsActivity.savedColor6 == 0) EdgeOverlaySettingsActivity.swatchColor6 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor6 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[6] =
                if (EdgeOverlaySettingsActivity.savedColor1 == 0) EdgeOverlaySettingsActivity.swatchColor1 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor1 and 0xffffff))
        }
        // While getTickReceiver() returns a receiver, the view update and the broadcast are
        // skipped.
        if (WindowService.ReceiverAccess.getTickReceiver() == null) {
            // The preview is updated when the service view is missing or the service is off;
            // otherwise the service view is updated, unless lighting is paused.
            if (MyAccessibilityService.dordaVoView == null || !PrefsUtil.isServiceEnabled(
                    EdgeOverlaySettingsActivity.context
                )
            ) {
                EdgeOverlaySettingsActivity.binding!!.dordaVoView!!.setColors(EdgeOverlaySettingsActivity.colors)
            } else if (!PrefsUtil.isLightingPaused(EdgeOverlaySettingsActivity.context)) {
                MyAccessibilityService.dordaVoView!!.setColors(EdgeOverlaySettingsActivity.colors)
            }
            // Optional broadcast, gated by ChangeWindowManager.
            if (PrefsUtil.getBoolean(EdgeOverlaySettingsActivity.context, "ChangeWindowManager")) {
                val intent = Intent("actionChangeWindowManager")
                intent.putExtra("ControlWindow", "Color")
                // Delivery is restricted to this app's package.
                intent.setPackage(EdgeOverlaySettingsActivity.context!!.packageName)
                EdgeOverlaySettingsActivity.context!!.sendBroadcast(intent)
            }
        }
    }
}
