/*
 * Reacts to a choice in a six-entry spinner by reading six saved colors from a private preferences
 * file and the six colors the swatches currently show. For preset index k it then shows the first
 * k+1 swatch rows and recolors their swatches. It fills the seven-entry colors array of
 * EdgeOverlaySettingsActivity by cycling through those k+1 slots, so every preset yields a full
 * array. All state lives in static members of EdgeOverlaySettingsActivity, which must hold a live
 * context and binding before any selection arrives. The finished array goes to one of two views
 * and may be announced by an in-package broadcast, but only while the tick receiver of
 * WindowService is null.
 */
package app.colorpicker

import android.content.Context
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.AdapterView
import com.rensavex.WindowService
import com.rensavex.dordavo.MyAccessibilityService
import com.rensavex.dordavo.activities.EdgeOverlaySettingsActivity
import settings.PrefsUtil

/**
 * Keeps no state of its own. Every read and write goes through the static fields of
 * EdgeOverlaySettingsActivity, so the result of a selection depends on what those fields held when
 * it arrived.
 */
class ColorPresetSpinnerListener : AdapterView.OnItemSelectedListener {
    /**
     * Works in two phases. First it refreshes savedColorN and swatchColorN for all six slots,
     * whatever the preset. Then the branch for position sets visibility, swatches, the array and
     * delivery. The refresh runs first so each branch sees the colors as they were before it
     * overwrites any swatch. A position outside 0 to 5 matches no branch, so only the refresh
     * happens. parent, view and id are never read.
     */
    @SuppressLint("DefaultLocale", "SetTextI18n")
    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // Reload the saved colors and take the current ones from the color buttons
        try {
            // A missing key reads as 0, which the branches below
            // treat as "nothing saved", falling back to the button's current color.
            EdgeOverlaySettingsActivity.savedColor1 = EdgeOverlaySettingsActivity.context!!.getSharedPreferences("DUONGCV", Context.MODE_PRIVATE).getInt("c1", 0)
            // The cast succeeds only when the swatch background is a ColorDrawable.
            // View.setBackgroundColor keeps or installs one, so the cast holds once a branch below
            // has colored that swatch. If a cast or a read throws, the empty catch ends the whole
            // refresh at that point, and the slots not yet reached keep the values from the
            // previous selection.
            val drawable1 = EdgeOverlaySettingsActivity.binding!!.colorSwatch1!!.background as ColorDrawable
            // swatchColorN records what the swatch shows now, alpha included. It is the fallback
            // every branch uses whenever the saved value for that slot is 0.
            EdgeOverlaySettingsActivity.swatchColor1 = drawable1.color
            // Each slot has its own key, c1 to c6, in the same preferences file. Key c2 pairs with
            // colorSwatch2, savedColor2 and swatchColor2, and that numbering holds in every branch
            // below.
            EdgeOverlaySettingsActivity.savedColor2 = EdgeOverlaySettingsActivity.context!!.getSharedPreferences("DUONGCV", Context.MODE_PRIVATE).getInt("c2", 0)
            val drawable2 = EdgeOverlaySettingsActivity.binding!!.colorSwatch2!!.background as ColorDrawable
            EdgeOverlaySettingsActivity.swatchColor2 = drawable2.color
            EdgeOverlaySettingsActivity.savedColor3 = EdgeOverlaySettingsActivity.context!!.getSharedPreferences("DUONGCV", Context.MODE_PRIVATE).getInt("c3", 0)
            val drawable3 = EdgeOverlaySettingsActivity.binding!!.colorSwatch3!!.background as ColorDrawable
            EdgeOverlaySettingsActivity.swatchColor3 = drawable3.color
            EdgeOverlaySettingsActivity.savedColor4 = EdgeOverlaySettingsActivity.context!!.getSharedPreferences("DUONGCV", Context.MODE_PRIVATE).getInt("c4", 0)
            val drawable4 = EdgeOverlaySettingsActivity.binding!!.colorSwatch4!!.background as ColorDrawable
            EdgeOverlaySettingsActivity.swatchColor4 = drawable4.color
            EdgeOverlaySettingsActivity.savedColor5 = EdgeOverlaySettingsActivity.context!!.getSharedPreferences("DUONGCV", Context.MODE_PRIVATE).getInt("c5", 0)
            val drawable5 = EdgeOverlaySettingsActivity.binding!!.colorSwatch5!!.background as ColorDrawable
            EdgeOverlaySettingsActivity.swatchColor5 = drawable5.color
            // Slots 5 and 6 are read on every selection, though only positions 4 and 5 use them;
            // the other branches leave these fields set but unread.
            EdgeOverlaySettingsActivity.savedColor6 = EdgeOverlaySettingsActivity.context!!.getSharedPreferences("DUONGCV", Context.MODE_PRIVATE).getInt("c6", 0)
            val drawable6 = EdgeOverlaySettingsActivity.binding!!.colorSwatch6!!.background as ColorDrawable
            // Once this line runs, all twelve fields describe the swatches and saved values as
            // they stood before this selection changed anything.
            EdgeOverlaySettingsActivity.swatchColor6 = drawable6.color
        } catch (_: Exception) {
        }
        // Each preset shows one more color slot; the color array repeats the visible slots
        when (position) {
            // Preset one has a single visible slot, so all seven entries of the colors array get
            // the slot 1 color.
            0 -> {

                // The index goes to PrefsUtil.savePresetIndex before any view work, so that call
                // has already run even if a later !! on the binding throws.
                PrefsUtil.savePresetIndex(0, EdgeOverlaySettingsActivity.context)
                // The prompt is the one-based preset number, position + 1, here "1".
                EdgeOverlaySettingsActivity.binding!!.spinSelectPreset.prompt = "1"
                // Inside run the binding is the receiver, so lnModePresetN and colorSwatchN
                // resolve to binding fields, while the color state is still reached through
                // EdgeOverlaySettingsActivity.
                EdgeOverlaySettingsActivity.binding!!.run {
                    // Hidden rows use GONE rather than INVISIBLE, so they take no space in the
                    // layout. Every branch sets all six rows, so no row keeps a visibility left by
                    // the previous preset.
                    lnModePreset1!!.visibility = View.VISIBLE
                    lnModePreset2!!.visibility = View.GONE
                    lnModePreset3!!.visibility = View.GONE
                    lnModePreset4!!.visibility = View.GONE
                    lnModePreset5!!.visibility = View.GONE
                    lnModePreset6!!.visibility = View.GONE
                    // A saved value of 0 leaves the swatch with its current color. Otherwise the
                    // alpha byte is masked off and the rest is parsed as #RRGGBB, which comes back
                    // fully opaque. For example, a saved 0x80FF0000 becomes 0xFF0000, then the
                    // string "#FF0000", then the color 0xFFFF0000. A saved opaque black,
                    // 0xFF000000, is not 0, so it gives "#000000" rather than the fallback.
                    colorSwatch1!!.setBackgroundColor(if (EdgeOverlaySettingsActivity.savedColor1 == 0) EdgeOverlaySettingsActivity.swatchColor1 else Color.parseColor(String.format("#%06X", (0xFFFFFF and EdgeOverlaySettingsActivity.savedColor1))))


                    // Only colorSwatch1 is recolored in this branch. Swatches 2 to 6 sit in GONE
                    // rows and keep whatever color they last had, which the next refresh reads
                    // back as their swatchColor.
                    EdgeOverlaySettingsActivity.colors[0] = if (EdgeOverlaySettingsActivity.savedColor1 == 0) EdgeOverlaySettingsActivity.swatchColor1 else Color.parseColor(String.format("#%06X", (0xFFFFFF and EdgeOverlaySettingsActivity.savedColor1)))
                    // The same slot 1 expression is evaluated again for each entry. The array is
                    // written by index, so it must already hold at least seven elements for index
                    // 6 to be valid.
                    EdgeOverlaySettingsActivity.colors[1] = if (EdgeOverlaySettingsActivity.savedColor1 == 0) EdgeOverlaySettingsActivity.swatchColor1 else Color.parseColor(String.format("#%06X", (0xFFFFFF and EdgeOverlaySettingsActivity.savedColor1)))
                    EdgeOverlaySettingsActivity.colors[2] = if (EdgeOverlaySettingsActivity.savedColor1 == 0) EdgeOverlaySettingsActivity.swatchColor1 else Color.parseColor(String.format(
                        "#%06X",
                        (0xFFFFFF and EdgeOverlaySettingsActivity.savedColor1)
                    ))
                    EdgeOverlaySettingsActivity.colors[3] = if (EdgeOverlaySettingsActivity.savedColor1 == 0) EdgeOverlaySettingsActivity.swatchColor1 else Color.parseColor(String.format(
                        "#%06X",
                        (0xFFFFFF and EdgeOverlaySettingsActivity.savedColor1)
                    ))
                    EdgeOverlaySettingsActivity.colors[4] = if (EdgeOverlaySettingsActivity.savedColor1 == 0) EdgeOverlaySettingsActivity.swatchColor1 else Color.parseColor(String.format(
                        "#%06X",
                        (0xFFFFFF and EdgeOverlaySettingsActivity.savedColor1)
                    ))
                    EdgeOverlaySettingsActivity.colors[5] = if (EdgeOverlaySettingsActivity.savedColor1 == 0) EdgeOverlaySettingsActivity.swatchColor1 else Color.parseColor(String.format(
                        "#%06X",
                        (0xFFFFFF and EdgeOverlaySettingsActivity.savedColor1)
                    ))
                    EdgeOverlaySettingsActivity.colors[6] = if (EdgeOverlaySettingsActivity.savedColor1 == 0) EdgeOverlaySettingsActivity.swatchColor1 else Color.parseColor(String.format(
                        "#%06X",
                        (0xFFFFFF and EdgeOverlaySettingsActivity.savedColor1)
                    ))

                    // Views are recolored, and the broadcast sent, only while
                    // WindowService.ReceiverAccess.getTickReceiver() is null. Otherwise this selection updates only
                    // the buttons, the array and the saved preset index.
                    if (WindowService.ReceiverAccess.getTickReceiver() == null) {
                        // The view held by MyAccessibilityService takes the colors only while
                        // PrefsUtil.isServiceEnabled is also true. If either check fails, the view
                        // in the activity's binding gets them instead, so a single call updates
                        // one of the two views.
                        if (MyAccessibilityService.dordaVoView != null && PrefsUtil.isServiceEnabled(EdgeOverlaySettingsActivity.context)) {
                            MyAccessibilityService.dordaVoView!!.setColors(EdgeOverlaySettingsActivity.colors)
                        } else {
                            // This path needs binding.dordaVoView to be present in the layout,
                            // since the !! throws when it is null.
                            EdgeOverlaySettingsActivity.binding!!.dordaVoView!!.setColors(EdgeOverlaySettingsActivity.colors)
                        }

                        // The broadcast is sent in addition to the direct view update, and only
                        // when the ChangeWindowManager flag read through PrefsUtil.getBoolean is
                        // true.
                        if (PrefsUtil.getBoolean(EdgeOverlaySettingsActivity.context, "ChangeWindowManager")) {
                            // A receiver registered for the action actionChangeWindowManager
                            // learns from the ControlWindow extra, here "Color", which setting
                            // changed. The intent carries only that extra, no color values.
                            val intent = Intent("actionChangeWindowManager")
                            intent.putExtra("ControlWindow", "Color")
                            // setPackage limits delivery to receivers inside this app, named by
                            // the context's packageName.
                            intent.setPackage(EdgeOverlaySettingsActivity.context!!.packageName)
                            // sendBroadcast returns without waiting for any receiver to run.
                            EdgeOverlaySettingsActivity.context!!.sendBroadcast(intent)
                        }
                    }
                }
            }

            // Preset two alternates slot 1 and slot 2 in the order 1,2,1,2,1,2,1, so the seven
            // entries start and end on slot 1.
            1 -> {

                PrefsUtil.savePresetIndex(1, EdgeOverlaySettingsActivity.context)
                // Prompt "2" is position + 1, which also equals the number of rows made visible
                // below.
                EdgeOverlaySettingsActivity.binding!!.spinSelectPreset.prompt = "2"
                EdgeOverlaySettingsActivity.binding!!.run {
                    lnModePreset1!!.visibility = View.VISIBLE
                    lnModePreset2!!.visibility = View.VISIBLE
                    lnModePreset3!!.visibility = View.GONE
                    lnModePreset4!!.visibility = View.GONE
                    lnModePreset5!!.visibility = View.GONE
                    lnModePreset6!!.visibility = View.GONE
                    // Both visible swatches are recolored from their saved values. A slot with
                    // nothing saved keeps its current color, because swatchColorN was just read
                    // from that same swatch.
                    colorSwatch1!!.setBackgroundColor(if (EdgeOverlaySettingsActivity.savedColor1 == 0) EdgeOverlaySettingsActivity.swatchColor1 else Color.parseColor(String.format("#%06X", (0xFFFFFF and EdgeOverlaySettingsActivity.savedColor1))))
                    colorSwatch2!!.setBackgroundColor(if (EdgeOverlaySettingsActivity.savedColor2 == 0) EdgeOverlaySettingsActivity.swatchColor2 else Color.parseColor(String.format("#%06X", (0xFFFFFF and EdgeOverlaySettingsActivity.savedColor2))))


                    // Entry i takes slot (i mod 2) + 1. Even indices 0, 2, 4 and 6 read slot 1,
                    // and odd indices 1, 3 and 5 read slot 2.
                    EdgeOverlaySettingsActivity.colors[0] = if (EdgeOverlaySettingsActivity.savedColor1 == 0) EdgeOverlaySettingsActivity.swatchColor1 else Color.parseColor(String.format("#%06X", (0xFFFFFF and EdgeOverlaySettingsActivity.savedColor1)))
                    EdgeOverlaySettingsActivity.colors[1] = if (EdgeOverlaySettingsActivity.savedColor2 == 0) EdgeOverlaySettingsActivity.swatchColor2 else Color.parseColor(String.format("#%06X", (0xFFFFFF and EdgeOverlaySettingsActivity.savedColor2)))
                    // Index 2 is 2 mod 2 = 0, so it returns to slot 1.
                    EdgeOverlaySettingsActivity.colors[2] = if (EdgeOverlaySettingsActivity.savedColor1 == 0) EdgeOverlaySettingsActivity.swatchColor1 else Color.parseColor(String.format(
                        "#%06X",
                        (0xFFFFFF and EdgeOverlaySettingsActivity.savedColor1)
                    ))
                    EdgeOverlaySettingsActivity.colors[3] = if (EdgeOverlaySettingsActivity.savedColor2 == 0) EdgeOverlaySettingsActivity.swatchColor2 else Color.parseColor(String.format(
                        "#%06X",
                        (0xFFFFFF and EdgeOverlaySettingsActivity.savedColor2)
                    ))
                    EdgeOverlaySettingsActivity.colors[4] = if (EdgeOverlaySettingsActivity.savedColor1 == 0) EdgeOverlaySettingsActivity.swatchColor1 else Color.parseColor(String.format(
                        "#%06X",
                        (0xFFFFFF and EdgeOverlaySettingsActivity.savedColor1)
                    ))
                    EdgeOverlaySettingsActivity.colors[5] = if (EdgeOverlaySettingsActivity.savedColor2 == 0) EdgeOverlaySettingsActivity.swatchColor2 else Color.parseColor(String.format(
                        "#%06X",
                        (0xFFFFFF and EdgeOverlaySettingsActivity.savedColor2)
                    ))
                    EdgeOverlaySettingsActivity.colors[6] = if (EdgeOverlaySettingsActivity.savedColor1 == 0) EdgeOverlaySettingsActivity.swatchColor1 else Color.parseColor(String.format(
                        "#%06X",
                        (0xFFFFFF and EdgeOverlaySettingsActivity.savedColor1)
                    ))

                    // The delivery block is identical in all six branches and only the array
                    // contents differ, so a change to how colors are delivered has to be made in
                    // each branch.
                    if (WindowService.ReceiverAccess.getTickReceiver() == null) {
                        if (MyAccessibilityService.dordaVoView != null && PrefsUtil.isServiceEnabled(EdgeOverlaySettingsActivity.context)) {
                            MyAccessibilityService.dordaVoView!!.setColors(EdgeOverlaySettingsActivity.colors)
                        } else {
                            EdgeOverlaySettingsActivity.binding!!.dordaVoView!!.setColors(EdgeOverlaySettingsActivity.colors)
                        }

                        if (PrefsUtil.getBoolean(EdgeOverlaySettingsActivity.context, "ChangeWindowManager")) {
                            val intent = Intent("actionChangeWindowManager")
                            intent.putExtra("ControlWindow", "Color")
                            intent.setPackage(EdgeOverlaySettingsActivity.context!!.packageName)
                            EdgeOverlaySettingsActivity.context!!.sendBroadcast(intent)
                        }
                    }
                }
            }

            // Preset three shows three rows, and the array cycles 1,2,3,1,2,3,1.
            2 -> {

                PrefsUtil.savePresetIndex(2, EdgeOverlaySettingsActivity.context)
                EdgeOverlaySettingsActivity.binding!!.spinSelectPreset.prompt = "3"
                EdgeOverlaySettingsActivity.binding!!.run {
                    lnModePreset1!!.visibility = View.VISIBLE
                    lnModePreset2!!.visibility = View.VISIBLE
                    lnModePreset3!!.visibility = View.VISIBLE
                    lnModePreset4!!.visibility = View.GONE
                    lnModePreset5!!.visibility = View.GONE
                    lnModePreset6!!.visibility = View.GONE
                    // Swatches 1 to 3 are recolored, while swatches 4 to 6 are hidden and left
                    // unchanged.
                    colorSwatch1!!.setBackgroundColor(if (EdgeOverlaySettingsActivity.savedColor1 == 0) EdgeOverlaySettingsActivity.swatchColor1 else Color.parseColor(String.format("#%06X", (0xFFFFFF and EdgeOverlaySettingsActivity.savedColor1))))
                    colorSwatch2!!.setBackgroundColor(if (EdgeOverlaySettingsActivity.savedColor2 == 0) EdgeOverlaySettingsActivity.swatchColor2 else Color.parseColor(String.format("#%06X", (0xFFFFFF and EdgeOverlaySettingsActivity.savedColor2))))
                    colorSwatch3!!.setBackgroundColor(if (EdgeOverlaySettingsActivity.savedColor3 == 0) EdgeOverlaySettingsActivity.swatchColor3 else Color.parseColor(String.format("#%06X", (0xFFFFFF and EdgeOverlaySettingsActivity.savedColor3))))


                    // Entry i takes slot (i mod 3) + 1. For example, index 4 gives 4 mod 3 = 1, so
                    // slot 2, matching the savedColor2 line for index 4 below.
                    EdgeOverlaySettingsActivity.colors[0] = if (EdgeOverlaySettingsActivity.savedColor1 == 0) EdgeOverlaySettingsActivity.swatchColor1 else Color.parseColor(String.format("#%06X", (0xFFFFFF and EdgeOverlaySettingsActivity.savedColor1)))
                    EdgeOverlaySettingsActivity.colors[1] = if (EdgeOverlaySettingsActivity.savedColor2 == 0) EdgeOverlaySettingsActivity.swatchColor2 else Color.parseColor(String.format("#%06X", (0xFFFFFF and EdgeOverlaySettingsActivity.savedColor2)))
                    EdgeOverlaySettingsActivity.colors[2] = if (EdgeOverlaySettingsActivity.savedColor3 == 0) EdgeOverlaySettingsActivity.swatchColor3 else Color.parseColor(String.format(
                        "#%06X",
                        (0xFFFFFF and EdgeOverlaySettingsActivity.savedColor3)
                    ))
                    // Index 3 wraps back to slot 1 because this preset has only three slots.
                    EdgeOverlaySettingsActivity.colors[3] = if (EdgeOverlaySettingsActivity.savedColor1 == 0) EdgeOverlaySettingsActivity.swatchColor1 else Color.parseColor(String.format(
                        "#%06X",
                        (0xFFFFFF and EdgeOverlaySettingsActivity.savedColor1)
                    ))
                    EdgeOverlaySettingsActivity.colors[4] = if (EdgeOverlaySettingsActivity.savedColor2 == 0) EdgeOverlaySettingsActivity.swatchColor2 else Color.parseColor(String.format(
                        "#%06X",
                        (0xFFFFFF and EdgeOverlaySettingsActivity.savedColor2)
                    ))
                    EdgeOverlaySettingsActivity.colors[5] = if (EdgeOverlaySettingsActivity.savedColor3 == 0) EdgeOverlaySettingsActivity.swatchColor3 else Color.parseColor(String.format(
                        "#%06X",
                        (0xFFFFFF and EdgeOverlaySettingsActivity.savedColor3)
                    ))
                    EdgeOverlaySettingsActivity.colors[6] = if (EdgeOverlaySettingsActivity.savedColor1 == 0) EdgeOverlaySettingsActivity.swatchColor1 else Color.parseColor(String.format(
                        "#%06X",
                        (0xFFFFFF and EdgeOverlaySettingsActivity.savedColor1)
                    ))

                    if (WindowService.ReceiverAccess.getTickReceiver() == null) {
                        if (MyAccessibilityService.dordaVoView != null && PrefsUtil.isServiceEnabled(EdgeOverlaySettingsActivity.context)) {
                            MyAccessibilityService.dordaVoView!!.setColors(EdgeOverlaySettingsActivity.colors)
                        } else {
                            EdgeOverlaySettingsActivity.binding!!.dordaVoView!!.setColors(EdgeOverlaySettingsActivity.colors)
                        }

                        if (PrefsUtil.getBoolean(EdgeOverlaySettingsActivity.context, "ChangeWindowManager")) {
                            val intent = Intent("actionChangeWindowManager")
                            intent.putExtra("ControlWindow", "Color")
                            intent.setPackage(EdgeOverlaySettingsActivity.context!!.packageName)
                            EdgeOverlaySettingsActivity.context!!.sendBroadcast(intent)
                        }
                    }
                }
            }

            // Preset four shows four rows, and the array runs 1,2,3,4,1,2,3, so slot 4 fills one
            // entry and slots 1 to 3 fill two each.
            3 -> {

                PrefsUtil.savePresetIndex(3, EdgeOverlaySettingsActivity.context)
                EdgeOverlaySettingsActivity.binding!!.spinSelectPreset.prompt = "4"
                EdgeOverlaySettingsActivity.binding!!.run {
                    lnModePreset1!!.visibility = View.VISIBLE
                    lnModePreset2!!.visibility = View.VISIBLE
                    lnModePreset3!!.visibility = View.VISIBLE
                    lnModePreset4!!.visibility = View.VISIBLE
                    lnModePreset5!!.visibility = View.GONE
                    lnModePreset6!!.visibility = View.GONE
                    // Each visible swatch follows the same saved-or-current rule. Because of the
                    // 0xFFFFFF mask, a swatch never takes the alpha of its saved value.
                    colorSwatch1!!.setBackgroundColor(if (EdgeOverlaySettingsActivity.savedColor1 == 0) EdgeOverlaySettingsActivity.swatchColor1 else Color.parseColor(String.format("#%06X", (0xFFFFFF and EdgeOverlaySettingsActivity.savedColor1))))
                    colorSwatch2!!.setBackgroundColor(if (EdgeOverlaySettingsActivity.savedColor2 == 0) EdgeOverlaySettingsActivity.swatchColor2 else Color.parseColor(String.format("#%06X", (0xFFFFFF and EdgeOverlaySettingsActivity.savedColor2))))
                    colorSwatch3!!.setBackgroundColor(if (EdgeOverlaySettingsActivity.savedColor3 == 0) EdgeOverlaySettingsActivity.swatchColor3 else Color.parseColor(String.format("#%06X", (0xFFFFFF and EdgeOverlaySettingsActivity.savedColor3))))
                    colorSwatch4!!.setBackgroundColor(if (EdgeOverlaySettingsActivity.savedColor4 == 0) EdgeOverlaySettingsActivity.swatchColor4 else Color.parseColor(String.format("#%06X", (0xFFFFFF and EdgeOverlaySettingsActivity.savedColor4))))


                    EdgeOverlaySettingsActivity.colors[0] = if (EdgeOverlaySettingsActivity.savedColor1 == 0) EdgeOverlaySettingsActivity.swatchColor1 else Color.parseColor(String.format("#%06X", (0xFFFFFF and EdgeOverlaySettingsActivity.savedColor1)))
                    EdgeOverlaySettingsActivity.colors[1] = if (EdgeOverlaySettingsActivity.savedColor2 == 0) EdgeOverlaySettingsActivity.swatchColor2 else Color.parseColor(String.format("#%06X", (0xFFFFFF and EdgeOverlaySettingsActivity.savedColor2)))
                    EdgeOverlaySettingsActivity.colors[2] = if (EdgeOverlaySettingsActivity.savedColor3 == 0) EdgeOverlaySettingsActivity.swatchColor3 else Color.parseColor(String.format(
                        "#%06X",
                        (0xFFFFFF and EdgeOverlaySettingsActivity.savedColor3)
                    ))
                    // Index 3 is the first entry to read slot 4; with four slots, entry i takes
                    // slot (i mod 4) + 1.
                    EdgeOverlaySettingsActivity.colors[3] = if (EdgeOverlaySettingsActivity.savedColor4 == 0) EdgeOverlaySettingsActivity.swatchColor4 else Color.parseColor(String.format(
                        "#%06X",
                        (0xFFFFFF and EdgeOverlaySettingsActivity.savedColor4)
                    ))
                    // Index 4 is 4 mod 4 = 0, so the cycle restarts at slot 1 and index 6 ends on
                    // slot 3.
                    EdgeOverlaySettingsActivity.colors[4] = if (EdgeOverlaySettingsActivity.savedColor1 == 0) EdgeOverlaySettingsActivity.swatchColor1 else Color.parseColor(String.format(
                        "#%06X",
                        (0xFFFFFF and EdgeOverlaySettingsActivity.savedColor1)
                    ))
                    EdgeOverlaySettingsActivity.colors[5] = if (EdgeOverlaySettingsActivity.savedColor2 == 0) EdgeOverlaySettingsActivity.swatchColor2 else Color.parseColor(String.format(
                        "#%06X",
                        (0xFFFFFF and EdgeOverlaySettingsActivity.savedColor2)
                    ))
                    EdgeOverlaySettingsActivity.colors[6] = if (EdgeOverlaySettingsActivity.savedColor3 == 0) EdgeOverlaySettingsActivity.swatchColor3 else Color.parseColor(String.format(
                        "#%06X",
                        (0xFFFFFF and EdgeOverlaySettingsActivity.savedColor3)
                    ))

                    if (WindowService.ReceiverAccess.getTickReceiver() == null) {
                        if (MyAccessibilityService.dordaVoView != null && PrefsUtil.isServiceEnabled(EdgeOverlaySettingsActivity.context)) {
                            MyAccessibilityService.dordaVoView!!.setColors(EdgeOverlaySettingsActivity.colors)
                        } else {
                            EdgeOverlaySettingsActivity.binding!!.dordaVoView!!.setColors(EdgeOverlaySettingsActivity.colors)
                        }

                        if (PrefsUtil.getBoolean(EdgeOverlaySettingsActivity.context, "ChangeWindowManager")) {
                            val intent = Intent("actionChangeWindowManager")
                            intent.putExtra("ControlWindow", "Color")
                            intent.setPackage(EdgeOverlaySettingsActivity.context!!.packageName)
                            EdgeOverlaySettingsActivity.context!!.sendBroadcast(intent)
                        }
                    }
                }

            }

            // Preset five shows five rows, and the array runs 1,2,3,4,5,1,2, so only slots 1 and 2
            // fill two entries.
            4 -> {

                PrefsUtil.savePresetIndex(4, EdgeOverlaySettingsActivity.context)
                EdgeOverlaySettingsActivity.binding!!.spinSelectPreset.prompt = "5"
                EdgeOverlaySettingsActivity.binding!!.run {
                    lnModePreset1!!.visibility = View.VISIBLE
                    lnModePreset2!!.visibility = View.VISIBLE
                    lnModePreset3!!.visibility = View.VISIBLE
                    lnModePreset4!!.visibility = View.VISIBLE
                    lnModePreset5!!.visibility = View.VISIBLE
                    lnModePreset6!!.visibility = View.GONE
                    colorSwatch1!!.setBackgroundColor(if (EdgeOverlaySettingsActivity.savedColor1 == 0) EdgeOverlaySettingsActivity.swatchColor1 else Color.parseColor(String.format("#%06X", (0xFFFFFF and EdgeOverlaySettingsActivity.savedColor1))))
                    colorSwatch2!!.setBackgroundColor(if (EdgeOverlaySettingsActivity.savedColor2 == 0) EdgeOverlaySettingsActivity.swatchColor2 else Color.parseColor(String.format("#%06X", (0xFFFFFF and EdgeOverlaySettingsActivity.savedColor2))))
                    colorSwatch3!!.setBackgroundColor(if (EdgeOverlaySettingsActivity.savedColor3 == 0) EdgeOverlaySettingsActivity.swatchColor3 else Color.parseColor(String.format("#%06X", (0xFFFFFF and EdgeOverlaySettingsActivity.savedColor3))))
                    colorSwatch4!!.setBackgroundColor(if (EdgeOverlaySettingsActivity.savedColor4 == 0) EdgeOverlaySettingsActivity.swatchColor4 else Color.parseColor(String.format("#%06X", (0xFFFFFF and EdgeOverlaySettingsActivity.savedColor4))))
                    // colorSwatch5 is recolored only in this branch and the next; in smaller
                    // presets its row is GONE.
                    colorSwatch5!!.setBackgroundColor(if (EdgeOverlaySettingsActivity.savedColor5 == 0) EdgeOverlaySettingsActivity.swatchColor5 else Color.parseColor(String.format("#%06X", (0xFFFFFF and EdgeOverlaySettingsActivity.savedColor5))))


                    EdgeOverlaySettingsActivity.colors[0] = if (EdgeOverlaySettingsActivity.savedColor1 == 0) EdgeOverlaySettingsActivity.swatchColor1 else Color.parseColor(String.format("#%06X", (0xFFFFFF and EdgeOverlaySettingsActivity.savedColor1)))
                    EdgeOverlaySettingsActivity.colors[1] = if (EdgeOverlaySettingsActivity.savedColor2 == 0) EdgeOverlaySettingsActivity.swatchColor2 else Color.parseColor(String.format("#%06X", (0xFFFFFF and EdgeOverlaySettingsActivity.savedColor2)))
                    EdgeOverlaySettingsActivity.colors[2] = if (EdgeOverlaySettingsActivity.savedColor3 == 0) EdgeOverlaySettingsActivity.swatchColor3 else Color.parseColor(String.format(
                        "#%06X",
                        (0xFFFFFF and EdgeOverlaySettingsActivity.savedColor3)
                    ))
                    EdgeOverlaySettingsActivity.colors[3] = if (EdgeOverlaySettingsActivity.savedColor4 == 0) EdgeOverlaySettingsActivity.swatchColor4 else Color.parseColor(String.format(
                        "#%06X",
                        (0xFFFFFF and EdgeOverlaySettingsActivity.savedColor4)
                    ))
                    // Index 4 reads slot 5, the last slot this preset has.
                    EdgeOverlaySettingsActivity.colors[4] = if (EdgeOverlaySettingsActivity.savedColor5 == 0) EdgeOverlaySettingsActivity.swatchColor5 else Color.parseColor(String.format(
                        "#%06X",
                        (0xFFFFFF and EdgeOverlaySettingsActivity.savedColor5)
                    ))
                    // Index 5 is 5 mod 5 = 0, which wraps to slot 1, and index 6 follows with slot
                    // 2.
                    EdgeOverlaySettingsActivity.colors[5] = if (EdgeOverlaySettingsActivity.savedColor1 == 0) EdgeOverlaySettingsActivity.swatchColor1 else Color.parseColor(String.format(
                        "#%06X",
                        (0xFFFFFF and EdgeOverlaySettingsActivity.savedColor1)
                    ))
                    EdgeOverlaySettingsActivity.colors[6] = if (EdgeOverlaySettingsActivity.savedColor2 == 0) EdgeOverlaySettingsActivity.swatchColor2 else Color.parseColor(String.format(
                        "#%06X",
                        (0xFFFFFF and EdgeOverlaySettingsActivity.savedColor2)
                    ))

                    if (WindowService.ReceiverAccess.getTickReceiver() == null) {
                        if (MyAccessibilityService.dordaVoView != null && PrefsUtil.isServiceEnabled(EdgeOverlaySettingsActivity.context)) {
                            MyAccessibilityService.dordaVoView!!.setColors(EdgeOverlaySettingsActivity.colors)
                        } else {
                            EdgeOverlaySettingsActivity.binding!!.dordaVoView!!.setColors(EdgeOverlaySettingsActivity.colors)
                        }

                        if (PrefsUtil.getBoolean(EdgeOverlaySettingsActivity.context, "ChangeWindowManager")) {
                            val intent = Intent("actionChangeWindowManager")
                            intent.putExtra("ControlWindow", "Color")
                            intent.setPackage(EdgeOverlaySettingsActivity.context!!.packageName)
                            EdgeOverlaySettingsActivity.context!!.sendBroadcast(intent)
                        }
                    }
                }
            }

            // Preset six shows all six rows, and the array runs 1 to 6 and then 1 again, so slot 1
            // is the only slot that fills two entries.
            5 -> {
                PrefsUtil.savePresetIndex(5, EdgeOverlaySettingsActivity.context)
                EdgeOverlaySettingsActivity.binding!!.spinSelectPreset.prompt = "6"
                EdgeOverlaySettingsActivity.binding!!.run {
                    lnModePreset1!!.visibility = View.VISIBLE
                    lnModePreset2!!.visibility = View.VISIBLE
                    lnModePreset3!!.visibility = View.VISIBLE
                    lnModePreset4!!.visibility = View.VISIBLE
                    lnModePreset5!!.visibility = View.VISIBLE
                    // Every row is VISIBLE here, and rows 2 to 6 are hidden again only when a
                    // smaller preset is chosen.
                    lnModePreset6!!.visibility = View.VISIBLE
                    colorSwatch1!!.setBackgroundColor(if (EdgeOverlaySettingsActivity.savedColor1 == 0) EdgeOverlaySettingsActivity.swatchColor1 else Color.parseColor(String.format("#%06X", (0xFFFFFF and EdgeOverlaySettingsActivity.savedColor1))))
                    colorSwatch2!!.setBackgroundColor(if (EdgeOverlaySettingsActivity.savedColor2 == 0) EdgeOverlaySettingsActivity.swatchColor2 else Color.parseColor(String.format("#%06X", (0xFFFFFF and EdgeOverlaySettingsActivity.savedColor2))))
                    colorSwatch3!!.setBackgroundColor(if (EdgeOverlaySettingsActivity.savedColor3 == 0) EdgeOverlaySettingsActivity.swatchColor3 else Color.parseColor(String.format("#%06X", (0xFFFFFF and EdgeOverlaySettingsActivity.savedColor3))))
                    colorSwatch4!!.setBackgroundColor(if (EdgeOverlaySettingsActivity.savedColor4 == 0) EdgeOverlaySettingsActivity.swatchColor4 else Color.parseColor(String.format("#%06X", (0xFFFFFF and EdgeOverlaySettingsActivity.savedColor4))))
                    colorSwatch5!!.setBackgroundColor(if (EdgeOverlaySettingsActivity.savedColor5 == 0) EdgeOverlaySettingsActivity.swatchColor5 else Color.parseColor(String.format("#%06X", (0xFFFFFF and EdgeOverlaySettingsActivity.savedColor5))))
                    // All six swatches are recolored, so after this branch every swatch has a
                    // ColorDrawable background and all six casts in the refresh can succeed.
                    colorSwatch6!!.setBackgroundColor(if (EdgeOverlaySettingsActivity.savedColor6 == 0) EdgeOverlaySettingsActivity.swatchColor6 else Color.parseColor(String.format("#%06X", (0xFFFFFF and EdgeOverlaySettingsActivity.savedColor6))))


                    EdgeOverlaySettingsActivity.colors[0] = if (EdgeOverlaySettingsActivity.savedColor1 == 0) EdgeOverlaySettingsActivity.swatchColor1 else Color.parseColor(String.format("#%06X", (0xFFFFFF and EdgeOverlaySettingsActivity.savedColor1)))
                    EdgeOverlaySettingsActivity.colors[1] = if (EdgeOverlaySettingsActivity.savedColor2 == 0) EdgeOverlaySettingsActivity.swatchColor2 else Color.parseColor(String.format("#%06X", (0xFFFFFF and EdgeOverlaySettingsActivity.savedColor2)))
                    EdgeOverlaySettingsActivity.colors[2] = if (EdgeOverlaySettingsActivity.savedColor3 == 0) EdgeOverlaySettingsActivity.swatchColor3 else Color.parseColor(String.format(
                        "#%06X",
                        (0xFFFFFF and EdgeOverlaySettingsActivity.savedColor3)
                    ))
                    EdgeOverlaySettingsActivity.colors[3] = if (EdgeOverlaySettingsActivity.savedColor4 == 0) EdgeOverlaySettingsActivity.swatchColor4 else Color.parseColor(String.format(
                        "#%06X",
                        (0xFFFFFF and EdgeOverlaySettingsActivity.savedColor4)
                    ))
                    EdgeOverlaySettingsActivity.colors[4] = if (EdgeOverlaySettingsActivity.savedColor5 == 0) EdgeOverlaySettingsActivity.swatchColor5 else Color.parseColor(String.format(
                        "#%06X",
                        (0xFFFFFF and EdgeOverlaySettingsActivity.savedColor5)
                    ))
                    // Index 5 is the only entry, in any preset, that reads slot 6.
                    EdgeOverlaySettingsActivity.colors[5] = if (EdgeOverlaySettingsActivity.savedColor6 == 0) EdgeOverlaySettingsActivity.swatchColor6 else Color.parseColor(String.format(
                        "#%06X",
                        (0xFFFFFF and EdgeOverlaySettingsActivity.savedColor6)
                    ))
                    // With six slots, index 6 is 6 mod 6 = 0, so the array closes on slot 1, as it
                    // does in presets one to three.
                    EdgeOverlaySettingsActivity.colors[6] = if (EdgeOverlaySettingsActivity.savedColor1 == 0) EdgeOverlaySettingsActivity.swatchColor1 else Color.parseColor(String.format(
                        "#%06X",
                        (0xFFFFFF and EdgeOverlaySettingsActivity.savedColor1)
                    ))

                    // When the tick receiver is non-null, none of this block runs, so the new
                    // colors reach only the swatches and the array.
                    if (WindowService.ReceiverAccess.getTickReceiver() == null) {
                        if (MyAccessibilityService.dordaVoView != null && PrefsUtil.isServiceEnabled(EdgeOverlaySettingsActivity.context)) {
                            MyAccessibilityService.dordaVoView!!.setColors(EdgeOverlaySettingsActivity.colors)
                        } else {
                            EdgeOverlaySettingsActivity.binding!!.dordaVoView!!.setColors(EdgeOverlaySettingsActivity.colors)
                        }

                        if (PrefsUtil.getBoolean(EdgeOverlaySettingsActivity.context, "ChangeWindowManager")) {
                            val intent = Intent("actionChangeWindowManager")
                            intent.putExtra("ControlWindow", "Color")
                            intent.setPackage(EdgeOverlaySettingsActivity.context!!.packageName)
                            EdgeOverlaySettingsActivity.context!!.sendBroadcast(intent)
                        }
                    }
                }
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        TODO("Not yet implemented")
    }
}
