/*
 * Applies a colour picked in the dialog for swatch 2. The swatch is repainted, the colour is saved
 * as an opaque hex string and as a full ARGB int under c2, and the shared seven-entry colors array
 * is rebuilt with slot 2's new colour in its positions. Positions for the other slots come from
 * the saved and swatch snapshots that SwatchClickListener stored on EdgeOverlaySettingsActivity
 * just before opening the dialog. The finished array is then sent to the preview view or the
 * service view and, if the flag is set, announced by broadcast. There is no branch for a colour
 * count of one, so in that mode colors is left untouched.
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
 * Stateless; SwatchClickListener creates one per dialog for the image_color2 swatch, and all data
 * passes through EdgeOverlaySettingsActivity's shared members.
 */
class ColorSlot2Listener : ColorDialog.ColorDialogListener {
    /**
     * Cancelling keeps the previous slot 2 colour everywhere.
     */
    override fun onCanceled(dialog: ColorDialog) {

    }

    /**
     * The dialog parameter is not used. i is written as-is, so slot 2's entries keep i's alpha,
     * while other slots' saved values are rebuilt opaque.
     */
    override fun onColorSelected(dialog: ColorDialog, i: Int) {
        EdgeOverlaySettingsActivity.selectedColor = i
        // Keeps colorSwatch2 a ColorDrawable whose colour SwatchClickListener reads as
        // swatchColor2; that swatch value is the fallback for slot 2 whenever c2 reads as 0.
        EdgeOverlaySettingsActivity.binding!!.colorSwatch2!!.setBackgroundColor(EdgeOverlaySettingsActivity.selectedColor)
        // toHexColor discards alpha: fully transparent red, 0x00FF0000, is stored as "#FF0000".
        PrefsUtil.putString(
            EdgeOverlaySettingsActivity.context, "color2", SwatchClickListener.HexColor.toHexColor(EdgeOverlaySettingsActivity.selectedColor)
        )
        // This int copy under c2 becomes savedColor2 on the next swatch click. A picked colour of
        // exactly 0 is stored as 0 and later reads the same as an unsaved slot, so the swatch
        // colour is used instead.
        EdgeOverlaySettingsActivity.context.getSharedPreferences("DUONGCV", Context.MODE_PRIVATE).edit().putInt(
            "c2",
            EdgeOverlaySettingsActivity.selectedColor
        ).commit()
        // Fill the edge colours for the selected colour count; unsaved slots fall back to their swatch colour
        if (EdgeOverlaySettingsActivity.colorCount == "2") {
            // Count 2 alternates slot 1 and slot 2 over entries 0 to 6, so slot 2 owns entries 1,
            // 3 and 5 and slot 1 the four even ones. Slot 1's value is savedColor1 made opaque, or
            // swatchColor1 when savedColor1 is 0. For example, 0xFF112233 masks to 0x112233,
            // formats as "#112233" and parses back to 0xFF112233.
            EdgeOverlaySettingsActivity.colors[0] =
                if (EdgeOverlaySettingsActivity.savedColor1 == 0) EdgeOverlaySettingsActivity.swatchColor1 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor1 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[1] = EdgeOverlaySettingsActivity.selectedColor
            EdgeOverlaySettingsActivity.colors[2] =
                if (EdgeOverlaySettingsActivity.savedColor1 == 0) EdgeOverlaySettingsActivity.swatchColor1 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor1 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[3] = EdgeOverlaySettingsActivity.selectedColor
            EdgeOverlaySettingsActivity.colors[4] =
                if (EdgeOverlaySettingsActivity.savedColor1 == 0) EdgeOverlaySettingsActivity.swatchColor1 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor1 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[5] = EdgeOverlaySettingsActivity.selectedColor
            EdgeOverlaySettingsActivity.colors[6] =
                if (EdgeOverlaySettingsActivity.savedColor1 == 0) EdgeOverlaySettingsActivity.swatchColor1 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor1 and 0xffffff))
        } else if (EdgeOverlaySettingsActivity.colorCount == "3") {
            // Count 3 fills slots 1,2,3,1,2,3,1, giving slot 2 entries 1 and 4.
            EdgeOverlaySettingsActivity.colors[0] =
                if (EdgeOverlaySettingsActivity.savedColor1 == 0) EdgeOverlaySettingsActivity.swatchColor1 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor1 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[1] = EdgeOverlaySettingsActivity.selectedColor
            EdgeOverlaySettingsActivity.colors[2] =
                if (EdgeOverlaySettingsActivity.savedColor3 == 0) EdgeOverlaySettingsActivity.swatchColor3 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor3 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[3] =
                if (EdgeOverlaySettingsActivity.savedColor1 == 0) EdgeOverlaySettingsActivity.swatchColor1 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor1 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[4] = EdgeOverlaySettingsActivity.selectedColor
            EdgeOverlaySettingsActivity.colors[5] =
                if (EdgeOverlaySettingsActivity.savedColor3 == 0) EdgeOverlaySettingsActivity.swatchColor3 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor3 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[6] =
                if (EdgeOverlaySettingsActivity.savedColor1 == 0) EdgeOverlaySettingsActivity.swatchColor1 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor1 and 0xffffff))
        } else if (EdgeOverlaySettingsActivity.colorCount == "4") {
            // Count 4 fills slots 1,2,3,4,1,2,3; slot 2 sits at entries 1 and 5.
            EdgeOverlaySettingsActivity.colors[0] =
                if (EdgeOverlaySettingsActivity.savedColor1 == 0) EdgeOverlaySettingsActivity.swatchColor1 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor1 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[1] = EdgeOverlaySettingsActivity.selectedColor
            EdgeOverlaySettingsActivity.colors[2] =
                if (EdgeOverlaySettingsActivity.savedColor3 == 0) EdgeOverlaySettingsActivity.swatchColor3 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor3 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[3] =
                if (EdgeOverlaySettingsActivity.savedColor4 == 0) EdgeOverlaySettingsActivity.swatchColor4 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor4 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[4] =
                if (EdgeOverlaySettingsActivity.savedColor1 == 0) EdgeOverlaySettingsActivity.swatchColor1 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor1 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[5] = EdgeOverlaySettingsActivity.selectedColor
            EdgeOverlaySettingsActivity.colors[6] =
                if (EdgeOverlaySettingsActivity.savedColor3 == 0) EdgeOverlaySettingsActivity.swatchColor3 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor3 and 0xffffff))
        } else if (EdgeOverlaySettingsActivity.colorCount == "5") {
            // Count 5 fills slots 1,2,3,4,5,1,2, so after slot 1 wraps in at entry 5 the new
            // colour appears again at entry 6.
            EdgeOverlaySettingsActivity.colors[0] =
                if (EdgeOverlaySettingsActivity.savedColor1 == 0) EdgeOverlaySettingsActivity.swatchColor1 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor1 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[1] = EdgeOverlaySettingsActivity.selectedColor
            EdgeOverlaySettingsActivity.colors[2] =
                if (EdgeOverlaySettingsActivity.savedColor3 == 0) EdgeOverlaySettingsActivity.swatchColor3 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor3 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[3] =
                if (EdgeOverlaySettingsActivity.savedColor4 == 0) EdgeOverlaySettingsActivity.swatchColor4 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor4 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[4] =
                if (EdgeOverlaySettingsActivity.savedColor5 == 0) EdgeOverlaySettingsActivity.swatchColor5 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor5 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[5] =
                if (EdgeOverlaySettingsActivity.savedColor1 == 0) EdgeOverlaySettingsActivity.swatchColor1 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor1 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[6] = EdgeOverlaySettingsActivity.selectedColor
        } else if (EdgeOverlaySettingsActivity.colorCount == "6") {
            // Count 6 fills slots 1,2,3,4,5,6,1; slot 2 appears once, at entry 1.
            EdgeOverlaySettingsActivity.colors[0] =
                if (EdgeOverlaySettingsActivity.savedColor1 == 0) EdgeOverlaySettingsActivity.swatchColor1 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor1 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[1] = EdgeOverlaySettingsActivity.selectedColor
            EdgeOverlaySettingsActivity.colors[2] =
                if (EdgeOverlaySettingsActivity.savedColor3 == 0) EdgeOverlaySettingsActivity.swatchColor3 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor3 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[3] =
                if (EdgeOverlaySettingsActivity.savedColor4 == 0) EdgeOverlaySettingsActivity.swatchColor4 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor4 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[4] =
                if (EdgeOverlaySettingsActivity.savedColor5 == 0) EdgeOverlaySettingsActivity.swatchColor5 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor5 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[5] =
                if (EdgeOverlaySettingsActivity.savedColor6 == 0) EdgeOverlaySettingsActivity.swatchColor6 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor6 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[6] =
                if (EdgeOverlaySettingsActivity.savedColor1 == 0) EdgeOverlaySettingsActivity.swatchColor1 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor1 and 0xffffff))
        }
        // Skipped entirely while getTickReceiver() returns a receiver; the stored values and
        // colors above are updated regardless.
        if (WindowService.ReceiverAccess.getTickReceiver() == null) {
            // Pushes to at most one view: the activity preview when the service view is absent or
            // the service is not enabled, otherwise the service view unless lighting is paused.
            if (MyAccessibilityService.dordaVoView == null || !PrefsUtil.isServiceEnabled(
                    EdgeOverlaySettingsActivity.context
                )
            ) {
                EdgeOverlaySettingsActivity.binding!!.dordaVoView!!.setColors(EdgeOverlaySettingsActivity.colors)
            } else if (!PrefsUtil.isLightingPaused(EdgeOverlaySettingsActivity.context)) {
                // Covered by the null check in the preceding condition, since this branch runs
                // only when dordaVoView was non-null there.
                MyAccessibilityService.dordaVoView!!.setColors(EdgeOverlaySettingsActivity.colors)
            }
            // The broadcast is optional and controlled by the ChangeWindowManager flag.
            if (PrefsUtil.getBoolean(EdgeOverlaySettingsActivity.context, "ChangeWindowManager")) {
                // Carries no colour values, only the extra ControlWindow = "Color".
                val intent = Intent("actionChangeWindowManager")
                intent.putExtra("ControlWindow", "Color")
                // Delivery is limited to receivers in this app's package.
                intent.setPackage(EdgeOverlaySettingsActivity.context!!.packageName)
                EdgeOverlaySettingsActivity.context!!.sendBroadcast(intent)
            }
        }
    }
}
