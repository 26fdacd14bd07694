/*
 * Applies a colour picked for swatch 6. It repaints the swatch, saves the colour, and, only when
 * the colour count is 6, rebuilds the shared colors array with the new colour at entry 5. The
 * array is then pushed to one overlay view and optionally broadcast, as in the other slot
 * listeners.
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
 * Stateless; one instance per dialog opened from image_color6.
 */
class ColorSlot6Listener : ColorDialog.ColorDialogListener {
    override fun onCanceled(dialog: ColorDialog) {
    }

    override fun onColorSelected(dialog: ColorDialog, i: Int) {
        EdgeOverlaySettingsActivity.selectedColor = i
        // The ColorDrawable left here feeds swatchColor6 on the next click.
        EdgeOverlaySettingsActivity.binding!!.colorSwatch6!!.setBackgroundColor(EdgeOverlaySettingsActivity.selectedColor)
        PrefsUtil.putString(EdgeOverlaySettingsActivity.context, "color4", SwatchClickListener.HexColor.toHexColor(EdgeOverlaySettingsActivity.selectedColor))
        // c6 holds the full int; a picked colour of 0 reads back as unsaved.
        EdgeOverlaySettingsActivity.context.getSharedPreferences("DUONGCV", Context.MODE_PRIVATE).edit().putInt("c6", EdgeOverlaySettingsActivity.selectedColor).commit()
        // Fill the edge colours for the selected colour count; unsaved slots fall back to their swatch colour
        if (EdgeOverlaySettingsActivity.colorCount == "6") {
            // Six slots fill entries 0 to 5 in order, and entry 6 wraps to slot 1.
            EdgeOverlaySettingsActivity.colors[0] = if (EdgeOverlaySettingsActivity.savedColor1 == 0) EdgeOverlaySettingsActivity.swatchColor1 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor1 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[1] = if (EdgeOverlaySettingsActivity.savedColor2 == 0) EdgeOverlaySettingsActivity.swatchColor2 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor2 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[2] = if (EdgeOverlaySettingsActivity.savedColor3 == 0) EdgeOverlaySettingsActivity.swatchColor3 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor3 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[3] = if (EdgeOverlaySettingsActivity.savedColor4 == 0) EdgeOverlaySettingsActivity.swatchColor4 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor4 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[4] = if (EdgeOverlaySettingsActivity.savedColor5 == 0) EdgeOverlaySettingsActivity.swatchColor5 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor5 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[5] = EdgeOverlaySettingsActivity.selectedColor
            // Same value as entry 0; the mask operands are written in the other order, which gives
            // the same result.
            EdgeOverlaySettingsActivity.colors[6] = if (EdgeOverlaySettingsActivity.savedColor1 == 0) EdgeOverlaySettingsActivity.swatchColor1 else Color.parseColor("#" + String.format("%06X", 0xffffff and EdgeOverlaySettingsActivity.savedColor1))
        }
        // Skipped while getTickReceiver() is non-null.
        if (WindowService.ReceiverAccess.getTickReceiver() == null) {
            // Uses the preview view when the service view is missing or the service is off, and
            // the service view otherwise unless lighting is paused.
            if (MyAccessibilityService.dordaVoView == null || !PrefsUtil.isServiceEnabled(EdgeOverlaySettingsActivity.context)) {
                EdgeOverlaySettingsActivity.binding!!.dordaVoView!!.setColors(EdgeOverlaySettingsActivity.colors)
            } else if (!PrefsUtil.isLightingPaused(EdgeOverlaySettingsActivity.context)) {
                MyAccessibilityService.dordaVoView!!.setColors(EdgeOverlaySettingsActivity.colors)
            }
            // Package-local broadcast, sent only when ChangeWindowManager is set.
            if (PrefsUtil.getBoolean(EdgeOverlaySettingsActivity.context, "ChangeWindowManager")) {
                val intent = Intent("actionChangeWindowManager")
                intent.putExtra("ControlWindow", "Color")
                intent.setPackage(EdgeOverlaySettingsActivity.context!!.packageName)
                EdgeOverlaySettingsActivity.context!!.sendBroadcast(intent)
            }
        }
    }
}
