/*
 * Handles clicks on the six color swatches of the edge-overlay settings screen and keeps the
 * shared color state of EdgeOverlaySettingsActivity in step with them. Each click first snapshots
 * every swatch's saved int (keys c1 to c6) and its displayed background color into static fields,
 * then opens a ColorPickerDialog seeded from the matching slot of the activity's colors array. On
 * OK the pick is written to several preference stores and painted onto the swatch. It is then
 * spread over colors slots 0 to 6 so the first N swatches repeat in order, N being the spinner's
 * value, but only when N reaches the clicked swatch's number. The filled array then goes to the
 * accessibility overlay view or the on-screen preview, and an in-package broadcast may follow, all
 * only while WindowService.instance is null.
 */
package ads

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.Log
import android.view.View
import androidx.core.graphics.toColorInt
import com.rensavex.WindowService
import com.rensavex.dordavo.MyAccessibilityService
import com.rensavex.dordavo.R
import com.rensavex.dordavo.activities.EdgeOverlaySettingsActivity
import kb.SettingsStore
import lb.ColorPickerDialog

/**
 * One listener can serve all six swatch views, since onClick branches on the clicked view's id.
 * Apart from the two preference fields below, every value it reads and writes lives in static
 * members of EdgeOverlaySettingsActivity, so that activity must have set activity, context,
 * binding and colorCountSpinner before a swatch is clicked.
 */
class ColorSwatchListener : View.OnClickListener {
    /**
     * Handle to the "COLOR_CHANGE_HERE" store. It is lateinit and assigned inside each onOk just
     * before use, so reading it before the first confirmed pick would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var colorSharedpreferences: SharedPreferences
    /**
     * Editor taken from colorSharedpreferences in the same onOk. Each pick makes a fresh editor,
     * puts one COLOR_CHANGE_KEY_VALUEn entry and applies it, so nothing carries over between
     * picks.
     */
    lateinit var colorSharedPreferencesEditor: SharedPreferences.Editor

    /**
     * Static helper exposed so the picker seeds below can turn a color int into a string that
     * Color.parseColor accepts.
     */
    companion object {
        /**
         * Formats a color int as "#RRGGBB". The mask drops the alpha byte and %06X pads to six
         * upper-case hex digits, so the result always parses as an opaque color. Example:
         * 0x80FF8000 masks to 0xFF8000 and gives "#FF8000", while 0x000000FF gives "#0000FF", the
         * zero padding keeping the text at seven characters.
         */
        @JvmStatic
        fun toHexColor(color: Int): String {
            // The masked value is never negative, so %06X cannot print a sign or more than six
            // digits; for example -1 (0xFFFFFFFF) masks to 0xFFFFFF and gives "#FFFFFF".
            return "#${String.format("%06X", color and 0xFFFFFF)}"
        }
    }

    /**
     * Runs in two phases. A snapshot of all six swatches is taken on every click, whichever swatch
     * it is, and then a branch on view.id opens one picker. The onOk callbacks read that snapshot,
     * so they use the values from the moment the dialog opened, not from when OK is pressed. A
     * null view throws at view!! because that line is outside the try, and an id matching none of
     * the six branches does nothing after the snapshot.
     */
    override fun onClick(view: View?) {
        // Refresh the saved and the displayed color of every swatch
        try {
            // Only NullPointerException is caught, so a missing binding or swatch view ends the
            // snapshot at that swatch. The remaining savedColorN and swatchColorN fields then keep
            // what they held from the previous click, and the dialog still opens afterwards.
            val sharedPref = EdgeOverlaySettingsActivity.activity.getSharedPreferences("JOHNDOE", Context.MODE_PRIVATE)
            // getInt returns 0 when c1 is absent, and every onOk branch treats 0 as "no saved
            // color", using the swatch background instead. A stored fully transparent black
            // (0x00000000) therefore looks the same as no entry.
            EdgeOverlaySettingsActivity.savedColor1 = sharedPref.getInt("c1", 0)
            // The !! on binding and on imageColor1 throw when either is null, which the catch
            // below absorbs. The cast requires the swatch background to be a ColorDrawable.
            val colorDrawable1 = EdgeOverlaySettingsActivity.binding!!.imageColor1!!.background as ColorDrawable
            // ColorDrawable.color is the displayed ARGB value with alpha included. The fallback
            // uses it as is, whereas saved ints are reduced to opaque RGB.
            EdgeOverlaySettingsActivity.swatchColor1 = colorDrawable1.color

            // Same two reads for swatch 2. getSharedPreferences returns the same cached instance
            // for a given name within a process, so the repeated lookups all read one store.
            val sharedPref2 = EdgeOverlaySettingsActivity.activity.getSharedPreferences("JOHNDOE", Context.MODE_PRIVATE)
            EdgeOverlaySettingsActivity.savedColor2 = sharedPref2.getInt("c2", 0)
            val colorDrawable2 = EdgeOverlaySettingsActivity.binding!!.imageColor2!!.background as ColorDrawable
            EdgeOverlaySettingsActivity.swatchColor2 = colorDrawable2.color

            // Swatch 3's pair feeds savedColor3 and swatchColor3. onOk reads them only when the
            // spinner value is 3 or more, because that is the smallest N whose repeating pattern
            // includes a third swatch.
            val sharedPref3 = EdgeOverlaySettingsActivity.activity.getSharedPreferences("JOHNDOE", Context.MODE_PRIVATE)
            EdgeOverlaySettingsActivity.savedColor3 = sharedPref3.getInt("c3", 0)
            val colorDrawable3 = EdgeOverlaySettingsActivity.binding!!.imageColor3!!.background as ColorDrawable
            EdgeOverlaySettingsActivity.swatchColor3 = colorDrawable3.color

            // Swatch 4's pair is consulted only by branches for N of 4 or more.
            val sharedPref4 = EdgeOverlaySettingsActivity.activity.getSharedPreferences("JOHNDOE", Context.MODE_PRIVATE)
            EdgeOverlaySettingsActivity.savedColor4 = sharedPref4.getInt("c4", 0)
            val colorDrawable4 = EdgeOverlaySettingsActivity.binding!!.imageColor4!!.background as ColorDrawable
            EdgeOverlaySettingsActivity.swatchColor4 = colorDrawable4.color

            // Swatch 5's pair is consulted only when N is 5 or 6.
            val sharedPref5 = EdgeOverlaySettingsActivity.activity.getSharedPreferences("JOHNDOE", Context.MODE_PRIVATE)
            EdgeOverlaySettingsActivity.savedColor5 = sharedPref5.getInt("c5", 0)
            val colorDrawable5 = EdgeOverlaySettingsActivity.binding!!.imageColor5!!.background as ColorDrawable
            EdgeOverlaySettingsActivity.swatchColor5 = colorDrawable5.color

            // Swatch 6's pair is used only when N is 6, where each swatch owns one slot among 0 to
            // 5 and slot 6 wraps back to swatch 1.
            val sharedPref6 = EdgeOverlaySettingsActivity.activity.getSharedPreferences("JOHNDOE", Context.MODE_PRIVATE)
            EdgeOverlaySettingsActivity.savedColor6 = sharedPref6.getInt("c6", 0)
            val colorDrawable6 = EdgeOverlaySettingsActivity.binding!!.imageColor6!!.background as ColorDrawable
            EdgeOverlaySettingsActivity.swatchColor6 = colorDrawable6.color
        } catch (e: NullPointerException) {
            //Do Nothing
        }

        // The spinner tells how many colors repeat along the edge
        when (view!!.id) {
            // Swatch 1 is the only branch with a case for N = 1. In every branch its pick lands in
            // slot 0 and in each slot whose index is a multiple of N; in general, slot i takes
            // swatch (i mod N) + 1.
            R.id.image_color1 -> {
                // The dialog opens at colors[0], not at the swatch background, reduced to opaque
                // RGB by toHexColor and parsed back; for example, colors[0] = 0x4000FF00 opens as
                // 0xFF00FF00.
                ColorPickerDialog(EdgeOverlaySettingsActivity.activity, Color.parseColor(toHexColor(EdgeOverlaySettingsActivity.colors[0])),
                    true, object : ColorPickerDialog.ColorPickerListener {
                        // pickedColor is set first because every later step reads the shared
                        // static rather than the color parameter: the swatch paint, the preference
                        // writes and the slot fill. The order is persist, repaint, fill colors for
                        // the current N, then push.
                        override fun onOk(dialog: ColorPickerDialog, color: Int) {
                            Log.d("imgColor", EdgeOverlaySettingsActivity.colors.toString())
                            // Static field shared with the activity and with the other swatch
                            // callbacks. Each onOk overwrites it, so it holds the latest confirmed
                            // pick, whichever swatch it came from.
                            EdgeOverlaySettingsActivity.pickedColor = color
                            // context!! throws if the activity has not set it. This callback has
                            // no try, so the body would stop here before anything is saved.
                            colorSharedpreferences = EdgeOverlaySettingsActivity.context!!.getSharedPreferences("COLOR_CHANGE_HERE", Context.MODE_PRIVATE)
                            colorSharedPreferencesEditor = colorSharedpreferences.edit()
                            // COLOR_CHANGE_KEY_VALUEn keys are zero-based, so swatch 1 writes
                            // VALUE0 and swatch 6 writes VALUE5, while the c keys are one-based.
                            // apply() updates the in-memory map at once and writes to disk in the
                            // background.
                            colorSharedPreferencesEditor.putInt("COLOR_CHANGE_KEY_VALUE0", color)
                            colorSharedPreferencesEditor.apply()

                            // binding?.let and imageColor1?. skip the repaint when either is null.
                            // The next click's snapshot then reads whatever background the swatch
                            // still shows.
                            EdgeOverlaySettingsActivity.binding?.let {
                                it.imageColor1?.setBackgroundColor(EdgeOverlaySettingsActivity.pickedColor)
                            }

                            // SettingsStore receives a string copy of the pick with a "#" prefix,
                            // in addition to the int copies written to the stores around it.
                            SettingsStore.saveString(
                                EdgeOverlaySettingsActivity.activity,
                                "color1",
                                "#" + EdgeOverlaySettingsActivity.pickedColor
                            )

                            // c1 goes to the same "JOHNDOE" store that the snapshot in onClick
                            // reads. The next click's savedColor1 is therefore the picked value,
                            // and swatch 1 no longer falls back to its background unless the pick
                            // was exactly 0.
                            val editor = EdgeOverlaySettingsActivity.activity.getSharedPreferences("JOHNDOE", Context.MODE_PRIVATE).edit()
                            editor.putInt("c1", EdgeOverlaySettingsActivity.pickedColor)
                            // commit() finishes the disk write on this thread before the slot fill
                            // starts; the in-memory value is visible at once in either case.
                            editor.commit()

                            // With N = 1 all seven slots become the pick and no saved or swatch
                            // value is consulted. colorCountSpinner!! throws if it is unset. A
                            // spinner value outside "1" to "6" matches no branch and leaves colors
                            // as it was, though the saves and swatch paint above have already
                            // happened.
                            if (EdgeOverlaySettingsActivity.colorCountSpinner!!.selectedItem.toString() == "1") {
                                // Every branch in this file writes up to index 6, so colors must
                                // hold at least seven entries.
                                EdgeOverlaySettingsActivity.colors[0] = EdgeOverlaySettingsActivity.pickedColor
                                EdgeOverlaySettingsActivity.colors[1] = EdgeOverlaySettingsActivity.pickedColor
                                EdgeOverlaySettingsActivity.colors[2] = EdgeOverlaySettingsActivity.pickedColor
                                EdgeOverlaySettingsActivity.colors[3] = EdgeOverlaySettingsActivity.pickedColor
                                EdgeOverlaySettingsActivity.colors[4] = EdgeOverlaySettingsActivity.pickedColor
                                EdgeOverlaySettingsActivity.colors[5] = EdgeOverlaySettingsActivity.pickedColor
                                EdgeOverlaySettingsActivity.colors[6] = EdgeOverlaySettingsActivity.pickedColor
                            } else if (EdgeOverlaySettingsActivity.colorCountSpinner!!.selectedItem.toString() == "2") {
                                // N = 2 alternates the pick and swatch 2. Slots 0, 2, 4 and 6 take
                                // the pick and slots 1, 3 and 5 take swatch 2, so picking red with
                                // swatch 2 blue gives red, blue, red, blue, red, blue, red.
                                EdgeOverlaySettingsActivity.colors[0] = EdgeOverlaySettingsActivity.pickedColor
                                // The rule used for every slot that is not the pick: a non-zero
                                // saved int wins, otherwise the snapshot's background color is
                                // taken. A swatch that has never been picked (no c2 key reads as
                                // 0) shows through as whatever color its view currently displays.
                                if (EdgeOverlaySettingsActivity.savedColor2 == 0) {
                                    // swatchColor2 is the ARGB of swatch 2's background captured
                                    // when this dialog was opened, alpha kept.
                                    EdgeOverlaySettingsActivity.colors[1] = EdgeOverlaySettingsActivity.swatchColor2
                                } else {
                                    // Rebuilds an opaque color from the saved int. The mask keeps
                                    // RGB, %06X spells it as six hex digits, and toColorInt parses
                                    // "#RRGGBB" with alpha 0xFF. Example: savedColor2 = 0x800000FF
                                    // gives "#0000FF" and 0xFF0000FF. Opaque black 0xFF000000 is
                                    // non-zero, so it takes this path and yields 0xFF000000 again.
                                    EdgeOverlaySettingsActivity.colors[1] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor2 and 0xFFFFFF)}".toColorInt()
                                }
                                // 2 mod 2 = 0, so the even slots repeat the pick.
                                EdgeOverlaySettingsActivity.colors[2] = EdgeOverlaySettingsActivity.pickedColor
                                if (EdgeOverlaySettingsActivity.savedColor2 == 0) {
                                    EdgeOverlaySettingsActivity.colors[3] = EdgeOverlaySettingsActivity.swatchColor2
                                } else {
                                    EdgeOverlaySettingsActivity.colors[3] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor2 and 0xFFFFFF)}".toColorInt()
                                }
                                EdgeOverlaySettingsActivity.colors[4] = EdgeOverlaySettingsActivity.pickedColor
                                if (EdgeOverlaySettingsActivity.savedColor2 == 0) {
                                    EdgeOverlaySettingsActivity.colors[5] = EdgeOverlaySettingsActivity.swatchColor2
                                } else {
                                    EdgeOverlaySettingsActivity.colors[5] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor2 and 0xFFFFFF)}".toColorInt()
                                }
                                // Index 6 mod 2 = 0, so the seventh slot is the pick and the
                                // pattern starts and ends on swatch 1.
                                EdgeOverlaySettingsActivity.colors[6] = EdgeOverlaySettingsActivity.pickedColor
                            } else if (EdgeOverlaySettingsActivity.colorCountSpinner!!.selectedItem.toString() == "3") {
                                // N = 3 gives pick, 2, 3, pick, 2, 3, pick. Swatches 2 and 3 each
                                // fill two slots, and each slot is resolved by the
                                // saved-or-background rule.
                                EdgeOverlaySettingsActivity.colors[0] = EdgeOverlaySettingsActivity.pickedColor
                                if (EdgeOverlaySettingsActivity.savedColor2 == 0) {
                                    EdgeOverlaySettingsActivity.colors[1] = EdgeOverlaySettingsActivity.swatchColor2
                                } else {
                                    EdgeOverlaySettingsActivity.colors[1] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor2 and 0xFFFFFF)}".toColorInt()
                                }
                                if (EdgeOverlaySettingsActivity.savedColor3 == 0) {
                                    EdgeOverlaySettingsActivity.colors[2] = EdgeOverlaySettingsActivity.swatchColor3
                                } else {
                                    EdgeOverlaySettingsActivity.colors[2] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor3 and 0xFFFFFF)}".toColorInt()
                                }
                                // 3 mod 3 = 0, so the cycle restarts on the pick here.
                                EdgeOverlaySettingsActivity.colors[3] = EdgeOverlaySettingsActivity.pickedColor
                                if (EdgeOverlaySettingsActivity.savedColor2 == 0) {
                                    EdgeOverlaySettingsActivity.colors[4] = EdgeOverlaySettingsActivity.swatchColor2
                                } else {
                                    EdgeOverlaySettingsActivity.colors[4] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor2 and 0xFFFFFF)}".toColorInt()
                                }
                                if (EdgeOverlaySettingsActivity.savedColor3 == 0) {
                                    EdgeOverlaySettingsActivity.colors[5] = EdgeOverlaySettingsActivity.swatchColor3
                                } else {
                                    EdgeOverlaySettingsActivity.colors[5] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor3 and 0xFFFFFF)}".toColorInt()
                                }
                                EdgeOverlaySettingsActivity.colors[6] = EdgeOverlaySettingsActivity.pickedColor
                            } else if (EdgeOverlaySettingsActivity.colorCountSpinner!!.selectedItem.toString() == "4") {
                                // N = 4 gives pick, 2, 3, 4, pick, 2, 3. Seven slots hold one full
                                // cycle of four plus the first three again, so swatch 4 appears
                                // once and swatches 2 and 3 twice.
                                EdgeOverlaySettingsActivity.colors[0] = EdgeOverlaySettingsActivity.pickedColor
                                if (EdgeOverlaySettingsActivity.savedColor2 == 0) {
                                    EdgeOverlaySettingsActivity.colors[1] = EdgeOverlaySettingsActivity.swatchColor2
                                } else {
                                    EdgeOverlaySettingsActivity.colors[1] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor2 and 0xFFFFFF)}".toColorInt()
                                }
                                if (EdgeOverlaySettingsActivity.savedColor3 == 0) {
                                    EdgeOverlaySettingsActivity.colors[2] = EdgeOverlaySettingsActivity.swatchColor3
                                } else {
                                    EdgeOverlaySettingsActivity.colors[2] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor3 and 0xFFFFFF)}".toColorInt()
                                }
                                if (EdgeOverlaySettingsActivity.savedColor4 == 0) {
                                    EdgeOverlaySettingsActivity.colors[3] = EdgeOverlaySettingsActivity.swatchColor4
                                } else {
                                    EdgeOverlaySettingsActivity.colors[3] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor4 and 0xFFFFFF)}".toColorInt()
                                }
                                // 4 mod 4 = 0 restarts the cycle with the pick; slots 5 and 6
                                // repeat swatches 2 and 3.
                                EdgeOverlaySettingsActivity.colors[4] = EdgeOverlaySettingsActivity.pickedColor
                                if (EdgeOverlaySettingsActivity.savedColor2 == 0) {
                                    EdgeOverlaySettingsActivity.colors[5] = EdgeOverlaySettingsActivity.swatchColor2
                                } else {
                                    EdgeOverlaySettingsActivity.colors[5] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor2 and 0xFFFFFF)}".toColorInt()
                                }
                                if (EdgeOverlaySettingsActivity.savedColor3 == 0) {
                                    EdgeOverlaySettingsActivity.colors[6] = EdgeOverlaySettingsActivity.swatchColor3
                                } else {
                                    EdgeOverlaySettingsActivity.colors[6] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor3 and 0xFFFFFF)}".toColorInt()
                                }
                            } else if (EdgeOverlaySettingsActivity.colorCountSpinner!!.selectedItem.toString() == "5") {
                                // N = 5 gives pick, 2, 3, 4, 5, pick, 2, so only swatch 2 gets a
                                // second slot after the pick returns at index 5.
                                EdgeOverlaySettingsActivity.colors[0] = EdgeOverlaySettingsActivity.pickedColor
                                if (EdgeOverlaySettingsActivity.savedColor2 == 0) {
                                    EdgeOverlaySettingsActivity.colors[1] = EdgeOverlaySettingsActivity.swatchColor2
                                } else {
                                    EdgeOverlaySettingsActivity.colors[1] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor2 and 0xFFFFFF)}".toColorInt()
                                }
                                if (EdgeOverlaySettingsActivity.savedColor3 == 0) {
                                    EdgeOverlaySettingsActivity.colors[2] = EdgeOverlaySettingsActivity.swatchColor3
                                } else {
                                    EdgeOverlaySettingsActivity.colors[2] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor3 and 0xFFFFFF)}".toColorInt()
                                }
                                if (EdgeOverlaySettingsActivity.savedColor4 == 0) {
                                    EdgeOverlaySettingsActivity.colors[3] = EdgeOverlaySettingsActivity.swatchColor4
                                } else {
                                    EdgeOverlaySettingsActivity.colors[3] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor4 and 0xFFFFFF)}".toColorInt()
                                }
                                if (EdgeOverlaySettingsActivity.savedColor5 == 0) {
                                    EdgeOverlaySettingsActivity.colors[4] = EdgeOverlaySettingsActivity.swatchColor5
                                } else {
                                    EdgeOverlaySettingsActivity.colors[4] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor5 and 0xFFFFFF)}".toColorInt()
                                }
                                // 5 mod 5 = 0 gives the pick's second appearance.
                                EdgeOverlaySettingsActivity.colors[5] = EdgeOverlaySettingsActivity.pickedColor
                                if (EdgeOverlaySettingsActivity.savedColor2 == 0) {
                                    EdgeOverlaySettingsActivity.colors[6] = EdgeOverlaySettingsActivity.swatchColor2
                                } else {
                                    EdgeOverlaySettingsActivity.colors[6] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor2 and 0xFFFFFF)}".toColorInt()
                                }
                            } else if (EdgeOverlaySettingsActivity.colorCountSpinner!!.selectedItem.toString() == "6") {
                                // N = 6 gives pick, 2, 3, 4, 5, 6, pick. Each swatch fills one
                                // slot and only the pick repeats, at slot 6.
                                EdgeOverlaySettingsActivity.colors[0] = EdgeOverlaySettingsActivity.pickedColor
                                if (EdgeOverlaySettingsActivity.savedColor2 == 0) {
                                    EdgeOverlaySettingsActivity.colors[1] = EdgeOverlaySettingsActivity.swatchColor2
                                } else {
                                    EdgeOverlaySettingsActivity.colors[1] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor2 and 0xFFFFFF)}".toColorInt()
                                }
                                if (EdgeOverlaySettingsActivity.savedColor3 == 0) {
                                    EdgeOverlaySettingsActivity.colors[2] = EdgeOverlaySettingsActivity.swatchColor3
                                } else {
                                    EdgeOverlaySettingsActivity.colors[2] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor3 and 0xFFFFFF)}".toColorInt()
                                }
                                if (EdgeOverlaySettingsActivity.savedColor4 == 0) {
                                    EdgeOverlaySettingsActivity.colors[3] = EdgeOverlaySettingsActivity.swatchColor4
                                } else {
                                    EdgeOverlaySettingsActivity.colors[3] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor4 and 0xFFFFFF)}".toColorInt()
                                }
                                if (EdgeOverlaySettingsActivity.savedColor5 == 0) {
                                    EdgeOverlaySettingsActivity.colors[4] = EdgeOverlaySettingsActivity.swatchColor5
                                } else {
                                    EdgeOverlaySettingsActivity.colors[4] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor5 and 0xFFFFFF)}".toColorInt()
                                }
                                if (EdgeOverlaySettingsActivity.savedColor6 == 0) {
                                    EdgeOverlaySettingsActivity.colors[5] = EdgeOverlaySettingsActivity.swatchColor6
                                } else {
                                    EdgeOverlaySettingsActivity.colors[5] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor6 and 0xFFFFFF)}".toColorInt()
                                }
                                // 6 mod 6 = 0, so the last slot closes the ring with the pick.
                                EdgeOverlaySettingsActivity.colors[6] = EdgeOverlaySettingsActivity.pickedColor
                            }
                            // Propagation runs only while WindowService.instance is null. When it
                            // is set, this callback stops after filling colors, pushing nothing to
                            // a view and sending no broadcast.
                            if (WindowService.instance == null) {
                                Log.d("q2ss", "onOk: ")
                                // Chooses the target view. The preview inside binding is used when
                                // the accessibility service has no view or
                                // "accessibility_broadcast" is false; otherwise the service's view
                                // is used. The binding path uses safe calls, so a null binding or
                                // preview view skips the update without an error.
                                if (MyAccessibilityService.dordaVoView == null || !SettingsStore.getBoolean("accessibility_broadcast", EdgeOverlaySettingsActivity.activity)) {
                                    Log.d("q2ss", "onOk: 3")
                                    EdgeOverlaySettingsActivity.binding?.let {
                                        it.dordaVoView?.setColors(EdgeOverlaySettingsActivity.colors)
                                    }
                                } else {
                                    Log.d("q2ss", "onOk:2 ")
                                    // Reached only when dordaVoView was non-null at the check just
                                    // above, so the !! relies on it still being set here.
                                    MyAccessibilityService.dordaVoView!!.setColors(EdgeOverlaySettingsActivity.colors)
                                }
                                // This does not depend on the view choice above. When the
                                // "ChangeWindowManager" flag is set, a broadcast goes out as well
                                // as the view update.
                                if (SettingsStore.getFlag("ChangeWindowManager", EdgeOverlaySettingsActivity.activity)) {
                                    Log.d("q2ss", "onOk: 43")
                                    // The intent carries only the action string and ControlWindow
                                    // = "Color", not the color values.
                                    val intent = Intent("actionChangeWindowManager")
                                    intent.putExtra("ControlWindow", "Color")
                                    // setPackage limits delivery to receivers in this app's own
                                    // package, so other apps do not receive the implicit action.
                                    intent.setPackage(EdgeOverlaySettingsActivity.activity!!.packageName)
                                    EdgeOverlaySettingsActivity.activity!!.sendBroadcast(intent)
                                }
                            }
                        }

                        // Cancelling changes nothing: no field, preference, swatch or view is
                        // touched, and the snapshot from the click stays in the static fields.
                        override fun onCancel(dialog: ColorPickerDialog) {}
                    }).show()
            }

            // Swatch 2 differs from the others in three ways. Its onOk body sits in a try that
            // swallows NullPointerException, it saves c2 through SettingsStore.saveInt, and its
            // propagation test is written in positive form with the branches swapped.
            R.id.image_color2 -> {
                // The dialog is seeded from colors[1]. After a swatch 1 pick under N = 1, that
                // slot holds the same color as slot 0, so the picker opens at swatch 1's color
                // rather than swatch 2's background.
                ColorPickerDialog(EdgeOverlaySettingsActivity.activity, Color.parseColor(toHexColor(EdgeOverlaySettingsActivity.colors[1])),
                    true, object : ColorPickerDialog.ColorPickerListener {
                        override fun onCancel(dialog: ColorPickerDialog) {}

                        // The parameter is named selectedColor here, but it is stored into the
                        // same shared pickedColor, so the rest of the body reads the pick through
                        // the static like the other swatches do.
                        override fun onOk(dialog: ColorPickerDialog, selectedColor: Int) {
                            // A NullPointerException anywhere in the body is swallowed: steps
                            // already done stay done and the rest are skipped. For example, a null
                            // colorCountSpinner leaves the preferences written and the swatch
                            // painted, but colors is unchanged and nothing is pushed.
                            try {
                                EdgeOverlaySettingsActivity.pickedColor = selectedColor
                                // If context!! throws here, the try catches it and nothing at all
                                // is saved for this pick.
                                colorSharedpreferences = EdgeOverlaySettingsActivity.context!!
                                    .getSharedPreferences("COLOR_CHANGE_HERE", Context.MODE_PRIVATE)
                                colorSharedPreferencesEditor = colorSharedpreferences.edit()
                                // VALUE1 is the zero-based key for the second swatch.
                                colorSharedPreferencesEditor.putInt("COLOR_CHANGE_KEY_VALUE1", selectedColor)
                                colorSharedPreferencesEditor.apply()

                                // The repaint makes the swatch background the new pick, so the
                                // next snapshot's swatchColor2 reads it.
                                EdgeOverlaySettingsActivity.binding?.let {
                                    it.imageColor2?.setBackgroundColor(EdgeOverlaySettingsActivity.pickedColor)
                                }

                                SettingsStore.saveString(EdgeOverlaySettingsActivity.activity, "color2", "#" + EdgeOverlaySettingsActivity.pickedColor)

                                // The c2 value goes through SettingsStore.saveInt, key first and
                                // activity last. The other swatches write their c key with an
                                // editor on the "JOHNDOE" store and commit it.
                                SettingsStore.saveInt("c2", EdgeOverlaySettingsActivity.pickedColor, EdgeOverlaySettingsActivity.activity)

                                // There is no branch for "1": with N = 1 swatch 2 is outside the
                                // pattern. colors keeps its previous contents, the saves and
                                // swatch paint above still happen, and the push below sends the
                                // unchanged array.
                                if (EdgeOverlaySettingsActivity.colorCountSpinner!!.selectedItem.toString() == "2") {
                                    // N = 2 gives 1, pick, 1, pick, 1, pick, 1. The pick fills the
                                    // odd slots 1, 3 and 5, and swatch 1 fills the even ones,
                                    // resolved by the saved-or-background rule each time.
                                    if (EdgeOverlaySettingsActivity.savedColor1 == 0) {
                                        EdgeOverlaySettingsActivity.colors[0] = EdgeOverlaySettingsActivity.swatchColor1
                                    } else {
                                        EdgeOverlaySettingsActivity.colors[0] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor1 and 0xFFFFFF)}".toColorInt()
                                    }
                                    // 1 mod 2 = 1 gives the second swatch's turn, which is the
                                    // pick.
                                    EdgeOverlaySettingsActivity.colors[1] = EdgeOverlaySettingsActivity.pickedColor
                                    if (EdgeOverlaySettingsActivity.savedColor1 == 0) {
                                        EdgeOverlaySettingsActivity.colors[2] = EdgeOverlaySettingsActivity.swatchColor1
                                    } else {
                                        EdgeOverlaySettingsActivity.colors[2] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor1 and 0xFFFFFF)}".toColorInt()
                                    }
                                    EdgeOverlaySettingsActivity.colors[3] = EdgeOverlaySettingsActivity.pickedColor
                                    if (EdgeOverlaySettingsActivity.savedColor1 == 0) {
                                        EdgeOverlaySettingsActivity.colors[4] = EdgeOverlaySettingsActivity.swatchColor1
                                    } else {
                                        EdgeOverlaySettingsActivity.colors[4] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor1 and 0xFFFFFF)}".toColorInt()
                                    }
                                    EdgeOverlaySettingsActivity.colors[5] = EdgeOverlaySettingsActivity.pickedColor
                                    if (EdgeOverlaySettingsActivity.savedColor1 == 0) {
                                        EdgeOverlaySettingsActivity.colors[6] = EdgeOverlaySettingsActivity.swatchColor1
                                    } else {
                                        EdgeOverlaySettingsActivity.colors[6] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor1 and 0xFFFFFF)}".toColorInt()
                                    }
                                } else if (EdgeOverlaySettingsActivity.colorCountSpinner!!.selectedItem.toString() == "3") {
                                    // With N = 3 the slots are 1, picked, 3, 1, picked, 3, 1.
                                    if (EdgeOverlaySettingsActivity.savedColor1 == 0) {
                                        EdgeOverlaySettingsActivity.colors[0] = EdgeOverlaySettingsActivity.swatchColor1
                                    } else {
                                        EdgeOverlaySettingsActivity.colors[0] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor1 and 0xFFFFFF)}".toColorInt()
                                    }
                                    EdgeOverlaySettingsActivity.colors[1] = EdgeOverlaySettingsActivity.pickedColor
                                    // Swatch 3 is resolved the same way: a non-zero savedColor3 is
                                    // rebuilt as opaque RGB, otherwise swatchColor3 is used.
                                    if (EdgeOverlaySettingsActivity.savedColor3 == 0) {
                                        EdgeOverlaySettingsActivity.colors[2] = EdgeOverlaySettingsActivity.swatchColor3
                                    } else {
                                        EdgeOverlaySettingsActivity.colors[2] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor3 and 0xFFFFFF)}".toColorInt()
                                    }
                                    if (EdgeOverlaySettingsActivity.savedColor1 == 0) {
                                        EdgeOverlaySettingsActivity.colors[3] = EdgeOverlaySettingsActivity.swatchColor1
                                    } else {
                                        EdgeOverlaySettingsActivity.colors[3] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor1 and 0xFFFFFF)}".toColorInt()
                                    }
                                    EdgeOverlaySettingsActivity.colors[4] = EdgeOverlaySettingsActivity.pickedColor
                                    if (EdgeOverlaySettingsActivity.savedColor3 == 0) {
                                        EdgeOverlaySettingsActivity.colors[5] = EdgeOverlaySettingsActivity.swatchColor3
                                    } else {
                                        EdgeOverlaySettingsActivity.colors[5] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor3 and 0xFFFFFF)}".toColorInt()
                                    }
                                    // Copies the already resolved slot 0 instead of repeating the
                                    // savedColor1 test. The color is the same, since slot 0 was
                                    // filled by that very test a few lines earlier.
                                    EdgeOverlaySettingsActivity.colors[6] = EdgeOverlaySettingsActivity.colors[0]
                                } else if (EdgeOverlaySettingsActivity.colorCountSpinner!!.selectedItem.toString() == "4") {
                                    // N = 4 gives 1, pick, 3, 4, 1, pick, 3; index 5 mod 4 = 1
                                    // brings the pick back.
                                    if (EdgeOverlaySettingsActivity.savedColor1 == 0) {
                                        EdgeOverlaySettingsActivity.colors[0] = EdgeOverlaySettingsActivity.swatchColor1
                                    } else {
                                        EdgeOverlaySettingsActivity.colors[0] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor1 and 0xFFFFFF)}".toColorInt()
                                    }
                                    EdgeOverlaySettingsActivity.colors[1] = EdgeOverlaySettingsActivity.pickedColor
                                    if (EdgeOverlaySettingsActivity.savedColor3 == 0) {
                                        EdgeOverlaySettingsActivity.colors[2] = EdgeOverlaySettingsActivity.swatchColor3
                                    } else {
                                        EdgeOverlaySettingsActivity.colors[2] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor3 and 0xFFFFFF)}".toColorInt()
                                    }
                                    if (EdgeOverlaySettingsActivity.savedColor4 == 0) {
                                        EdgeOverlaySettingsActivity.colors[3] = EdgeOverlaySettingsActivity.swatchColor4
                                    } else {
                                        EdgeOverlaySettingsActivity.colors[3] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor4 and 0xFFFFFF)}".toColorInt()
                                    }
                                    // 4 mod 4 = 0, so slot 4 restarts the cycle at swatch 1.
                                    if (EdgeOverlaySettingsActivity.savedColor1 == 0) {
                                        EdgeOverlaySettingsActivity.colors[4] = EdgeOverlaySettingsActivity.swatchColor1
                                    } else {
                                        EdgeOverlaySettingsActivity.colors[4] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor1 and 0xFFFFFF)}".toColorInt()
                                    }
                                    EdgeOverlaySettingsActivity.colors[5] = EdgeOverlaySettingsActivity.pickedColor
                                    if (EdgeOverlaySettingsActivity.savedColor3 == 0) {
                                        EdgeOverlaySettingsActivity.colors[6] = EdgeOverlaySettingsActivity.swatchColor3
                                    } else {
                                        EdgeOverlaySettingsActivity.colors[6] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor3 and 0xFFFFFF)}".toColorInt()
                                    }
                                } else if (EdgeOverlaySettingsActivity.colorCountSpinner!!.selectedItem.toString() == "5") {
                                    // N = 5 gives 1, pick, 3, 4, 5, 1, pick.
                                    if (EdgeOverlaySettingsActivity.savedColor1 == 0) {
                                        EdgeOverlaySettingsActivity.colors[0] = EdgeOverlaySettingsActivity.swatchColor1
                                    } else {
                                        EdgeOverlaySettingsActivity.colors[0] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor1 and 0xFFFFFF)}".toColorInt()
                                    }
                                    EdgeOverlaySettingsActivity.colors[1] = EdgeOverlaySettingsActivity.pickedColor
                                    if (EdgeOverlaySettingsActivity.savedColor3 == 0) {
                                        EdgeOverlaySettingsActivity.colors[2] = EdgeOverlaySettingsActivity.swatchColor3
                                    } else {
                                        EdgeOverlaySettingsActivity.colors[2] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor3 and 0xFFFFFF)}".toColorInt()
                                    }
                                    if (EdgeOverlaySettingsActivity.savedColor4 == 0) {
                                        EdgeOverlaySettingsActivity.colors[3] = EdgeOverlaySettingsActivity.swatchColor4
                                    } else {
                                        EdgeOverlaySettingsActivity.colors[3] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor4 and 0xFFFFFF)}".toColorInt()
                                    }
                                    if (EdgeOverlaySettingsActivity.savedColor5 == 0) {
                                        EdgeOverlaySettingsActivity.colors[4] = EdgeOverlaySettingsActivity.swatchColor5
                                    } else {
                                        EdgeOverlaySettingsActivity.colors[4] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor5 and 0xFFFFFF)}".toColorInt()
                                    }
                                    // 5 mod 5 = 0 wraps to swatch 1, and slot 6 takes the pick
                                    // again.
                                    if (EdgeOverlaySettingsActivity.savedColor1 == 0) {
                                        EdgeOverlaySettingsActivity.colors[5] = EdgeOverlaySettingsActivity.swatchColor1
                                    } else {
                                        EdgeOverlaySettingsActivity.colors[5] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor1 and 0xFFFFFF)}".toColorInt()
                                    }
                                    EdgeOverlaySettingsActivity.colors[6] = EdgeOverlaySettingsActivity.pickedColor
                                } else if (EdgeOverlaySettingsActivity.colorCountSpinner!!.selectedItem.toString() == "6") {
                                    // N = 6 gives 1, pick, 3, 4, 5, 6, 1. The pick appears once
                                    // and slot 6 wraps to swatch 1.
                                    if (EdgeOverlaySettingsActivity.savedColor1 == 0) {
                                        EdgeOverlaySettingsActivity.colors[0] = EdgeOverlaySettingsActivity.swatchColor1
                                    } else {
                                        EdgeOverlaySettingsActivity.colors[0] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor1 and 0xFFFFFF)}".toColorInt()
                                    }
                                    EdgeOverlaySettingsActivity.colors[1] = EdgeOverlaySettingsActivity.pickedColor
                                    if (EdgeOverlaySettingsActivity.savedColor3 == 0) {
                                        EdgeOverlaySettingsActivity.colors[2] = EdgeOverlaySettingsActivity.swatchColor3
                                    } else {
                                        EdgeOverlaySettingsActivity.colors[2] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor3 and 0xFFFFFF)}".toColorInt()
                                    }
                                    if (EdgeOverlaySettingsActivity.savedColor4 == 0) {
                                        EdgeOverlaySettingsActivity.colors[3] = EdgeOverlaySettingsActivity.swatchColor4
                                    } else {
                                        EdgeOverlaySettingsActivity.colors[3] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor4 and 0xFFFFFF)}".toColorInt()
                                    }
                                    if (EdgeOverlaySettingsActivity.savedColor5 == 0) {
                                        EdgeOverlaySettingsActivity.colors[4] = EdgeOverlaySettingsActivity.swatchColor5
                                    } else {
                                        EdgeOverlaySettingsActivity.colors[4] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor5 and 0xFFFFFF)}".toColorInt()
                                    }
                                    if (EdgeOverlaySettingsActivity.savedColor6 == 0) {
                                        EdgeOverlaySettingsActivity.colors[5] = EdgeOverlaySettingsActivity.swatchColor6
                                    } else {
                                        EdgeOverlaySettingsActivity.colors[5] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor6 and 0xFFFFFF)}".toColorInt()
                                    }
                                    if (EdgeOverlaySettingsActivity.savedColor1 == 0) {
                                        EdgeOverlaySettingsActivity.colors[6] = EdgeOverlaySettingsActivity.swatchColor1
                                    } else {
                                        EdgeOverlaySettingsActivity.colors[6] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor1 and 0xFFFFFF)}".toColorInt()
                                    }
                                }

                                // Same gate and routing as swatch 1's callback, with the condition
                                // inverted. The service view is used when it exists and
                                // "accessibility_broadcast" is true; otherwise the preview in
                                // binding is used.
                                if (WindowService.instance == null) {
                                    if (MyAccessibilityService.dordaVoView != null && SettingsStore.getBoolean("accessibility_broadcast", EdgeOverlaySettingsActivity.activity)) {
                                        MyAccessibilityService.dordaVoView!!.setColors(EdgeOverlaySettingsActivity.colors)
                                    } else {
                                        EdgeOverlaySettingsActivity.binding?.let {
                                            it.dordaVoView?.setColors(EdgeOverlaySettingsActivity.colors)
                                        }
                                    }
                                    // The broadcast is sent whenever the flag is set and
                                    // WindowService.instance is null, whichever view was updated.
                                    if (SettingsStore.getFlag("ChangeWindowManager", EdgeOverlaySettingsActivity.activity)) {
                                        val intent = Intent("actionChangeWindowManager")
                                        intent.putExtra("ControlWindow", "Color")
                                        intent.setPackage(EdgeOverlaySettingsActivity.activity!!.packageName)
                                        EdgeOverlaySettingsActivity.activity!!.sendBroadcast(intent)
                                    }
                                }
                            } catch (e: NullPointerException) {
                                //Do Nothing
                            }
                        }
                    }).show()
            }

            // Swatch 3 reshapes colors only for N of 3 to 6. For N = 1 or 2 it still saves the
            // pick and paints the swatch, but colors keeps its earlier values.
            R.id.image_color3 -> {
                // The dialog is seeded from colors[2]. Under N = 2, after a swatch 1 or swatch 2
                // pick, that slot holds swatch 1's color (2 mod 2 = 0), so the picker opens there
                // rather than at swatch 3's background.
                ColorPickerDialog(EdgeOverlaySettingsActivity.activity, Color.parseColor(toHexColor(EdgeOverlaySettingsActivity.colors[2])),
                    true, object : ColorPickerDialog.ColorPickerListener {
                        override fun onCancel(dialog: ColorPickerDialog) {}

                        // This body paints the swatch before writing preferences. The two steps
                        // are independent, so the order matters only if context!! throws, which
                        // would leave the swatch painted but nothing saved.
                        override fun onOk(dialog: ColorPickerDialog, color: Int) {
                            EdgeOverlaySettingsActivity.pickedColor = color

                            EdgeOverlaySettingsActivity.binding?.let {
                                it.imageColor3?.setBackgroundColor(EdgeOverlaySettingsActivity.pickedColor)
                            }

                            colorSharedpreferences = EdgeOverlaySettingsActivity.context!!.getSharedPreferences("COLOR_CHANGE_HERE", Context.MODE_PRIVATE)
                            colorSharedPreferencesEditor = colorSharedpreferences.edit()
                            // VALUE2 is the zero-based key for swatch 3.
                            colorSharedPreferencesEditor.putInt("COLOR_CHANGE_KEY_VALUE2", color)
                            colorSharedPreferencesEditor.apply()

                            SettingsStore.saveString(EdgeOverlaySettingsActivity.activity, "color3", "#" + EdgeOverlaySettingsActivity.pickedColor)

                            // c3 goes to the "JOHNDOE" store that the next click's snapshot reads;
                            // commit() updates memory at once and blocks until the disk write
                            // finishes.
                            val editor = EdgeOverlaySettingsActivity.activity.getSharedPreferences("JOHNDOE", Context.MODE_PRIVATE).edit()
                            editor.putInt("c3", EdgeOverlaySettingsActivity.pickedColor)
                            editor.commit()

                            // N = 3 gives 1, 2, pick, 1, 2, pick, 1. The pick takes slots 2 and 5,
                            // the indices where i mod 3 = 2.
                            if (EdgeOverlaySettingsActivity.colorCountSpinner!!.selectedItem.toString() == "3") {
                                if (EdgeOverlaySettingsActivity.savedColor1 == 0) {
                                    EdgeOverlaySettingsActivity.colors[0] = EdgeOverlaySettingsActivity.swatchColor1
                                } else {
                                    EdgeOverlaySettingsActivity.colors[0] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor1 and 0xFFFFFF)}".toColorInt()
                                }
                                if (EdgeOverlaySettingsActivity.savedColor2 == 0) {
                                    EdgeOverlaySettingsActivity.colors[1] = EdgeOverlaySettingsActivity.swatchColor2
                                } else {
                                    EdgeOverlaySettingsActivity.colors[1] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor2 and 0xFFFFFF)}".toColorInt()
                                }
                                EdgeOverlaySettingsActivity.colors[2] = EdgeOverlaySettingsActivity.pickedColor
                                if (EdgeOverlaySettingsActivity.savedColor1 == 0) {
                                    EdgeOverlaySettingsActivity.colors[3] = EdgeOverlaySettingsActivity.swatchColor1
                                } else {
                                    EdgeOverlaySettingsActivity.colors[3] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor1 and 0xFFFFFF)}".toColorInt()
                                }
                                if (EdgeOverlaySettingsActivity.savedColor2 == 0) {
                                    EdgeOverlaySettingsActivity.colors[4] = EdgeOverlaySettingsActivity.swatchColor2
                                } else {
                                    EdgeOverlaySettingsActivity.colors[4] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor2 and 0xFFFFFF)}".toColorInt()
                                }
                                EdgeOverlaySettingsActivity.colors[5] = EdgeOverlaySettingsActivity.pickedColor
                                if (EdgeOverlaySettingsActivity.savedColor1 == 0) {
                                    EdgeOverlaySettingsActivity.colors[6] = EdgeOverlaySettingsActivity.swatchColor1
                                } else {
                                    EdgeOverlaySettingsActivity.colors[6] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor1 and 0xFFFFFF)}".toColorInt()
                                }
                            } else if (EdgeOverlaySettingsActivity.colorCountSpinner!!.selectedItem.toString() == "4") {
                                // N = 4 gives 1, 2, pick, 4, 1, 2, pick; swatch 4 shows once and
                                // the pick twice.
                                if (EdgeOverlaySettingsActivity.savedColor1 == 0) {
                                    EdgeOverlaySettingsActivity.colors[0] = EdgeOverlaySettingsActivity.swatchColor1
                                } else {
                                    EdgeOverlaySettingsActivity.colors[0] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor1 and 0xFFFFFF)}".toColorInt()
                                }
                                if (EdgeOverlaySettingsActivity.savedColor2 == 0) {
                                    EdgeOverlaySettingsActivity.colors[1] = EdgeOverlaySettingsActivity.swatchColor2
                                } else {
                                    EdgeOverlaySettingsActivity.colors[1] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor2 and 0xFFFFFF)}".toColorInt()
                                }
                                EdgeOverlaySettingsActivity.colors[2] = EdgeOverlaySettingsActivity.pickedColor
                                if (EdgeOverlaySettingsActivity.savedColor4 == 0) {
                                    EdgeOverlaySettingsActivity.colors[3] = EdgeOverlaySettingsActivity.swatchColor4
                                } else {
                                    EdgeOverlaySettingsActivity.colors[3] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor4 and 0xFFFFFF)}".toColorInt()
                                }
                                if (EdgeOverlaySettingsActivity.savedColor1 == 0) {
                                    EdgeOverlaySettingsActivity.colors[4] = EdgeOverlaySettingsActivity.swatchColor1
                                } else {
                                    EdgeOverlaySettingsActivity.colors[4] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor1 and 0xFFFFFF)}".toColorInt()
                                }
                                if (EdgeOverlaySettingsActivity.savedColor2 == 0) {
                                    EdgeOverlaySettingsActivity.colors[5] = EdgeOverlaySettingsActivity.swatchColor2
                                } else {
                                    EdgeOverlaySettingsActivity.colors[5] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor2 and 0xFFFFFF)}".toColorInt()
                                }
                                EdgeOverlaySettingsActivity.colors[6] = EdgeOverlaySettingsActivity.pickedColor
                            } else if (EdgeOverlaySettingsActivity.colorCountSpinner!!.selectedItem.toString() == "5") {
                                // N = 5 gives 1, 2, pick, 4, 5, 1, 2. The pick appears only at
                                // slot 2 because its next turn, index 7, is past the last slot.
                                if (EdgeOverlaySettingsActivity.savedColor1 == 0) {
                                    EdgeOverlaySettingsActivity.colors[0] = EdgeOverlaySettingsActivity.swatchColor1
                                } else {
                                    EdgeOverlaySettingsActivity.colors[0] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor1 and 0xFFFFFF)}".toColorInt()
                                }
                                if (EdgeOverlaySettingsActivity.savedColor2 == 0) {
                                    EdgeOverlaySettingsActivity.colors[1] = EdgeOverlaySettingsActivity.swatchColor2
                                } else {
                                    EdgeOverlaySettingsActivity.colors[1] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor2 and 0xFFFFFF)}".toColorInt()
                                }
                                EdgeOverlaySettingsActivity.colors[2] = EdgeOverlaySettingsActivity.pickedColor
                                if (EdgeOverlaySettingsActivity.savedColor4 == 0) {
                                    EdgeOverlaySettingsActivity.colors[3] = EdgeOverlaySettingsActivity.swatchColor4
                                } else {
                                    EdgeOverlaySettingsActivity.colors[3] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor4 and 0xFFFFFF)}".toColorInt()
                                }
                                if (EdgeOverlaySettingsActivity.savedColor5 == 0) {
                                    EdgeOverlaySettingsActivity.colors[4] = EdgeOverlaySettingsActivity.swatchColor5
                                } else {
                                    EdgeOverlaySettingsActivity.colors[4] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor5 and 0xFFFFFF)}".toColorInt()
                                }
                                if (EdgeOverlaySettingsActivity.savedColor1 == 0) {
                                    EdgeOverlaySettingsActivity.colors[5] = EdgeOverlaySettingsActivity.swatchColor1
                                } else {
                                    EdgeOverlaySettingsActivity.colors[5] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor1 and 0xFFFFFF)}".toColorInt()
                                }
                                if (EdgeOverlaySettingsActivity.savedColor2 == 0) {
                                    EdgeOverlaySettingsActivity.colors[6] = EdgeOverlaySettingsActivity.swatchColor2
                                } else {
                                    EdgeOverlaySettingsActivity.colors[6] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor2 and 0xFFFFFF)}".toColorInt()
                                }
                            } else if (EdgeOverlaySettingsActivity.colorCountSpinner!!.selectedItem.toString() == "6") {
                                // N = 6 gives 1, 2, pick, 4, 5, 6, 1; only swatch 1 repeats, at
                                // slot 6.
                                if (EdgeOverlaySettingsActivity.savedColor1 == 0) {
                                    EdgeOverlaySettingsActivity.colors[0] = EdgeOverlaySettingsActivity.swatchColor1
                                } else {
                                    EdgeOverlaySettingsActivity.colors[0] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor1 and 0xFFFFFF)}".toColorInt()
                                }
                                if (EdgeOverlaySettingsActivity.savedColor2 == 0) {
                                    EdgeOverlaySettingsActivity.colors[1] = EdgeOverlaySettingsActivity.swatchColor2
                                } else {
                                    EdgeOverlaySettingsActivity.colors[1] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor2 and 0xFFFFFF)}".toColorInt()
                                }
                                EdgeOverlaySettingsActivity.colors[2] = EdgeOverlaySettingsActivity.pickedColor
                                if (EdgeOverlaySettingsActivity.savedColor4 == 0) {
                                    EdgeOverlaySettingsActivity.colors[3] = EdgeOverlaySettingsActivity.swatchColor4
                                } else {
                                    EdgeOverlaySettingsActivity.colors[3] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor4 and 0xFFFFFF)}".toColorInt()
                                }
                                if (EdgeOverlaySettingsActivity.savedColor5 == 0) {
                                    EdgeOverlaySettingsActivity.colors[4] = EdgeOverlaySettingsActivity.swatchColor5
                                } else {
                                    EdgeOverlaySettingsActivity.colors[4] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor5 and 0xFFFFFF)}".toColorInt()
                                }
                                if (EdgeOverlaySettingsActivity.savedColor6 == 0) {
                                    EdgeOverlaySettingsActivity.colors[5] = EdgeOverlaySettingsActivity.swatchColor6
                                } else {
                                    EdgeOverlaySettingsActivity.colors[5] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor6 and 0xFFFFFF)}".toColorInt()
                                }
                                if (EdgeOverlaySettingsActivity.savedColor1 == 0) {
                                    EdgeOverlaySettingsActivity.colors[6] = EdgeOverlaySettingsActivity.swatchColor1
                                } else {
                                    EdgeOverlaySettingsActivity.colors[6] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor1 and 0xFFFFFF)}".toColorInt()
                                }
                            }
                            // As in the other callbacks, nothing propagates from here while a
                            // WindowService instance exists.
                            if (WindowService.instance == null) {
                                if (MyAccessibilityService.dordaVoView == null || !SettingsStore.getBoolean(
                                        "accessibility_broadcast",
                                        EdgeOverlaySettingsActivity.activity
                                    )
                                ) {
                                    EdgeOverlaySettingsActivity.binding?.let {
                                        it.dordaVoView?.setColors(EdgeOverlaySettingsActivity.colors)
                                    }
                                } else {
                                    MyAccessibilityService.dordaVoView!!.setColors(EdgeOverlaySettingsActivity.colors)
                                }
                                // An in-package broadcast with ControlWindow = "Color" follows
                                // when the "ChangeWindowManager" flag is set.
                                if (SettingsStore.getFlag("ChangeWindowManager", EdgeOverlaySettingsActivity.activity)) {
                                    val intent = Intent("actionChangeWindowManager")
                                    intent.putExtra("ControlWindow", "Color")
                                    intent.setPackage(EdgeOverlaySettingsActivity.activity!!.packageName)
                                    EdgeOverlaySettingsActivity.activity!!.sendBroadcast(intent)
                                }
                            }
                        }
                    }).show()
            }

            // Swatch 4 reshapes colors only for N of 4 to 6; smaller N leave colors unchanged
            // after the save and repaint.
            R.id.image_color4 -> {
                // The dialog is seeded from colors[3]. After a swatch 1 pick under N = 3, slot 3
                // holds that pick (3 mod 3 = 0), so the picker opens at swatch 1's color.
                ColorPickerDialog(EdgeOverlaySettingsActivity.activity, Color.parseColor(toHexColor(EdgeOverlaySettingsActivity.colors[3])),
                    true, object : ColorPickerDialog.ColorPickerListener {
                        override fun onCancel(dialog: ColorPickerDialog) {}

                        // The steps run in this order: pickedColor, swatch paint, VALUE3 in the
                        // "COLOR_CHANGE_HERE" store, a string copy through SettingsStore, the c4
                        // commit, the slot fill, then the push.
                        override fun onOk(dialog: ColorPickerDialog, color: Int) {
                            EdgeOverlaySettingsActivity.pickedColor = color
                            EdgeOverlaySettingsActivity.binding?.let {
                                it.imageColor4?.setBackgroundColor(EdgeOverlaySettingsActivity.pickedColor)
                            }

                            // With no try around this body, a null context stops it here, after
                            // the swatch has been painted.
                            colorSharedpreferences = EdgeOverlaySettingsActivity.context!!.getSharedPreferences("COLOR_CHANGE_HERE", Context.MODE_PRIVATE)
                            colorSharedPreferencesEditor = colorSharedpreferences.edit()
                            colorSharedPreferencesEditor.putInt("COLOR_CHANGE_KEY_VALUE3", color)
                            colorSharedPreferencesEditor.apply()

                            SettingsStore.saveString(EdgeOverlaySettingsActivity.activity, "color5", "#" + EdgeOverlaySettingsActivity.pickedColor)

                            val editor = EdgeOverlaySettingsActivity.activity.getSharedPreferences("JOHNDOE", Context.MODE_PRIVATE).edit()
                            // c4 is what the next snapshot reads as savedColor4.
                            editor.putInt("c4", EdgeOverlaySettingsActivity.pickedColor)
                            editor.commit()

                            // N = 4 gives 1, 2, 3, pick, 1, 2, 3. The pick appears once, since its
                            // next turn, 3 + 4 = 7, is past slot 6.
                            if (EdgeOverlaySettingsActivity.colorCountSpinner!!.selectedItem.toString() == "4") {
                                if (EdgeOverlaySettingsActivity.savedColor1 == 0) {
                                    EdgeOverlaySettingsActivity.colors[0] = EdgeOverlaySettingsActivity.swatchColor1
                                } else {
                                    EdgeOverlaySettingsActivity.colors[0] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor1 and 0xFFFFFF)}".toColorInt()
                                }
                                if (EdgeOverlaySettingsActivity.savedColor2 == 0) {
                                    EdgeOverlaySettingsActivity.colors[1] = EdgeOverlaySettingsActivity.swatchColor2
                                } else {
                                    EdgeOverlaySettingsActivity.colors[1] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor2 and 0xFFFFFF)}".toColorInt()
                                }
                                if (EdgeOverlaySettingsActivity.savedColor3 == 0) {
                                    EdgeOverlaySettingsActivity.colors[2] = EdgeOverlaySettingsActivity.swatchColor3
                                } else {
                                    EdgeOverlaySettingsActivity.colors[2] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor3 and 0xFFFFFF)}".toColorInt()
                                }
                                EdgeOverlaySettingsActivity.colors[3] = EdgeOverlaySettingsActivity.pickedColor
                                if (EdgeOverlaySettingsActivity.savedColor1 == 0) {
                                    EdgeOverlaySettingsActivity.colors[4] = EdgeOverlaySettingsActivity.swatchColor1
                                } else {
                                    EdgeOverlaySettingsActivity.colors[4] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor1 and 0xFFFFFF)}".toColorInt()
                                }
                                if (EdgeOverlaySettingsActivity.savedColor2 == 0) {
                                    EdgeOverlaySettingsActivity.colors[5] = EdgeOverlaySettingsActivity.swatchColor2
                                } else {
                                    EdgeOverlaySettingsActivity.colors[5] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor2 and 0xFFFFFF)}".toColorInt()
                                }
                                if (EdgeOverlaySettingsActivity.savedColor3 == 0) {
                                    EdgeOverlaySettingsActivity.colors[6] = EdgeOverlaySettingsActivity.swatchColor3
                                } else {
                                    EdgeOverlaySettingsActivity.colors[6] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor3 and 0xFFFFFF)}".toColorInt()
                                }
                            } else if (EdgeOverlaySettingsActivity.colorCountSpinner!!.selectedItem.toString() == "5") {
                                // N = 5 gives 1, 2, 3, pick, 5, 1, 2; swatches 1 and 2 wrap into
                                // the last two slots.
                                if (EdgeOverlaySettingsActivity.savedColor1 == 0) {
                                    EdgeOverlaySettingsActivity.colors[0] = EdgeOverlaySettingsActivity.swatchColor1
                                } else {
                                    EdgeOverlaySettingsActivity.colors[0] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor1 and 0xFFFFFF)}".toColorInt()
                                }
                                if (EdgeOverlaySettingsActivity.savedColor2 == 0) {
                                    EdgeOverlaySettingsActivity.colors[1] = EdgeOverlaySettingsActivity.swatchColor2
                                } else {
                                    EdgeOverlaySettingsActivity.colors[1] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor2 and 0xFFFFFF)}".toColorInt()
                                }
                                if (EdgeOverlaySettingsActivity.savedColor3 == 0) {
                                    EdgeOverlaySettingsActivity.colors[2] = EdgeOverlaySettingsActivity.swatchColor3
                                } else {
                                    EdgeOverlaySettingsActivity.colors[2] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor3 and 0xFFFFFF)}".toColorInt()
                                }
                                EdgeOverlaySettingsActivity.colors[3] = EdgeOverlaySettingsActivity.pickedColor
                                if (EdgeOverlaySettingsActivity.savedColor5 == 0) {
                                    EdgeOverlaySettingsActivity.colors[4] = EdgeOverlaySettingsActivity.swatchColor5
                                } else {
                                    EdgeOverlaySettingsActivity.colors[4] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor5 and 0xFFFFFF)}".toColorInt()
                                }
                                if (EdgeOverlaySettingsActivity.savedColor1 == 0) {
                                    EdgeOverlaySettingsActivity.colors[5] = EdgeOverlaySettingsActivity.swatchColor1
                                } else {
                                    EdgeOverlaySettingsActivity.colors[5] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor1 and 0xFFFFFF)}".toColorInt()
                                }
                                if (EdgeOverlaySettingsActivity.savedColor2 == 0) {
                                    EdgeOverlaySettingsActivity.colors[6] = EdgeOverlaySettingsActivity.swatchColor2
                                } else {
                                    EdgeOverlaySettingsActivity.colors[6] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor2 and 0xFFFFFF)}".toColorInt()
                                }
                            } else if (EdgeOverlaySettingsActivity.colorCountSpinner!!.selectedItem.toString() == "6") {
                                // N = 6 gives 1, 2, 3, pick, 5, 6, 1.
                                if (EdgeOverlaySettingsActivity.savedColor1 == 0) {
                                    EdgeOverlaySettingsActivity.colors[0] = EdgeOverlaySettingsActivity.swatchColor1
                                } else {
                                    EdgeOverlaySettingsActivity.colors[0] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor1 and 0xFFFFFF)}".toColorInt()
                                }
                                if (EdgeOverlaySettingsActivity.savedColor2 == 0) {
                                    EdgeOverlaySettingsActivity.colors[1] = EdgeOverlaySettingsActivity.swatchColor2
                                } else {
                                    EdgeOverlaySettingsActivity.colors[1] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor2 and 0xFFFFFF)}".toColorInt()
                                }
                                if (EdgeOverlaySettingsActivity.savedColor3 == 0) {
                                    EdgeOverlaySettingsActivity.colors[2] = EdgeOverlaySettingsActivity.swatchColor3
                                } else {
                                    EdgeOverlaySettingsActivity.colors[2] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor3 and 0xFFFFFF)}".toColorInt()
                                }
                                EdgeOverlaySettingsActivity.colors[3] = EdgeOverlaySettingsActivity.pickedColor
                                if (EdgeOverlaySettingsActivity.savedColor5 == 0) {
                                    EdgeOverlaySettingsActivity.colors[4] = EdgeOverlaySettingsActivity.swatchColor5
                                } else {
                                    EdgeOverlaySettingsActivity.colors[4] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor5 and 0xFFFFFF)}".toColorInt()
                                }
                                if (EdgeOverlaySettingsActivity.savedColor6 == 0) {
                                    EdgeOverlaySettingsActivity.colors[5] = EdgeOverlaySettingsActivity.swatchColor6
                                } else {
                                    EdgeOverlaySettingsActivity.colors[5] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor6 and 0xFFFFFF)}".toColorInt()
                                }
                                if (EdgeOverlaySettingsActivity.savedColor1 == 0) {
                                    EdgeOverlaySettingsActivity.colors[6] = EdgeOverlaySettingsActivity.swatchColor1
                                } else {
                                    EdgeOverlaySettingsActivity.colors[6] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor1 and 0xFFFFFF)}".toColorInt()
                                }
                            }
                            // While WindowService.instance is non-null the array is updated, but
                            // neither view nor broadcast receives it from here.
                            if (WindowService.instance == null) {
                                if (MyAccessibilityService.dordaVoView == null || !SettingsStore.getBoolean(
                                        "accessibility_broadcast",
                                        EdgeOverlaySettingsActivity.activity
                                    )
                                ) {
                                    EdgeOverlaySettingsActivity.binding?.let {
                                        it.dordaVoView?.setColors(EdgeOverlaySettingsActivity.colors)
                                    }
                                } else {
                                    MyAccessibilityService.dordaVoView!!.setColors(EdgeOverlaySettingsActivity.colors)
                                }
                                if (SettingsStore.getFlag("ChangeWindowManager", EdgeOverlaySettingsActivity.activity)) {
                                    val intent = Intent("actionChangeWindowManager")
                                    intent.putExtra("ControlWindow", "Color")
                                    intent.setPackage(EdgeOverlaySettingsActivity.activity!!.packageName)
                                    EdgeOverlaySettingsActivity.activity!!.sendBroadcast(intent)
                                }
                            }
                        }
                    }).show()
            }

            // Swatch 5 acts only for N of 5 or 6.
            R.id.image_color5 -> {
                // The dialog is seeded from colors[4]. Under N = 4, slot 4 holds swatch 1's color
                // or swatch 1's pick (4 mod 4 = 0).
                ColorPickerDialog(EdgeOverlaySettingsActivity.activity, Color.parseColor(toHexColor(EdgeOverlaySettingsActivity.colors[4])),
                    true, object : ColorPickerDialog.ColorPickerListener {
                        override fun onCancel(dialog: ColorPickerDialog) {}

                        // Same sequence as swatch 4: store the shared pick, repaint swatch 5,
                        // persist, fill, push.
                        override fun onOk(dialog: ColorPickerDialog, color: Int) {
                            EdgeOverlaySettingsActivity.pickedColor = color
                            EdgeOverlaySettingsActivity.binding?.let {
                                it.imageColor5?.setBackgroundColor(EdgeOverlaySettingsActivity.pickedColor)
                            }

                            colorSharedpreferences = EdgeOverlaySettingsActivity.context!!.getSharedPreferences("COLOR_CHANGE_HERE", Context.MODE_PRIVATE)
                            colorSharedPreferencesEditor = colorSharedpreferences.edit()
                            // VALUE4 is the zero-based key for swatch 5.
                            colorSharedPreferencesEditor.putInt("COLOR_CHANGE_KEY_VALUE4", color)
                            colorSharedPreferencesEditor.apply()

                            SettingsStore.saveString(EdgeOverlaySettingsActivity.activity, "color6", "#" + EdgeOverlaySettingsActivity.pickedColor)

                            val editor = EdgeOverlaySettingsActivity.activity.getSharedPreferences("JOHNDOE", Context.MODE_PRIVATE).edit()
                            // c5 feeds savedColor5 in the next snapshot; a pick of exactly 0 would
                            // read back as "no saved color".
                            editor.putInt("c5", EdgeOverlaySettingsActivity.pickedColor)
                            editor.commit()

                            // N = 5 gives 1, 2, 3, 4, pick, 1, 2; swatches 1 and 2 wrap into slots
                            // 5 and 6.
                            if (EdgeOverlaySettingsActivity.colorCountSpinner!!.selectedItem.toString() == "5") {
                                if (EdgeOverlaySettingsActivity.savedColor1 == 0) {
                                    EdgeOverlaySettingsActivity.colors[0] = EdgeOverlaySettingsActivity.swatchColor1
                                } else {
                                    EdgeOverlaySettingsActivity.colors[0] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor1 and 0xFFFFFF)}".toColorInt()
                                }
                                if (EdgeOverlaySettingsActivity.savedColor2 == 0) {
                                    EdgeOverlaySettingsActivity.colors[1] = EdgeOverlaySettingsActivity.swatchColor2
                                } else {
                                    EdgeOverlaySettingsActivity.colors[1] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor2 and 0xFFFFFF)}".toColorInt()
                                }
                                if (EdgeOverlaySettingsActivity.savedColor3 == 0) {
                                    EdgeOverlaySettingsActivity.colors[2] = EdgeOverlaySettingsActivity.swatchColor3
                                } else {
                                    EdgeOverlaySettingsActivity.colors[2] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor3 and 0xFFFFFF)}".toColorInt()
                                }
                                if (EdgeOverlaySettingsActivity.savedColor4 == 0) {
                                    EdgeOverlaySettingsActivity.colors[3] = EdgeOverlaySettingsActivity.swatchColor4
                                } else {
                                    EdgeOverlaySettingsActivity.colors[3] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor4 and 0xFFFFFF)}".toColorInt()
                                }
                                // 4 mod 5 = 4 is the fifth swatch's turn, which is the pick.
                                EdgeOverlaySettingsActivity.colors[4] = EdgeOverlaySettingsActivity.pickedColor
                                if (EdgeOverlaySettingsActivity.savedColor1 == 0) {
                                    EdgeOverlaySettingsActivity.colors[5] = EdgeOverlaySettingsActivity.swatchColor1
                                } else {
                                    EdgeOverlaySettingsActivity.colors[5] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor1 and 0xFFFFFF)}".toColorInt()
                                }
                                if (EdgeOverlaySettingsActivity.savedColor2 == 0) {
                                    EdgeOverlaySettingsActivity.colors[6] = EdgeOverlaySettingsActivity.swatchColor2
                                } else {
                                    EdgeOverlaySettingsActivity.colors[6] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor2 and 0xFFFFFF)}".toColorInt()
                                }
                            } else if (EdgeOverlaySettingsActivity.colorCountSpinner!!.selectedItem.toString() == "6") {
                                // N = 6 gives 1, 2, 3, 4, pick, 6, 1.
                                if (EdgeOverlaySettingsActivity.savedColor1 == 0) {
                                    EdgeOverlaySettingsActivity.colors[0] = EdgeOverlaySettingsActivity.swatchColor1
                                } else {
                                    EdgeOverlaySettingsActivity.colors[0] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor1 and 0xFFFFFF)}".toColorInt()
                                }
                                if (EdgeOverlaySettingsActivity.savedColor2 == 0) {
                                    EdgeOverlaySettingsActivity.colors[1] = EdgeOverlaySettingsActivity.swatchColor2
                                } else {
                                    EdgeOverlaySettingsActivity.colors[1] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor2 and 0xFFFFFF)}".toColorInt()
                                }
                                if (EdgeOverlaySettingsActivity.savedColor3 == 0) {
                                    EdgeOverlaySettingsActivity.colors[2] = EdgeOverlaySettingsActivity.swatchColor3
                                } else {
                                    EdgeOverlaySettingsActivity.colors[2] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor3 and 0xFFFFFF)}".toColorInt()
                                }
                                if (EdgeOverlaySettingsActivity.savedColor4 == 0) {
                                    EdgeOverlaySettingsActivity.colors[3] = EdgeOverlaySettingsActivity.swatchColor4
                                } else {
                                    EdgeOverlaySettingsActivity.colors[3] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor4 and 0xFFFFFF)}".toColorInt()
                                }
                                // The pick lands only in slot 4 here, since 4 + 6 = 10 is past the
                                // last slot.
                                EdgeOverlaySettingsActivity.colors[4] = EdgeOverlaySettingsActivity.pickedColor
                                if (EdgeOverlaySettingsActivity.savedColor6 == 0) {
                                    EdgeOverlaySettingsActivity.colors[5] = EdgeOverlaySettingsActivity.swatchColor6
                                } else {
                                    EdgeOverlaySettingsActivity.colors[5] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor6 and 0xFFFFFF)}".toColorInt()
                                }
                                if (EdgeOverlaySettingsActivity.savedColor1 == 0) {
                                    EdgeOverlaySettingsActivity.colors[6] = EdgeOverlaySettingsActivity.swatchColor1
                                } else {
                                    EdgeOverlaySettingsActivity.colors[6] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor1 and 0xFFFFFF)}".toColorInt()
                                }
                            }
                            // The same gate applies: with a WindowService instance present,
                            // nothing beyond colors changes.
                            if (WindowService.instance == null) {
                                if (MyAccessibilityService.dordaVoView == null || !SettingsStore.getBoolean(
                                        "accessibility_broadcast",
                                        EdgeOverlaySettingsActivity.activity
                                    )
                                ) {
                                    EdgeOverlaySettingsActivity.binding?.let {
                                        it.dordaVoView?.setColors(EdgeOverlaySettingsActivity.colors)
                                    }
                                } else {
                                    MyAccessibilityService.dordaVoView!!.setColors(EdgeOverlaySettingsActivity.colors)
                                }
                                if (SettingsStore.getFlag("ChangeWindowManager", EdgeOverlaySettingsActivity.activity)) {
                                    val intent = Intent("actionChangeWindowManager")
                                    intent.putExtra("ControlWindow", "Color")
                                    intent.setPackage(EdgeOverlaySettingsActivity.activity!!.packageName)
                                    EdgeOverlaySettingsActivity.activity!!.sendBroadcast(intent)
                                }
                            }
                        }
                    }).show()
            }

            // Swatch 6 has a single case, N = 6, the only pattern long enough to include a sixth
            // swatch.
            R.id.image_color6 -> {
                // The dialog is seeded from colors[5]. Under N = 6 that is swatch 6's own slot,
                // but under N = 2 it holds swatch 2's color (5 mod 2 = 1).
                ColorPickerDialog(EdgeOverlaySettingsActivity.activity, Color.parseColor(toHexColor(EdgeOverlaySettingsActivity.colors[5])),
                    true, object : ColorPickerDialog.ColorPickerListener {
                        override fun onCancel(dialog: ColorPickerDialog) {}

                        // Same sequence as swatches 3 to 5, writing VALUE5 and c6.
                        override fun onOk(dialog: ColorPickerDialog, color: Int) {
                            EdgeOverlaySettingsActivity.pickedColor = color
                            EdgeOverlaySettingsActivity.binding?.let {
                                it.imageColor6?.setBackgroundColor(EdgeOverlaySettingsActivity.pickedColor)
                            }

                            colorSharedpreferences = EdgeOverlaySettingsActivity.context!!.getSharedPreferences("COLOR_CHANGE_HERE", Context.MODE_PRIVATE)
                            colorSharedPreferencesEditor = colorSharedpreferences.edit()
                            // VALUE5 is the zero-based key for swatch 6, the last of the six.
                            colorSharedPreferencesEditor.putInt("COLOR_CHANGE_KEY_VALUE5", color)
                            colorSharedPreferencesEditor.apply()

                            SettingsStore.saveString(EdgeOverlaySettingsActivity.activity, "color4", "#" + EdgeOverlaySettingsActivity.pickedColor)

                            val editor = EdgeOverlaySettingsActivity.activity.getSharedPreferences("JOHNDOE", Context.MODE_PRIVATE).edit()
                            // c6 is read back as savedColor6, which only the N = 6 branches
                            // consult.
                            editor.putInt("c6", EdgeOverlaySettingsActivity.pickedColor)
                            editor.commit()

                            // The order is 1, 2, 3, 4, 5, pick, 1. Every other swatch is resolved
                            // once and swatch 1 twice.
                            if (EdgeOverlaySettingsActivity.colorCountSpinner!!.selectedItem.toString() == "6") {
                                if (EdgeOverlaySettingsActivity.savedColor1 == 0) {
                                    EdgeOverlaySettingsActivity.colors[0] = EdgeOverlaySettingsActivity.swatchColor1
                                } else {
                                    EdgeOverlaySettingsActivity.colors[0] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor1 and 0xFFFFFF)}".toColorInt()
                                }
                                if (EdgeOverlaySettingsActivity.savedColor2 == 0) {
                                    EdgeOverlaySettingsActivity.colors[1] = EdgeOverlaySettingsActivity.swatchColor2
                                } else {
                                    EdgeOverlaySettingsActivity.colors[1] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor2 and 0xFFFFFF)}".toColorInt()
                                }
                                if (EdgeOverlaySettingsActivity.savedColor3 == 0) {
                                    EdgeOverlaySettingsActivity.colors[2] = EdgeOverlaySettingsActivity.swatchColor3
                                } else {
                                    EdgeOverlaySettingsActivity.colors[2] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor3 and 0xFFFFFF)}".toColorInt()
                                }
                                if (EdgeOverlaySettingsActivity.savedColor4 == 0) {
                                    EdgeOverlaySettingsActivity.colors[3] = EdgeOverlaySettingsActivity.swatchColor4
                                } else {
                                    EdgeOverlaySettingsActivity.colors[3] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor4 and 0xFFFFFF)}".toColorInt()
                                }
                                if (EdgeOverlaySettingsActivity.savedColor5 == 0) {
                                    EdgeOverlaySettingsActivity.colors[4] = EdgeOverlaySettingsActivity.swatchColor5
                                } else {
                                    EdgeOverlaySettingsActivity.colors[4] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor5 and 0xFFFFFF)}".toColorInt()
                                }
                                // Slot 5 is the only place the pick lands; slot 6 wraps to swatch
                                // 1 (6 mod 6 = 0).
                                EdgeOverlaySettingsActivity.colors[5] = EdgeOverlaySettingsActivity.pickedColor
                                if (EdgeOverlaySettingsActivity.savedColor1 == 0) {
                                    EdgeOverlaySettingsActivity.colors[6] = EdgeOverlaySettingsActivity.swatchColor1
                                } else {
                                    EdgeOverlaySettingsActivity.colors[6] = "#${String.format("%06X", EdgeOverlaySettingsActivity.savedColor1 and 0xFFFFFF)}".toColorInt()
                                }
                            }
                            // The final push matches the other callbacks: the service view or the
                            // preview, then an optional broadcast, all skipped while a
                            // WindowService instance exists.
                            if (WindowService.instance == null) {
                                if (MyAccessibilityService.dordaVoView == null || !SettingsStore.getBoolean(
                                        "accessibility_broadcast",
                                        EdgeOverlaySettingsActivity.activity
                                    )
                                ) {
                                    EdgeOverlaySettingsActivity.binding?.let {
                                        it.dordaVoView?.setColors(EdgeOverlaySettingsActivity.colors)
                                    }
                                } else {
                                    MyAccessibilityService.dordaVoView!!.setColors(EdgeOverlaySettingsActivity.colors)
                                }
                                if (SettingsStore.getFlag("ChangeWindowManager", EdgeOverlaySettingsActivity.activity)) {
                                    val intent = Intent("actionChangeWindowManager")
                                    intent.putExtra("ControlWindow", "Color")
                                    intent.setPackage(EdgeOverlaySettingsActivity.activity!!.packageName)
                                    EdgeOverlaySettingsActivity.activity!!.sendBroadcast(intent)
                                }
                            }
                        }
                    }).show()
            }
        }
    }
}
