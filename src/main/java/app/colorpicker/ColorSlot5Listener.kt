/*
 * Applies a colour picked for swatch 5. It repaints that swatch, saves the colour, and refills the
 * shared colors array for colour counts 5 and 6, leaving the array unchanged for any other count.
 * Other slots come from the snapshots SwatchClickListener took before the dialog opened. The array
 * is then handed to one overlay view and optionally announced by a broadcast.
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
 * Stateless; one instance per dialog opened from image_color5.
 */
class ColorSlot5Listener : ColorDialog.ColorDialogListener {
    /**
     * Cancelling changes nothing.
     */
    override fun onCanceled(dialog: ColorDialog) {

    }

    override fun onColorSelected(dialog: ColorDialog, i: Int) {
        EdgeOverlaySettingsActivity.selectedColor = i
        // Keeps colorSwatch5 a ColorDrawable for SwatchClickListener's cast.
        EdgeOverlaySettingsActivity.binding!!.colorSwatch5!!.setBackgroundColor(EdgeOverlaySettingsActivity.selectedColor)
        // toHexColor strips alpha before saving.
        PrefsUtil.putString(
            EdgeOverlaySettingsActivity.context, "color6", SwatchClickListener.HexColor.toHexColor(EdgeOverlaySettingsActivity.selectedColor)
        )
        // c5 keeps the full int, which is read back as savedColor5.
        EdgeOverlaySettingsActivity.context.getSharedPreferences("DUONGCV", Context.MODE_PRIVATE).edit().putInt(
            "c5",
            EdgeOverlaySettingsActivity.selectedColor
        ).commit()
        // Fill the edge colours for the selected colour count; unsaved slots fall back to their swatch colour
        if (EdgeOverlaySettingsActivity.colorCount == "5") {
            // Count 5 fills slots 1,2,3,4,5,1,2, so slot 5 appears once, at entry 4, and entries 5
            // and 6 wrap to slots 1 and 2.
            EdgeOverlaySettingsActivity.colors[0] =
                if (EdgeOverlaySettingsActivity.savedColor1 == 0) EdgeOverlaySettingsActivity.swatchColor1 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor1 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[1] =
                if (EdgeOverlaySettingsActivity.savedColor2 == 0) EdgeOverlaySettingsActivity.swatchColor2 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor2 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[2] =
                if (EdgeOverlaySettingsActivity.savedColor3 == 0) EdgeOverlaySettingsActivity.swatchColor3 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor3 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[3] =
                if (EdgeOverlaySettingsActivity.savedColor4 == 0) EdgeOverlaySettingsActivity.swatchColor4 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor4 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[4] = EdgeOverlaySettingsActivity.selectedColor
            EdgeOverlaySettingsActivity.colors[5] =
                if (EdgeOverlaySettingsActivity.savedColor1 == 0) EdgeOverlaySettingsActivity.swatchColor1 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor1 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[6] =
                if (EdgeOverlaySettingsActivity.savedColor2 == 0) EdgeOverlaySettingsActivity.swatchColor2 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor2 and 0xffffff))
        } else if (EdgeOverlaySettingsActivity.colorCount == "6") {
            // Count 6 fills slots 1,2,3,4,5,6,1; slot 6 at entry 5 uses savedColor6, or
            // swatchColor6 when that is 0.
            EdgeOverlaySettingsActivity.colors[0] =
                if (EdgeOverlaySettingsActivity.savedColor1 == 0) EdgeOverlaySettingsActivity.swatchColor1 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor1 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[1] =
                if (EdgeOverlaySettingsActivity.savedColor2 == 0) EdgeOverlaySettingsActivity.swatchColor2 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor2 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[2] =
                if (EdgeOverlaySettingsActivity.savedColor3 == 0) EdgeOverlaySettingsActivity.swatchColor3 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor3 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[3] =
                if (EdgeOverlaySettingsActivity.savedColor4 == 0) EdgeOverlaySettingsActivity.swatchColor4 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor4 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[4] = EdgeOverlaySettingsActivity.selectedColor
            EdgeOverlaySettingsActivity.colors[5] =
                if (EdgeOverlaySettingsActivity.savedColor6 == 0) EdgeOverlaySettingsActivity.swatchColor6 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor6 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[6] =
                if (EdgeOverlaySettingsActivity.savedColor1 == 0) EdgeOverlaySettingsActivity.swatchColor1 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor1 and 0xffffff))
        }
        // Nothing below runs while getTickReceiver() is non-null.
        if (WindowService.ReceiverAccess.getTickReceiver() == null) {
            // Uses the preview view if the service view is absent or the service is off, else the
            // service view unless lighting is paused.
            if (MyAccessibilityService.dordaVoView == null || !PrefsUtil.isServiceEnabled(
                    EdgeOverlaySettingsActivity.context
                )
            ) {
                EdgeOverlaySettingsActivity.binding!!.dordaVoView!!.setColors(EdgeOverlaySettingsActivity.colors)
            } else if (!PrefsUtil.isLightingPaused(EdgeOverlaySettingsActivity.context)) {
                MyAccessibilityService.dordaVoView!!.setColors(EdgeOverlaySettingsActivity.colors)
            }
            // Broadcast only when ChangeWindowManager is set; it carries ControlWindow = "Color"
            // and no colour values.
            if (PrefsUtil.getBoolean(EdgeOverlaySettingsActivity.context, "ChangeWindowManager")) {
                val intent = Intent("actionChangeWindowManager")
                intent.putExtra("ControlWindow", "Color")
                intent.setPackage(EdgeOverlaySettingsActivity.context!!.packageName)
                EdgeOverlaySettingsActivity.context!!.sendBroadcast(intent)
            }
        }
    }
}
