/*
 * Handles the result of the colour dialog opened for swatch 1. The chosen colour becomes slot 1's
 * colour: it is shown on the swatch, saved in two forms, and expanded into the seven-entry colors
 * array that the overlay views draw. The array is rebuilt from class-level members of
 * EdgeOverlaySettingsActivity, using the saved and swatch values that SwatchClickListener
 * snapshots just before opening the dialog, so that click must come first. The filled array is
 * then pushed to either the in-activity preview view or the accessibility service's view. A
 * package-local broadcast may follow, and a cancelled dialog changes nothing.
 */
package app.colorpicker

import android.content.Context
import android.graphics.Color
import android.content.Intent
import android.util.Log
import com.rensavex.WindowService
import com.rensavex.dordavo.MyAccessibilityService
import com.rensavex.dordavo.activities.EdgeOverlaySettingsActivity
import settings.PrefsUtil

/**
 * Holds no fields and keeps no state of its own. SwatchClickListener creates one per dialog, and
 * everything it reads or writes lives on EdgeOverlaySettingsActivity, so it only works while that
 * activity's context and binding are set.
 */
class ColorSlot1Listener : ColorDialog.ColorDialogListener {
    /**
     * The empty body means cancelling leaves the swatch, both stored values and the colors array
     * exactly as they were.
     */
    override fun onCanceled(dialog: ColorDialog) {

    }

    /**
     * i is the colour chosen in the dialog, as a packed ARGB int; it is used unmasked, so slot 1's
     * entries keep whatever alpha i carries.
     */
    override fun onColorSelected(dialog: ColorDialog, i: Int) {
        // Logs the colors array under tag imgColor as it stands before this call overwrites it.
        Log.d("imgColor", EdgeOverlaySettingsActivity.colors.toString())
        // selectedColor is shared with the other five slot listeners, each of which overwrites it
        // on selection, so after this call it holds slot 1's colour only until another slot is
        // picked.
        EdgeOverlaySettingsActivity.selectedColor = i
        // setBackgroundColor leaves the swatch with a ColorDrawable background, which
        // SwatchClickListener casts to read swatchColor1 on the next click; the !! on binding and
        // colorSwatch1 throws if the activity's binding is not set.
        EdgeOverlaySettingsActivity.binding!!.colorSwatch1!!.setBackgroundColor(EdgeOverlaySettingsActivity.selectedColor)
        // Saved as an opaque "#RRGGBB" string through toHexColor, which drops alpha: 0x80FF8800 is
        // stored as "#FF8800".
        PrefsUtil.putString(
            EdgeOverlaySettingsActivity.context, "color1", SwatchClickListener.HexColor.toHexColor(EdgeOverlaySettingsActivity.selectedColor)
        )
        // A second copy keeps the full int, alpha included, under c1 in the DUONGCV file; this is
        // the value SwatchClickListener reads back into savedColor1. commit writes synchronously
        // on the calling thread, and its boolean result is not checked.
        EdgeOverlaySettingsActivity.context.getSharedPreferences("DUONGCV", Context.MODE_PRIVATE).edit().putInt(
            "c1",
            EdgeOverlaySettingsActivity.selectedColor
        ).commit()
        // Fill the edge colours for the selected colour count; unsaved slots fall back to their swatch colour
        if (EdgeOverlaySettingsActivity.colorCount == "1") {
            // With a count of one, all seven entries take the new colour. colorCount is compared
            // as a string, so any value other than "1" to "6" matches no branch, and colors keeps
            // its earlier contents before the views are updated.
            EdgeOverlaySettingsActivity.colors[0] = EdgeOverlaySettingsActivity.selectedColor
            EdgeOverlaySettingsActivity.colors[1] = EdgeOverlaySettingsActivity.selectedColor
            EdgeOverlaySettingsActivity.colors[2] = EdgeOverlaySettingsActivity.selectedColor
            EdgeOverlaySettingsActivity.colors[3] = EdgeOverlaySettingsActivity.selectedColor
            EdgeOverlaySettingsActivity.colors[4] = EdgeOverlaySettingsActivity.selectedColor
            EdgeOverlaySettingsActivity.colors[5] = EdgeOverlaySettingsActivity.selectedColor
            EdgeOverlaySettingsActivity.colors[6] = EdgeOverlaySettingsActivity.selectedColor
        } else if (EdgeOverlaySettingsActivity.colorCount == "2") {
            // The seven entries cycle through the active slots: entry k holds slot (k mod count) +
            // 1. With a count of 2 that gives slots 1,2,1,2,1,2,1, so slot 1's new colour lands on
            // entries 0, 2, 4 and 6.
            EdgeOverlaySettingsActivity.colors[0] = EdgeOverlaySettingsActivity.selectedColor
            // A savedColor2 of 0 (never saved, or stored as 0) falls back to the live swatch 2
            // colour. Otherwise the saved value, with alpha masked off by "and 0xffffff", is
            // parsed back as an opaque colour.
            EdgeOverlaySettingsActivity.colors[1] =
                if (EdgeOverlaySettingsActivity.savedColor2 == 0) EdgeOverlaySettingsActivity.swatchColor2 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor2 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[2] = EdgeOverlaySettingsActivity.selectedColor
            EdgeOverlaySettingsActivity.colors[3] =
                if (EdgeOverlaySettingsActivity.savedColor2 == 0) EdgeOverlaySettingsActivity.swatchColor2 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor2 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[4] = EdgeOverlaySettingsActivity.selectedColor
            EdgeOverlaySettingsActivity.colors[5] =
                if (EdgeOverlaySettingsActivity.savedColor2 == 0) EdgeOverlaySettingsActivity.swatchColor2 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor2 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[6] = EdgeOverlaySettingsActivity.selectedColor
        } else if (EdgeOverlaySettingsActivity.colorCount == "3") {
            // Count 3 gives 1,2,3,1,2,3,1: slot 1 owns entries 0, 3 and 6, entries 1 and 4 come
            // from slot 2, and entries 2 and 5 come from slot 3.
            EdgeOverlaySettingsActivity.colors[0] = EdgeOverlaySettingsActivity.selectedColor
            EdgeOverlaySettingsActivity.colors[1] =
                if (EdgeOverlaySettingsActivity.savedColor2 == 0) EdgeOverlaySettingsActivity.swatchColor2 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor2 and 0xffffff))
            // Slot 3 uses the same fallback with savedColor3 and swatchColor3. For example, a
            // saved 0x4000FF00 masks to 0x00FF00, formats as "#00FF00" and parses to the opaque
            // 0xFF00FF00.
            EdgeOverlaySettingsActivity.colors[2] =
                if (EdgeOverlaySettingsActivity.savedColor3 == 0) EdgeOverlaySettingsActivity.swatchColor3 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor3 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[3] = EdgeOverlaySettingsActivity.selectedColor
            EdgeOverlaySettingsActivity.colors[4] =
                if (EdgeOverlaySettingsActivity.savedColor2 == 0) EdgeOverlaySettingsActivity.swatchColor2 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor2 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[5] =
                if (EdgeOverlaySettingsActivity.savedColor3 == 0) EdgeOverlaySettingsActivity.swatchColor3 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor3 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[6] = EdgeOverlaySettingsActivity.selectedColor
        } else if (EdgeOverlaySettingsActivity.colorCount == "4") {
            // Count 4 gives 1,2,3,4,1,2,3, so slot 1 appears only at entries 0 and 4, and entry 6
            // takes slot 3.
            EdgeOverlaySettingsActivity.colors[0] = EdgeOverlaySettingsActivity.selectedColor
            EdgeOverlaySettingsActivity.colors[1] =
                if (EdgeOverlaySettingsActivity.savedColor2 == 0) EdgeOverlaySettingsActivity.swatchColor2 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor2 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[2] =
                if (EdgeOverlaySettingsActivity.savedColor3 == 0) EdgeOverlaySettingsActivity.swatchColor3 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor3 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[3] =
                if (EdgeOverlaySettingsActivity.savedColor4 == 0) EdgeOverlaySettingsActivity.swatchColor4 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor4 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[4] = EdgeOverlaySettingsActivity.selectedColor
            EdgeOverlaySettingsActivity.colors[5] =
                if (EdgeOverlaySettingsActivity.savedColor2 == 0) EdgeOverlaySettingsActivity.swatchColor2 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor2 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[6] =
                if (EdgeOverlaySettingsActivity.savedColor3 == 0) EdgeOverlaySettingsActivity.swatchColor3 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor3 and 0xffffff))
        } else if (EdgeOverlaySettingsActivity.colorCount == "5") {
            // Count 5 gives 1,2,3,4,5,1,2; slot 1 holds entries 0 and 5, and entry 6 wraps on to
            // slot 2.
            EdgeOverlaySettingsActivity.colors[0] = EdgeOverlaySettingsActivity.selectedColor
            EdgeOverlaySettingsActivity.colors[1] =
                if (EdgeOverlaySettingsActivity.savedColor2 == 0) EdgeOverlaySettingsActivity.swatchColor2 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor2 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[2] =
                if (EdgeOverlaySettingsActivity.savedColor3 == 0) EdgeOverlaySettingsActivity.swatchColor3 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor3 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[3] =
                if (EdgeOverlaySettingsActivity.savedColor4 == 0) EdgeOverlaySettingsActivity.swatchColor4 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor4 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[4] =
                if (EdgeOverlaySettingsActivity.savedColor5 == 0) EdgeOverlaySettingsActivity.swatchColor5 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor5 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[5] = EdgeOverlaySettingsActivity.selectedColor
            EdgeOverlaySettingsActivity.colors[6] =
                if (EdgeOverlaySettingsActivity.savedColor2 == 0) EdgeOverlaySettingsActivity.swatchColor2 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor2 and 0xffffff))
        } else if (EdgeOverlaySettingsActivity.colorCount == "6") {
            // Count 6 gives 1,2,3,4,5,6,1; slot 1 holds the first and last entries, and every
            // other slot appears once.
            EdgeOverlaySettingsActivity.colors[0] = EdgeOverlaySettingsActivity.selectedColor
            EdgeOverlaySettingsActivity.colors[1] =
                if (EdgeOverlaySettingsActivity.savedColor2 == 0) EdgeOverlaySettingsActivity.swatchColor2 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor2 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[2] =
                if (EdgeOverlaySettingsActivity.savedColor3 == 0) EdgeOverlaySettingsActivity.swatchColor3 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor3 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[3] =
                if (EdgeOverlaySettingsActivity.savedColor4 == 0) EdgeOverlaySettingsActivity.swatchColor4 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor4 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[4] =
                if (EdgeOverlaySettingsActivity.savedColor5 == 0) EdgeOverlaySettingsActivity.swatchColor5 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor5 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[5] =
                if (EdgeOverlaySettingsActivity.savedColor6 == 0) EdgeOverlaySettingsActivity.swatchColor6 else Color.parseColor("#" + String.format("%06X", EdgeOverlaySettingsActivity.savedColor6 and 0xffffff))
            EdgeOverlaySettingsActivity.colors[6] = EdgeOverlaySettingsActivity.selectedColor
        }
        // All view updates and the broadcast are gated on getTickReceiver() returning null. When
        // it returns a receiver, the swatch, both stored values and colors are still updated
        // above, but nothing is pushed from here.
        if (WindowService.ReceiverAccess.getTickReceiver() == null) {
            // The preview view inside the activity is used when the service has no view or the
            // service is reported disabled. Otherwise the service's own view is updated, but only
            // while lighting is not paused; when paused, neither view receives the new colours.
            if (MyAccessibilityService.dordaVoView == null || !PrefsUtil.isServiceEnabled(
                    EdgeOverlaySettingsActivity.context
                )
            ) {
                // binding and its dordaVoView must be non-null here, or the !! throws after the
                // preferences have already been written.
                EdgeOverlaySettingsActivity.binding!!.dordaVoView!!.setColors(EdgeOverlaySettingsActivity.colors)
            } else if (!PrefsUtil.isLightingPaused(EdgeOverlaySettingsActivity.context)) {
                // This branch is reached only when the first condition was false, which requires
                // MyAccessibilityService.dordaVoView to have been non-null at that check.
                MyAccessibilityService.dordaVoView!!.setColors(EdgeOverlaySettingsActivity.colors)
            }
            // Only when the ChangeWindowManager flag reads true does the colour change also go out
            // as a broadcast.
            if (PrefsUtil.getBoolean(EdgeOverlaySettingsActivity.context, "ChangeWindowManager")) {
                // The intent is identified only by the action actionChangeWindowManager, and its
                // one extra is ControlWindow = "Color"; the colour values themselves are not
                // attached.
                val intent = Intent("actionChangeWindowManager")
                intent.putExtra("ControlWindow", "Color")
                // setPackage restricts delivery to receivers inside this app's own package.
                intent.setPackage(EdgeOverlaySettingsActivity.context!!.packageName)
                EdgeOverlaySettingsActivity.context!!.sendBroadcast(intent)
            }
        }
    }
}
