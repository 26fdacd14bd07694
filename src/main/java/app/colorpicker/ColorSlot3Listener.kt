/*
 * Applies a colour picked for swatch 3 by repainting that swatch, saving it in two forms, and
 * rebuilding the shared colors array so that slot 3's entries hold the new colour. Branches exist
 * only for colour counts 3 to 6, the counts in which a third slot is in use; for smaller counts or
 * any other value, the array keeps its earlier contents. Entries of the other slots are taken from
 * the saved and swatch snapshots that SwatchClickListener made before the dialog opened. The
 * resulting array is then pushed to one overlay view and optionally announced by a package-local
 * broadcast.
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
 * Holds no fields; one instance is made per dialog opened from image_color3.
 */
class ColorSlot3Listener : ColorDialog.ColorDialogListener {
    /**
     * Nothing is changed or stored on cancel.
     */
    override fun onCanceled(dialog: ColorDialog) {

    }

    /**
     * i arrives as an ARGB int and is used unmasked for slot 3's entries.
     */
    override fun onColorSelected(dialog: ColorDialog, i: Int) {
        EdgeOverlaySettingsActivity.selectedColor = i
        // The !! calls require binding and colorSwatch3 to be set, and the resulting ColorDrawable
        // background is what SwatchClickListener later casts.
        EdgeOverlaySettingsActivity.binding!!.colorSwatch3!!.setBackgroundColor(EdgeOverlaySettingsActivity.selectedColor)
        // Stores the alpha-free hex form: i = 0xFF0000FF becomes "#0000FF", zero-padded to six
        // digits by %06X.
        PrefsUtil.putString(
            EdgeOverlaySettingsActivity.context, "color3", SwatchClickListener.HexColor.toHexColor(EdgeOverlaySettingsActivity.selectedColor)
        )
        // The full int is kept under c3 and read back as savedColor3 by the next swatch click,
        // where 0 means fall back to the swatch.
        EdgeOverlaySettingsActivity.context.getSharedPreferences("DUONGCV", Context.MODE_PRIVATE).edit().putInt(
            "c3",
            EdgeOverlaySettingsActivity.selectedColor
        ).commit()
        // Fill the edge colours for the selected colour count; unsaved slots fall back to their swatch colour
        if (EdgeOverlaySettingsActivity.colorCount == "3") {
            // Count 3 repeats slots 1,2,3 and ends on slot 1, so slot 3 owns entries 2 and 5.
            EdgeOverlaySettingsActivity.colors[0] =
                if (EdgeOverlaySettingsActivity.savedColor1 == 0) EdgeOverlaySettingsActivity.swatchColor1 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor1 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[1] =
                if (EdgeOverlaySettingsActivity.savedColor2 == 0) EdgeOverlaySettingsActivity.swatchColor2 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor2 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[2] = EdgeOverlaySettingsActivity.selectedColor
            EdgeOverlaySettingsActivity.colors[3] =
                if (EdgeOverlaySettingsActivity.savedColor1 == 0) EdgeOverlaySettingsActivity.swatchColor1 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor1 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[4] =
                if (EdgeOverlaySettingsActivity.savedColor2 == 0) EdgeOverlaySettingsActivity.swatchColor2 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor2 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[5] = EdgeOverlaySettingsActivity.selectedColor
            EdgeOverlaySettingsActivity.colors[6] =
                if (EdgeOverlaySettingsActivity.savedColor1 == 0) EdgeOverlaySettingsActivity.swatchColor1 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor1 and 0xffffff))
        } else if (EdgeOverlaySettingsActivity.colorCount == "4") {
            // Count 4 fills slots 1,2,3,4,1,2,3; slot 3 owns entries 2 and 6.
            EdgeOverlaySettingsActivity.colors[0] =
                if (EdgeOverlaySettingsActivity.savedColor1 == 0) EdgeOverlaySettingsActivity.swatchColor1 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor1 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[1] =
                if (EdgeOverlaySettingsActivity.savedColor2 == 0) EdgeOverlaySettingsActivity.swatchColor2 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor2 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[2] = EdgeOverlaySettingsActivity.selectedColor
            EdgeOverlaySettingsActivity.colors[3] =
                if (EdgeOverlaySettingsActivity.savedColor4 == 0) EdgeOverlaySettingsActivity.swatchColor4 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor4 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[4] =
                if (EdgeOverlaySettingsActivity.savedColor1 == 0) EdgeOverlaySettingsActivity.swatchColor1 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor1 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[5] =
                if (EdgeOverlaySettingsActivity.savedColor2 == 0) EdgeOverlaySettingsActivity.swatchColor2 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor2 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[6] = EdgeOverlaySettingsActivity.selectedColor
        } else if (EdgeOverlaySettingsActivity.colorCount == "5") {
            // Count 5 fills slots 1,2,3,4,5,1,2; slot 3 appears only at entry 2.
            EdgeOverlaySettingsActivity.colors[0] =
                if (EdgeOverlaySettingsActivity.savedColor1 == 0) EdgeOverlaySettingsActivity.swatchColor1 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor1 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[1] =
                if (EdgeOverlaySettingsActivity.savedColor2 == 0) EdgeOverlaySettingsActivity.swatchColor2 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor2 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[2] = EdgeOverlaySettingsActivity.selectedColor
            EdgeOverlaySettingsActivity.colors[3] =
                if (EdgeOverlaySettingsActivity.savedColor4 == 0) EdgeOverlaySettingsActivity.swatchColor4 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor4 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[4] =
                if (EdgeOverlaySettingsActivity.savedColor5 == 0) EdgeOverlaySettingsActivity.swatchColor5 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor5 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[5] =
                if (EdgeOverlaySettingsActivity.savedColor1 == 0) EdgeOverlaySettingsActivity.swatchColor1 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor1 and 0xffffff))
            // Entry 5 wraps back to slot 1, and entry 6 continues with slot 2.
            EdgeOverlaySettingsActivity.colors[6] =
                if (EdgeOverlaySettingsActivity.savedColor2 == 0) EdgeOverlaySettingsActivity.swatchColor2 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor2 and 0xffffff))
        } else if (EdgeOverlaySettingsActivity.colorCount == "6") {
            // Count 6 fills slots 1,2,3,4,5,6,1; slot 3 appears once, at entry 2, and slot 6 is
            // read from savedColor6 or swatchColor6.
            EdgeOverlaySettingsActivity.colors[0] =
                if (EdgeOverlaySettingsActivity.savedColor1 == 0) EdgeOverlaySettingsActivity.swatchColor1 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor1 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[1] =
                if (EdgeOverlaySettingsActivity.savedColor2 == 0) EdgeOverlaySettingsActivity.swatchColor2 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor2 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[2] = EdgeOverlaySettingsActivity.selectedColor
            EdgeOverlaySettingsActivity.colors[3] =
                if (EdgeOverlaySettingsActivity.savedColor4 == 0) EdgeOverlaySettingsActivity.swatchColor4 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor4 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[4] =
                if (EdgeOverlaySettingsActivity.savedColor5 == 0) EdgeOverlaySettingsActivity.swatchColor5 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor5 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[5] =
                if (EdgeOverlaySettingsActivity.savedColor6 == 0) EdgeOverlaySettingsActivity.swatchColor6 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor6 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[6] =
                if (EdgeOverlaySettingsActivity.savedColor1 == 0) EdgeOverlaySettingsActivity.swatchColor1 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor1 and 0xffffff))
        }
        // When getTickReceiver() is non-null, the method ends after the writes above.
        if (WindowService.ReceiverAccess.getTickReceiver() == null) {
            // Chooses the activity preview when the service view is null or the service is off; a
            // paused service view is left alone.
            if (MyAccessibilityService.dordaVoView == null || !PrefsUtil.isServiceEnabled(
                    EdgeOverlaySettingsActivity.context
                )
            ) {
                EdgeOverlaySettingsActivity.binding!!.dordaVoView!!.setColors(EdgeOverlaySettingsActivity.colors)
            } else if (!PrefsUtil.isLightingPaused(EdgeOverlaySettingsActivity.context)) {
                MyAccessibilityService.dordaVoView!!.setColors(EdgeOverlaySettingsActivity.colors)
            }
            // The broadcast is sent only when ChangeWindowManager is set.
            if (PrefsUtil.getBoolean(EdgeOverlaySettingsActivity.context, "ChangeWindowManager")) {
                // The intent holds just the extra ControlWindow = "Color"; the colours are not
                // attached.
                val intent = Intent("actionChangeWindowManager")
                intent.putExtra("ControlWindow", "Color")
                intent.setPackage(EdgeOverlaySettingsActivity.context!!.packageName)
                EdgeOverlaySettingsActivity.context!!.sendBroadcast(intent)
            }
        }
    }
}
