/*
 * Handles a selection in an AdapterView whose position p sets how many edge colors are used: p +
 * 1, from one to six. Each selection first reloads the six stored colors and the six colors the
 * preview swatches show, all kept in static members of EdgeOverlaySettingsActivity. It then shows
 * the matching number of color rows, repaints their previews and fills the seven-slot myColors
 * array by cycling through the chosen colors. When WindowService has no instance, the array is
 * handed to one overlay view and a broadcast inside the package may follow. All state is shared
 * and static, so the reload has to run before the per-position branch.
 */
package ads

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.AdapterView
import androidx.core.graphics.toColorInt
import com.rensavex.WindowService
import com.rensavex.dordavo.MyAccessibilityService
import com.rensavex.dordavo.activities.EdgeOverlaySettingsActivity
import kb.SettingsStore

/**
 * Holds no state of its own. Everything it reads or changes lives in EdgeOverlaySettingsActivity's
 * companion, SettingsStore, WindowService and MyAccessibilityService. It depends on the activity
 * having set its binding, its getA() context and the getIsColorSelected() holder, because those
 * are dereferenced with !! throughout.
 */
class PresetSpinnerListener : android.widget.AdapterView.OnItemSelectedListener {


    /**
     * Works in three phases: reload the colors, branch on position to lay out rows and build
     * myColors, then push myColors to a view. A position outside 0..5 runs only the reload,
     * because the when has no else branch. The branches absorb different failures. Position 0
     * catches any Exception, but only around its layout steps. Positions 2, 3 and 5 catch only
     * NullPointerException, around their whole body. Positions 1 and 4 catch nothing, so a null
     * there escapes to the caller.
     */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

        // Reload the stored colors and remember the colors currently shown in the previews
        try {

            // Pair N of this block loads stored color N into mColorN under key "cN" and saves the
            // current background of colorPreviewN as previewColorN. previewColorN is the fallback
            // used whenever mColorN is 0. The swatches are read before the branch below repaints
            // them, so the fallback is the color the swatch showed before this selection.
            EdgeOverlaySettingsActivity.setMColor(SettingsStore.getColor1("c1", EdgeOverlaySettingsActivity.Companion.getA()))
            // The cast requires the swatch background to be a ColorDrawable. If it is not, or the
            // binding or a preview is null, the empty catch swallows the exception and skips every
            // later pair in this block. Those members then keep the values left by earlier calls.
            EdgeOverlaySettingsActivity.setPreviewColor((EdgeOverlaySettingsActivity.getBinding()!!.colorPreview1!!.background as ColorDrawable).color)

            // Colors 2 to 6 follow the same load-then-read pattern. All six are reloaded on every
            // selection, including those whose rows the branch below hides.
            EdgeOverlaySettingsActivity.setMColor2(SettingsStore.getColor2("c2", EdgeOverlaySettingsActivity.Companion.getA()))
            EdgeOverlaySettingsActivity.setPreviewColor2((EdgeOverlaySettingsActivity.getBinding()!!.colorPreview2!!.background as ColorDrawable).color)

            EdgeOverlaySettingsActivity.setMColor3(SettingsStore.getColor3("c3", EdgeOverlaySettingsActivity.Companion.getA()))
            EdgeOverlaySettingsActivity.setPreviewColor3((EdgeOverlaySettingsActivity.getBinding()!!.colorPreview3!!.background as ColorDrawable).color)


            EdgeOverlaySettingsActivity.setMColor4(SettingsStore.getColor4("c4", EdgeOverlaySettingsActivity.Companion.getA()))
            EdgeOverlaySettingsActivity.setPreviewColor4((EdgeOverlaySettingsActivity.getBinding()!!.colorPreview4!!.background as ColorDrawable).color)


            EdgeOverlaySettingsActivity.setMColor5(SettingsStore.getColor5("c5", EdgeOverlaySettingsActivity.Companion.getA()))
            EdgeOverlaySettingsActivity.setPreviewColor5((EdgeOverlaySettingsActivity.getBinding()!!.colorPreview5!!.background as ColorDrawable).color)


            EdgeOverlaySettingsActivity.setMColor6(SettingsStore.getColor6("c6", EdgeOverlaySettingsActivity.Companion.getA()))
            // Pair 6 runs last, so any earlier failure in this block leaves mColor6 and
            // previewColor6 holding values from a previous call.
            EdgeOverlaySettingsActivity.setPreviewColor6((EdgeOverlaySettingsActivity.getBinding()!!.colorPreview6!!.background as ColorDrawable).color)

        } catch (e: Exception) {

        }


        // Every branch repeats one scheme with N = position + 1. It stores the position, sets the
        // prompt to N as text, shows rows 1..N and sets the rest to GONE, and repaints previews
        // 1..N. It then sets myColors[i] to color (i mod N) + 1 for each i from 0 to 6.
        when (position) {

            0 -> {
                try {

                    // The position is persisted under "spinner" before any view is touched, so the
                    // choice is already stored if a later step in this try throws.
                    SettingsStore.putInt("spinner", 0, EdgeOverlaySettingsActivity.Companion.getA())



                    // The prompt text is the count of colors in use, so position 0 gives "1" and
                    // position 5 gives "6".
                    EdgeOverlaySettingsActivity.getIsColorSelected()!!.prompt = "1"

                    // Only row 1 stays visible. GONE rows take no layout space and keep whatever
                    // their previews last showed.
                    EdgeOverlaySettingsActivity.getBinding()!!.colorRow1!!.visibility = View.VISIBLE
                    EdgeOverlaySettingsActivity.getBinding()!!.colorRow2!!.visibility = View.GONE
                    EdgeOverlaySettingsActivity.getBinding()!!.colorRow3!!.visibility = View.GONE
                    EdgeOverlaySettingsActivity.getBinding()!!.colorRow4!!.visibility = View.GONE
                    EdgeOverlaySettingsActivity.getBinding()!!.colorRow5!!.visibility = View.GONE
                    EdgeOverlaySettingsActivity.getBinding()!!.colorRow6!!.visibility = View.GONE


                    // Every color below is resolved the same way. A stored value of exactly 0
                    // means "use the swatch's own color". Any other value has its low 24 bits
                    // formatted as six hex digits and parsed back. Example: mColor 0x80FF8800
                    // masks to 0xFF8800, formats as "FF8800" and parses from "#FF8800" to
                    // 0xFFFF8800. Stored alpha is therefore dropped, and this path always yields
                    // an opaque color.
                    EdgeOverlaySettingsActivity.getBinding()!!
                            .colorPreview1!!.setBackgroundColor(if (EdgeOverlaySettingsActivity.getMColor() == 0) {
                                EdgeOverlaySettingsActivity.getPreviewColor()
                            } else {
                                // Opaque black stored as 0xFF000000 is not 0, so it takes this
                                // path and comes out as "#000000". Only the int 0 itself falls
                                // back to the preview color.
                                var s = String.format("%06X", 0xFFFFFF and EdgeOverlaySettingsActivity.getMColor())
                                android.graphics.Color.parseColor("#$s")
                            })


                } catch (e: Exception) {
                    // Only the layout steps above are guarded. The myColors writes and the push
                    // that follow run outside this try, so a failure in them reaches the caller.
                    e.printStackTrace()
                }

                // With one color, every slot gets color 1, because i mod 1 is 0 for each index
                // from 0 to 6.
                EdgeOverlaySettingsActivity.myColors[0] = if (EdgeOverlaySettingsActivity.getMColor() == 0) {
                    EdgeOverlaySettingsActivity.getPreviewColor()
                } else {
                    "#${String.format("%06X", 0xFFFFFF and EdgeOverlaySettingsActivity.getMColor())}".toColorInt()
                }

                EdgeOverlaySettingsActivity.myColors[1] = if (EdgeOverlaySettingsActivity.getMColor() == 0) {
                    EdgeOverlaySettingsActivity.getPreviewColor()
                } else {
                    "#${String.format("%06X", 0xFFFFFF and EdgeOverlaySettingsActivity.getMColor())}".toColorInt()
                }

                EdgeOverlaySettingsActivity.myColors[2] = if (EdgeOverlaySettingsActivity.getMColor() == 0) {
                    EdgeOverlaySettingsActivity.getPreviewColor()
                } else {
                    "#${String.format("%06X", 0xFFFFFF and EdgeOverlaySettingsActivity.getMColor())}".toColorInt()
                }

                EdgeOverlaySettingsActivity.myColors[3] = if (EdgeOverlaySettingsActivity.getMColor() == 0) {
                    EdgeOverlaySettingsActivity.getPreviewColor()
                } else {
                    "#${String.format("%06X", 0xFFFFFF and EdgeOverlaySettingsActivity.getMColor())}".toColorInt()
                }

                EdgeOverlaySettingsActivity.myColors[4] = if (EdgeOverlaySettingsActivity.getMColor() == 0) {
                    EdgeOverlaySettingsActivity.getPreviewColor()
                } else {
                    "#${String.format("%06X", 0xFFFFFF and EdgeOverlaySettingsActivity.getMColor())}".toColorInt()
                }

                EdgeOverlaySettingsActivity.myColors[5] = if (EdgeOverlaySettingsActivity.getMColor() == 0) {
                    EdgeOverlaySettingsActivity.getPreviewColor()
                } else {
                    "#${String.format("%06X", 0xFFFFFF and EdgeOverlaySettingsActivity.getMColor())}".toColorInt()
                }

                // Every branch writes index 6, so myColors must have at least seven elements or
                // this assignment throws ArrayIndexOutOfBoundsException.
                EdgeOverlaySettingsActivity.myColors[6] = if (EdgeOverlaySettingsActivity.getMColor() == 0) {
                    EdgeOverlaySettingsActivity.getPreviewColor()
                } else {
                    "#${String.format("%06X", 0xFFFFFF and EdgeOverlaySettingsActivity.getMColor())}".toColorInt()
                }


                // Colors are pushed to a view only while WindowService has no instance. Otherwise
                // this selection only updates the previews and myColors. When there is no
                // instance, the accessibility service's edge view gets the colors if it exists and
                // "accessibility_broadcast" is on. If not, the dordaVoView in the activity's
                // binding gets them.
                if (WindowService.getInstance() == null) {

                    if (MyAccessibilityService.getEdgeView() != null && SettingsStore.getBoolean("accessibility_broadcast", EdgeOverlaySettingsActivity.getA())) {
                        MyAccessibilityService.getEdgeView()!!.setColors(EdgeOverlaySettingsActivity.myColors)

                    } else {
                        // The activity's own dordaVoView gets the colors in two cases: when
                        // the accessibility edge view is absent, or when "accessibility_broadcast"
                        // is off.
                        EdgeOverlaySettingsActivity.getBinding()!!.dordaVoView!!.setColors(EdgeOverlaySettingsActivity.myColors)
                    }

                    // The broadcast is sent only inside the no-instance branch, so nothing is
                    // broadcast while WindowService has an instance. It does not depend on which
                    // of the two views received the colors.
                    if (SettingsStore.getFlag("ChangeWindowManager", EdgeOverlaySettingsActivity.getA())) {
                        // The action "actionChangeWindowManager" marks this as a window-manager
                        // notice for receivers that filter on it.
                        val intent = Intent("actionChangeWindowManager")

                        // The "ControlWindow" extra set to "Color" is the only payload. The colors
                        // themselves are not in the intent, so a receiver has to read them from
                        // elsewhere.
                        intent.putExtra("ControlWindow", "Color")
                        // Setting the package limits delivery to receivers inside this app. getA()
                        // must be non-null here, and in position 0 this runs outside the try, so a
                        // null escapes.
                        intent.`package` = EdgeOverlaySettingsActivity.getA()!!.packageName

                        EdgeOverlaySettingsActivity.getA()!!.sendBroadcast(intent)
                    }

                }
            }
            // Two colors: rows 1 and 2 are shown, and myColors alternates to c1,c2,c1,c2,c1,c2,c1.
            // This branch has no try, so a null binding, prompt holder, preview or context throws
            // out of onItemSelected.
            1 -> {

                // Saved first as in position 0. If a later !! fails, the stored position is
                // already 1 even though the rows were not updated.
                SettingsStore.putInt("spinner", 1, EdgeOverlaySettingsActivity.Companion.getA())



                EdgeOverlaySettingsActivity.getIsColorSelected()!!.prompt = "2"

                EdgeOverlaySettingsActivity.getBinding()!!.colorRow1!!.visibility = View.VISIBLE

                EdgeOverlaySettingsActivity.getBinding()!!.colorRow2!!.visibility = View.VISIBLE
                EdgeOverlaySettingsActivity.getBinding()!!.colorRow3!!.visibility = View.GONE
                EdgeOverlaySettingsActivity.getBinding()!!.colorRow4!!.visibility = View.GONE
                EdgeOverlaySettingsActivity.getBinding()!!.colorRow5!!.visibility = View.GONE
                EdgeOverlaySettingsActivity.getBinding()!!.colorRow6!!.visibility = View.GONE


                // Only previews 1 and 2 are repainted. Previews 3 to 6 keep their old backgrounds
                // while their rows are GONE, and those backgrounds are what the next reload reads.
                EdgeOverlaySettingsActivity.getBinding()!!
                        .colorPreview1!!.setBackgroundColor(if (EdgeOverlaySettingsActivity.getMColor() == 0) {
                            EdgeOverlaySettingsActivity.getPreviewColor()
                        } else {
                            "#${String.format("%06X", 0xFFFFFF and EdgeOverlaySettingsActivity.getMColor())}".toColorInt()
                        })

                EdgeOverlaySettingsActivity.getBinding()!!
                        .colorPreview2!!.setBackgroundColor(if (EdgeOverlaySettingsActivity.getMColor2() == 0) {
                            EdgeOverlaySettingsActivity.getPreviewColor2()
                        } else {
                            "#${String.format("%06X", 0xFFFFFF and EdgeOverlaySettingsActivity.getMColor2())}".toColorInt()
                        })


                EdgeOverlaySettingsActivity.myColors[0] = if (EdgeOverlaySettingsActivity.getMColor() == 0) {
                    EdgeOverlaySettingsActivity.getPreviewColor()
                } else {
                    "#${String.format("%06X", 0xFFFFFF and EdgeOverlaySettingsActivity.getMColor())}".toColorInt()
                }

                // Odd slots take color 2 and even slots take color 1, since i mod 2 picks the
                // color.
                EdgeOverlaySettingsActivity.myColors[1] = if (EdgeOverlaySettingsActivity.getMColor2() == 0) {
                    EdgeOverlaySettingsActivity.getPreviewColor2()
                } else {
                    "#${String.format("%06X", 0xFFFFFF and EdgeOverlaySettingsActivity.getMColor2())}".toColorInt()

                }


                EdgeOverlaySettingsActivity.myColors[2] = if (EdgeOverlaySettingsActivity.getMColor() == 0) {
                    EdgeOverlaySettingsActivity.getPreviewColor()
                } else {
                    "#${String.format("%06X", 0xFFFFFF and EdgeOverlaySettingsActivity.getMColor())}".toColorInt()
                }

                EdgeOverlaySettingsActivity.myColors[3] = if (EdgeOverlaySettingsActivity.getMColor2() == 0) {
                    EdgeOverlaySettingsActivity.getPreviewColor2()
                } else {
                    "#${String.format("%06X", 0xFFFFFF and EdgeOverlaySettingsActivity.getMColor2())}".toColorInt()

                }

                EdgeOverlaySettingsActivity.myColors[4] = if (EdgeOverlaySettingsActivity.getMColor() == 0) {
                    EdgeOverlaySettingsActivity.getPreviewColor()
                } else {
                    "#${String.format("%06X", 0xFFFFFF and EdgeOverlaySettingsActivity.getMColor())}".toColorInt()
                }

                EdgeOverlaySettingsActivity.myColors[5] = if (EdgeOverlaySettingsActivity.getMColor2() == 0) {
                    EdgeOverlaySettingsActivity.getPreviewColor2()
                } else {
                    "#${String.format("%06X", 0xFFFFFF and EdgeOverlaySettingsActivity.getMColor2())}".toColorInt()

                }


                // 6 mod 2 is 0, so the last slot gets color 1, the same as slot 0.
                EdgeOverlaySettingsActivity.myColors[6] = if (EdgeOverlaySettingsActivity.getMColor() == 0) {
                    EdgeOverlaySettingsActivity.getPreviewColor()
                } else {
                    "#${String.format("%06X", 0xFFFFFF and EdgeOverlaySettingsActivity.getMColor())}".toColorInt()
                }


                if (WindowService.getInstance() == null) {

                    if (MyAccessibilityService.getEdgeView() != null && SettingsStore.getBoolean("accessibility_broadcast", EdgeOverlaySettingsActivity.getA())) {
                        MyAccessibilityService.getEdgeView()!!.setColors(EdgeOverlaySettingsActivity.myColors)

                    } else {
                        EdgeOverlaySettingsActivity.getBinding()!!.dordaVoView!!.setColors(EdgeOverlaySettingsActivity.myColors)
                    }

                    // All six branches end with an identical copy of this broadcast. A change to
                    // its action, extra or condition must be made in every copy to keep the
                    // positions consistent.
                    if (SettingsStore.getFlag("ChangeWindowManager", EdgeOverlaySettingsActivity.getA())) {
                        val intent = Intent("actionChangeWindowManager")

                        intent.putExtra("ControlWindow", "Color")
                        intent.`package` = EdgeOverlaySettingsActivity.getA()!!.packageName

                        EdgeOverlaySettingsActivity.getA()!!.sendBroadcast(intent)
                    }

                }

            }
            // Three colors. This when branch is a try expression whose catch takes only
            // NullPointerException. A null binding, prompt holder, preview, view or context ends
            // the branch silently at that step, and the steps already done stay in effect. Other
            // exception types are not caught here.
            2 -> try {

                // Persisted before the layout, so even when the NullPointerException catch ends
                // the branch early, the stored position is 2.
                SettingsStore.putInt("spinner", 2, EdgeOverlaySettingsActivity.Companion.getA())



                EdgeOverlaySettingsActivity.getIsColorSelected()!!.prompt = "3"

                EdgeOverlaySettingsActivity.getBinding()!!.colorRow1!!.visibility = View.VISIBLE

                EdgeOverlaySettingsActivity.getBinding()!!.colorRow2!!.visibility = View.VISIBLE
                // Rows 1 to 3 are visible and rows 4 to 6 are GONE.
                EdgeOverlaySettingsActivity.getBinding()!!.colorRow3!!.visibility = View.VISIBLE

                EdgeOverlaySettingsActivity.getBinding()!!.colorRow4!!.visibility = View.GONE

                EdgeOverlaySettingsActivity.getBinding()!!.colorRow5!!.visibility = View.GONE
                EdgeOverlaySettingsActivity.getBinding()!!.colorRow6!!.visibility = View.GONE

                EdgeOverlaySettingsActivity.getBinding()!!
                        .colorPreview1!!.setBackgroundColor(if (EdgeOverlaySettingsActivity.getMColor() == 0) {
                            EdgeOverlaySettingsActivity.getPreviewColor()
                        } else {
                            // This branch mixes Color.parseColor with toColorInt below. Both parse
                            // the same "#RRGGBB" string and give the same int.
                            var s = String.format("%06X", 0xFFFFFF and EdgeOverlaySettingsActivity.getMColor())
                            android.graphics.Color.parseColor("#$s")
                        })

                EdgeOverlaySettingsActivity.getBinding()!!
                        .colorPreview2!!.setBackgroundColor(if (EdgeOverlaySettingsActivity.getMColor2() == 0) {
                            EdgeOverlaySettingsActivity.getPreviewColor2()
                        } else {
                            var s = String.format("%06X", 0xFFFFFF and EdgeOverlaySettingsActivity.getMColor2())
                            android.graphics.Color.parseColor("#$s")
                        })



                EdgeOverlaySettingsActivity.getBinding()!!
                        .colorPreview3!!.setBackgroundColor(if (EdgeOverlaySettingsActivity.getMColor3() == 0) {
                            EdgeOverlaySettingsActivity.getPreviewColor3()
                        } else {
                            var s = String.format("%06X", 0xFFFFFF and EdgeOverlaySettingsActivity.getMColor3())
                            android.graphics.Color.parseColor("#$s")
                        })


                // With a period of three, slots 0 to 6 get c1,c2,c3,c1,c2,c3,c1.
                EdgeOverlaySettingsActivity.myColors[0] = if (EdgeOverlaySettingsActivity.getMColor() == 0) {
                    EdgeOverlaySettingsActivity.getPreviewColor()
                } else {
                    "#${String.format("%06X", 0xFFFFFF and EdgeOverlaySettingsActivity.getMColor())}".toColorInt()
                }

                EdgeOverlaySettingsActivity.myColors[1] = if (EdgeOverlaySettingsActivity.getMColor2() == 0) {
                    EdgeOverlaySettingsActivity.getPreviewColor2()
                } else {
                    "#${String.format("%06X", 0xFFFFFF and EdgeOverlaySettingsActivity.getMColor2())}".toColorInt()

                }


                // Slot 2 is the first place mColor3 reaches myColors. In positions 0 and 1 it was
                // reloaded but never used.
                EdgeOverlaySettingsActivity.myColors[2] = if (EdgeOverlaySettingsActivity.getMColor3() == 0) {
                    EdgeOverlaySettingsActivity.getPreviewColor3()
                } else {
                    "#${String.format("%06X", 0xFFFFFF and EdgeOverlaySettingsActivity.getMColor3())}".toColorInt()
                }

                EdgeOverlaySettingsActivity.myColors[3] = if (EdgeOverlaySettingsActivity.getMColor() == 0) {
                    EdgeOverlaySettingsActivity.getPreviewColor()
                } else {
                    "#${String.format("%06X", 0xFFFFFF and EdgeOverlaySettingsActivity.getMColor())}".toColorInt()
                }

                EdgeOverlaySettingsActivity.myColors[4] = if (EdgeOverlaySettingsActivity.getMColor2() == 0) {
                    EdgeOverlaySettingsActivity.getPreviewColor2()
                } else {
                    "#${String.format("%06X", 0xFFFFFF and EdgeOverlaySettingsActivity.getMColor2())}".toColorInt()

                }


                EdgeOverlaySettingsActivity.myColors[5] = if (EdgeOverlaySettingsActivity.getMColor3() == 0) {
                    EdgeOverlaySettingsActivity.getPreviewColor3()
                } else {
                    "#${String.format("%06X", 0xFFFFFF and EdgeOverlaySettingsActivity.getMColor3())}".toColorInt()
                }

                EdgeOverlaySettingsActivity.myColors[6] = if (EdgeOverlaySettingsActivity.getMColor() == 0) {
                    EdgeOverlaySettingsActivity.getPreviewColor()
                } else {
                    "#${String.format("%06X", 0xFFFFFF and EdgeOverlaySettingsActivity.getMColor())}".toColorInt()
                }


                // If the NullPointerException comes from the dordaVoView call, the broadcast that
                // follows is skipped too, because the catch covers the whole branch.
                if (WindowService.getInstance() == null) {

                    if (MyAccessibilityService.getEdgeView() != null && SettingsStore.getBoolean("accessibility_broadcast", EdgeOverlaySettingsActivity.getA())) {
                        MyAccessibilityService.getEdgeView()!!.setColors(EdgeOverlaySettingsActivity.myColors)

                    } else {
                        EdgeOverlaySettingsActivity.getBinding()!!.dordaVoView!!.setColors(EdgeOverlaySettingsActivity.myColors)
                    }

                    if (SettingsStore.getFlag("ChangeWindowManager", EdgeOverlaySettingsActivity.getA())) {
                        val intent = Intent("actionChangeWindowManager")

                        intent.putExtra("ControlWindow", "Color")
                        intent.`package` = EdgeOverlaySettingsActivity.getA()!!.packageName

                        EdgeOverlaySettingsActivity.getA()!!.sendBroadcast(intent)
                    }

                }


            } catch (e: NullPointerException) {

            }
            // Four colors, with the same NullPointerException-only catch as position 2. A failing
            // step leaves earlier steps, such as the saved position and rows already shown, in
            // place.
            3 -> try {

                SettingsStore.putInt("spinner", 3, EdgeOverlaySettingsActivity.Companion.getA())



                EdgeOverlaySettingsActivity.getIsColorSelected()!!.prompt = "4"

                EdgeOverlaySettingsActivity.getBinding()!!.colorRow1!!.visibility = View.VISIBLE

                EdgeOverlaySettingsActivity.getBinding()!!.colorRow2!!.visibility = View.VISIBLE
                EdgeOverlaySettingsActivity.getBinding()!!.colorRow3!!.visibility = View.VISIBLE

                // Row 4 becomes visible here. Rows 5 and 6 stay GONE.
                EdgeOverlaySettingsActivity.getBinding()!!.colorRow4!!.visibility = View.VISIBLE

                EdgeOverlaySettingsActivity.getBinding()!!.colorRow5!!.visibility = View.GONE
                EdgeOverlaySettingsActivity.getBinding()!!.colorRow6!!.visibility = View.GONE

                EdgeOverlaySettingsActivity.getBinding()!!
                        .colorPreview1!!.setBackgroundColor(if (EdgeOverlaySettingsActivity.getMColor() == 0) {
                            EdgeOverlaySettingsActivity.getPreviewColor()
                        } else {
                            var s = String.format("%06X", 0xFFFFFF and EdgeOverlaySettingsActivity.getMColor())
                            android.graphics.Color.parseColor("#$s")
                        })

                EdgeOverlaySettingsActivity.getBinding()!!
                        .colorPreview2!!.setBackgroundColor(if (EdgeOverlaySettingsActivity.getMColor2() == 0) {
                            EdgeOverlaySettingsActivity.getPreviewColor2()
                        } else {
                            var s = String.format("%06X", 0xFFFFFF and EdgeOverlaySettingsActivity.getMColor2())
                            android.graphics.Color.parseColor("#$s")
                        })



                EdgeOverlaySettingsActivity.getBinding()!!
                        .colorPreview3!!.setBackgroundColor(if (EdgeOverlaySettingsActivity.getMColor3() == 0) {
                            EdgeOverlaySettingsActivity.getPreviewColor3()
                        } else {
                            var s = String.format("%06X", 0xFFFFFF and EdgeOverlaySettingsActivity.getMColor3())
                            android.graphics.Color.parseColor("#$s")
                        })


                // Preview 4 is repainted from mColor4, or from its own previous background when
                // mColor4 is 0.
                EdgeOverlaySettingsActivity.getBinding()!!
                        .colorPreview4!!.setBackgroundColor(if (EdgeOverlaySettingsActivity.getMColor4() == 0) {
                            EdgeOverlaySettingsActivity.getPreviewColor4()
                        } else {
                            var s = String.format("%06X", 0xFFFFFF and EdgeOverlaySettingsActivity.getMColor4())
                            android.graphics.Color.parseColor("#$s")
                        })


                // With N = 4 the cycle is c1,c2,c3,c4,c1,c2,c3, so slot 6 gets color 3 rather than
                // color 1 as with three colors.
                EdgeOverlaySettingsActivity.myColors[0] = if (EdgeOverlaySettingsActivity.getMColor() == 0) {
                    EdgeOverlaySettingsActivity.getPreviewColor()
                } else {
                    "#${String.format("%06X", 0xFFFFFF and EdgeOverlaySettingsActivity.getMColor())}".toColorInt()
                }

                EdgeOverlaySettingsActivity.myColors[1] = if (EdgeOverlaySettingsActivity.getMColor2() == 0) {
                    EdgeOverlaySettingsActivity.getPreviewColor2()
                } else {
                    "#${String.format("%06X", 0xFFFFFF and EdgeOverlaySettingsActivity.getMColor2())}".toColorInt()

                }


                EdgeOverlaySettingsActivity.myColors[2] = if (EdgeOverlaySettingsActivity.getMColor3() == 0) {
                    EdgeOverlaySettingsActivity.getPreviewColor3()
                } else {
                    "#${String.format("%06X", 0xFFFFFF and EdgeOverlaySettingsActivity.getMColor3())}".toColorInt()
                }

                EdgeOverlaySettingsActivity.myColors[3] = if (EdgeOverlaySettingsActivity.getMColor4() == 0) {
                    EdgeOverlaySettingsActivity.getPreviewColor4()
                } else {
                    "#${String.format("%06X", 0xFFFFFF and EdgeOverlaySettingsActivity.getMColor4())}".toColorInt()
                }

                EdgeOverlaySettingsActivity.myColors[4] = if (EdgeOverlaySettingsActivity.getMColor() == 0) {
                    EdgeOverlaySettingsActivity.getPreviewColor()
                } else {
                    "#${String.format("%06X", 0xFFFFFF and EdgeOverlaySettingsActivity.getMColor())}".toColorInt()

                }

                EdgeOverlaySettingsActivity.myColors[5] = if (EdgeOverlaySettingsActivity.getMColor2() == 0) {
                    EdgeOverlaySettingsActivity.getPreviewColor2()
                } else {
                    "#${String.format("%06X", 0xFFFFFF and EdgeOverlaySettingsActivity.getMColor2())}".toColorInt()
                }

                // 6 mod 4 is 2, which picks the third chosen color for the last slot.
                EdgeOverlaySettingsActivity.myColors[6] = if (EdgeOverlaySettingsActivity.getMColor3() == 0) {
                    EdgeOverlaySettingsActivity.getPreviewColor3()
                } else {
                    "#${String.format("%06X", 0xFFFFFF and EdgeOverlaySettingsActivity.getMColor3())}".toColorInt()
                }


                if (WindowService.getInstance() == null) {

                    if (MyAccessibilityService.getEdgeView() != null && SettingsStore.getBoolean("accessibility_broadcast", EdgeOverlaySettingsActivity.getA())) {
                        MyAccessibilityService.getEdgeView()!!.setColors(EdgeOverlaySettingsActivity.myColors)

                    } else {
                        EdgeOverlaySettingsActivity.getBinding()!!.dordaVoView!!.setColors(EdgeOverlaySettingsActivity.myColors)
                    }

                    if (SettingsStore.getFlag("ChangeWindowManager", EdgeOverlaySettingsActivity.getA())) {
                        val intent = Intent("actionChangeWindowManager")

                        intent.putExtra("ControlWindow", "Color")
                        intent.`package` = EdgeOverlaySettingsActivity.getA()!!.packageName

                        EdgeOverlaySettingsActivity.getA()!!.sendBroadcast(intent)
                    }

                }


            } catch (e: NullPointerException) {

            }
            // Five colors. Like position 1 this branch has no try, so any null among the !!
            // accesses is thrown to the caller after the position has already been saved.
            4 -> {

                SettingsStore.putInt("spinner", 4, EdgeOverlaySettingsActivity.Companion.getA())

                EdgeOverlaySettingsActivity.getIsColorSelected()!!.prompt = "5"

                EdgeOverlaySettingsActivity.getBinding()!!.colorRow1!!.visibility = View.VISIBLE

                EdgeOverlaySettingsActivity.getBinding()!!.colorRow2!!.visibility = View.VISIBLE
                EdgeOverlaySettingsActivity.getBinding()!!.colorRow3!!.visibility = View.VISIBLE

                EdgeOverlaySettingsActivity.getBinding()!!.colorRow4!!.visibility = View.VISIBLE

                EdgeOverlaySettingsActivity.getBinding()!!.colorRow5!!.visibility = View.VISIBLE
                // Only row 6 is hidden when five colors are chosen.
                EdgeOverlaySettingsActivity.getBinding()!!.colorRow6!!.visibility = View.GONE

                EdgeOverlaySettingsActivity.getBinding()!!
                        .colorPreview1!!.setBackgroundColor(if (EdgeOverlaySettingsActivity.getMColor() == 0) {
                            EdgeOverlaySettingsActivity.getPreviewColor()

                        } else {
                            "#${String.format("%06X", 0xFFFFFF and EdgeOverlaySettingsActivity.getMColor())}".toColorInt()
                        })

                EdgeOverlaySettingsActivity.getBinding()!!
                        .colorPreview2!!.setBackgroundColor(if (EdgeOverlaySettingsActivity.getMColor2() == 0) {
                            EdgeOverlaySettingsActivity.getPreviewColor2()
                        } else {
                            "#${String.format("%06X", 0xFFFFFF and EdgeOverlaySettingsActivity.getMColor2())}".toColorInt()

                        })



                EdgeOverlaySettingsActivity.getBinding()!!
                        .colorPreview3!!.setBackgroundColor(if (EdgeOverlaySettingsActivity.getMColor3() == 0) {
                            EdgeOverlaySettingsActivity.getPreviewColor3()
                        } else {
                            "#${String.format("%06X", 0xFFFFFF and EdgeOverlaySettingsActivity.getMColor3())}".toColorInt()

                        })


                EdgeOverlaySettingsActivity.getBinding()!!
                        .colorPreview4!!.setBackgroundColor(if (EdgeOverlaySettingsActivity.getMColor4() == 0) {
                            EdgeOverlaySettingsActivity.getPreviewColor4()
                        } else {
                            "#${String.format("%06X", 0xFFFFFF and EdgeOverlaySettingsActivity.getMColor4())}".toColorInt()
                        })


                // Preview 5 is repainted only in this branch and in position 5. Under lower
                // positions it keeps earlier backgrounds.
                EdgeOverlaySettingsActivity.getBinding()!!
                        .colorPreview5!!.setBackgroundColor(if (EdgeOverlaySettingsActivity.getMColor5() == 0) {
                            EdgeOverlaySettingsActivity.getPreviewColor5()
                        } else {
                            "#${String.format("%06X", 0xFFFFFF and EdgeOverlaySettingsActivity.getMColor5())}".toColorInt()
                        })


                // The five-color cycle is c1 to c5 in slots 0 to 4, then c1 and c2 in slots 5 and
                // 6.
                EdgeOverlaySettingsActivity.myColors[0] = if (EdgeOverlaySettingsActivity.getMColor() == 0) {
                    EdgeOverlaySettingsActivity.getPreviewColor()
                } else {
                    "#${String.format("%06X", 0xFFFFFF and EdgeOverlaySettingsActivity.getMColor())}".toColorInt()
                }

                EdgeOverlaySettingsActivity.myColors[1] = if (EdgeOverlaySettingsActivity.getMColor2() == 0) {
                    EdgeOverlaySettingsActivity.getPreviewColor2()
                } else {
                    "#${String.format("%06X", 0xFFFFFF and EdgeOverlaySettingsActivity.getMColor2())}".toColorInt()

                }


                EdgeOverlaySettingsActivity.myColors[2] = if (EdgeOverlaySettingsActivity.getMColor3() == 0) {
                    EdgeOverlaySettingsActivity.getPreviewColor3()
                } else {
                    "#${String.format("%06X", 0xFFFFFF and EdgeOverlaySettingsActivity.getMColor3())}".toColorInt()
                }

                EdgeOverlaySettingsActivity.myColors[3] = if (EdgeOverlaySettingsActivity.getMColor4() == 0) {
                    EdgeOverlaySettingsActivity.getPreviewColor4()
                } else {
                    "#${String.format("%06X", 0xFFFFFF and EdgeOverlaySettingsActivity.getMColor4())}".toColorInt()
                }

                EdgeOverlaySettingsActivity.myColors[4] = if (EdgeOverlaySettingsActivity.getMColor5() == 0) {
                    EdgeOverlaySettingsActivity.getPreviewColor5()
                } else {
                    "#${String.format("%06X", 0xFFFFFF and EdgeOverlaySettingsActivity.getMColor5())}".toColorInt()
                }

                // 5 mod 5 is 0, so slot 5 restarts the cycle at color 1.
                EdgeOverlaySettingsActivity.myColors[5] = if (EdgeOverlaySettingsActivity.getMColor() == 0) {
                    EdgeOverlaySettingsActivity.getPreviewColor()
                } else {
                    "#${String.format("%06X", 0xFFFFFF and EdgeOverlaySettingsActivity.getMColor())}".toColorInt()

                }

                // 6 mod 5 is 1, so the last slot gets color 2.
                EdgeOverlaySettingsActivity.myColors[6] = if (EdgeOverlaySettingsActivity.getMColor2() == 0) {
                    EdgeOverlaySettingsActivity.getPreviewColor2()
                } else {
                    "#${String.format("%06X", 0xFFFFFF and EdgeOverlaySettingsActivity.getMColor2())}".toColorInt()
                }


                if (WindowService.getInstance() == null) {

                    if (MyAccessibilityService.getEdgeView() != null && SettingsStore.getBoolean("accessibility_broadcast", EdgeOverlaySettingsActivity.getA())) {
                        MyAccessibilityService.getEdgeView()!!.setColors(EdgeOverlaySettingsActivity.myColors)

                    } else {
                        EdgeOverlaySettingsActivity.getBinding()!!.dordaVoView!!.setColors(EdgeOverlaySettingsActivity.myColors)
                    }

                    if (SettingsStore.getFlag("ChangeWindowManager", EdgeOverlaySettingsActivity.getA())) {
                        val intent = Intent("actionChangeWindowManager")

                        intent.putExtra("ControlWindow", "Color")
                        intent.`package` = EdgeOverlaySettingsActivity.getA()!!.packageName

                        EdgeOverlaySettingsActivity.getA()!!.sendBroadcast(intent)
                    }

                }
            }
            // Six colors: every row is shown and all six previews are repainted. The same
            // NullPointerException-only catch applies as in positions 2 and 3.
            5 -> try {

                SettingsStore.putInt("spinner", 5, EdgeOverlaySettingsActivity.Companion.getA())



                EdgeOverlaySettingsActivity.getIsColorSelected()!!.prompt = "6"

                EdgeOverlaySettingsActivity.getBinding()!!.colorRow1!!.visibility = View.VISIBLE

                EdgeOverlaySettingsActivity.getBinding()!!.colorRow2!!.visibility = View.VISIBLE
                EdgeOverlaySettingsActivity.getBinding()!!.colorRow3!!.visibility = View.VISIBLE

                EdgeOverlaySettingsActivity.getBinding()!!.colorRow4!!.visibility = View.VISIBLE

                EdgeOverlaySettingsActivity.getBinding()!!.colorRow5!!.visibility = View.VISIBLE
                // Row 6 becomes visible only in this branch.
                EdgeOverlaySettingsActivity.getBinding()!!.colorRow6!!.visibility = View.VISIBLE


                EdgeOverlaySettingsActivity.getBinding()!!
                        .colorPreview1!!.setBackgroundColor(if (EdgeOverlaySettingsActivity.getMColor() == 0) {
                            EdgeOverlaySettingsActivity.getPreviewColor()
                        } else {
                            var s = String.format("%06X", 0xFFFFFF and EdgeOverlaySettingsActivity.getMColor())
                            android.graphics.Color.parseColor("#$s")
                        })

                EdgeOverlaySettingsActivity.getBinding()!!
                        .colorPreview2!!.setBackgroundColor(if (EdgeOverlaySettingsActivity.getMColor2() == 0) {
                            EdgeOverlaySettingsActivity.getPreviewColor2()
                        } else {
                            "#${String.format("%06X", 0xFFFFFF and EdgeOverlaySettingsActivity.getMColor2())}".toColorInt()

                        })



                EdgeOverlaySettingsActivity.getBinding()!!
                        .colorPreview3!!.setBackgroundColor(if (EdgeOverlaySettingsActivity.getMColor3() == 0) {
                            EdgeOverlaySettingsActivity.getPreviewColor3()
                        } else {
                            "#${String.format("%06X", 0xFFFFFF and EdgeOverlaySettingsActivity.getMColor3())}".toColorInt()

                        })


                EdgeOverlaySettingsActivity.getBinding()!!
                        .colorPreview4!!.setBackgroundColor(if (EdgeOverlaySettingsActivity.getMColor4() == 0) {
                            EdgeOverlaySettingsActivity.getPreviewColor4()
                        } else {
                            "#${String.format("%06X", 0xFFFFFF and EdgeOverlaySettingsActivity.getMColor4())}".toColorInt()
                        })


                EdgeOverlaySettingsActivity.getBinding()!!
                        .colorPreview5!!.setBackgroundColor(if (EdgeOverlaySettingsActivity.getMColor5() == 0) {
                            EdgeOverlaySettingsActivity.getPreviewColor5()
                        } else {
                            "#${String.format("%06X", 0xFFFFFF and EdgeOverlaySettingsActivity.getMColor5())}".toColorInt()
                        })


                // Preview 6 is repainted only here. Under positions 0 to 4 its background stays as
                // an earlier six-color selection or the layout left it.
                EdgeOverlaySettingsActivity.getBinding()!!
                        .colorPreview6!!.setBackgroundColor(if (EdgeOverlaySettingsActivity.getMColor6() == 0) {
                            EdgeOverlaySettingsActivity.getPreviewColor6()
                        } else {
                            "#${String.format("%06X", 0xFFFFFF and EdgeOverlaySettingsActivity.getMColor6())}".toColorInt()
                        })


                EdgeOverlaySettingsActivity.myColors[0] = if (EdgeOverlaySettingsActivity.getMColor() == 0) {
                    EdgeOverlaySettingsActivity.getPreviewColor()
                } else {
                    "#${String.format("%06X", 0xFFFFFF and EdgeOverlaySettingsActivity.getMColor())}".toColorInt()
                }

                EdgeOverlaySettingsActivity.myColors[1] = if (EdgeOverlaySettingsActivity.getMColor2() == 0) {
                    EdgeOverlaySettingsActivity.getPreviewColor2()
                } else {
                    "#${String.format("%06X", 0xFFFFFF and EdgeOverlaySettingsActivity.getMColor2())}".toColorInt()

                }


                EdgeOverlaySettingsActivity.myColors[2] = if (EdgeOverlaySettingsActivity.getMColor3() == 0) {
                    EdgeOverlaySettingsActivity.getPreviewColor3()
                } else {
                    "#${String.format("%06X", 0xFFFFFF and EdgeOverlaySettingsActivity.getMColor3())}".toColorInt()
                }

                EdgeOverlaySettingsActivity.myColors[3] = if (EdgeOverlaySettingsActivity.getMColor4() == 0) {
                    EdgeOverlaySettingsActivity.getPreviewColor4()
                } else {
                    "#${String.format("%06X", 0xFFFFFF and EdgeOverlaySettingsActivity.getMColor4())}".toColorInt()
                }

                EdgeOverlaySettingsActivity.myColors[4] = if (EdgeOverlaySettingsActivity.getMColor5() == 0) {
                    EdgeOverlaySettingsActivity.getPreviewColor5()
                } else {
                    "#${String.format("%06X", 0xFFFFFF and EdgeOverlaySettingsActivity.getMColor5())}".toColorInt()
                }

                // Slot 5 gets color 6. This is the only branch where mColor6 reaches myColors.
                EdgeOverlaySettingsActivity.myColors[5] = if (EdgeOverlaySettingsActivity.getMColor6() == 0) {
                    EdgeOverlaySettingsActivity.getPreviewColor6()
                } else {
                    "#${String.format("%06X", 0xFFFFFF and EdgeOverlaySettingsActivity.getMColor6())}".toColorInt()
                }

                // 6 mod 6 is 0, so the seventh slot repeats color 1.
                EdgeOverlaySettingsActivity.myColors[6] = if (EdgeOverlaySettingsActivity.getMColor() == 0) {
                    EdgeOverlaySettingsActivity.getPreviewColor()
                } else {
                    "#${String.format("%06X", 0xFFFFFF and EdgeOverlaySettingsActivity.getMColor())}".toColorInt()
                }


                if (WindowService.getInstance() == null) {

                    if (MyAccessibilityService.getEdgeView() != null && SettingsStore.getBoolean("accessibility_broadcast", EdgeOverlaySettingsActivity.getA())) {
                        MyAccessibilityService.getEdgeView()!!.setColors(EdgeOverlaySettingsActivity.myColors)

                    } else {
                        EdgeOverlaySettingsActivity.getBinding()!!.dordaVoView!!.setColors(EdgeOverlaySettingsActivity.myColors)
                    }

                    if (SettingsStore.getFlag("ChangeWindowManager", EdgeOverlaySettingsActivity.getA())) {
                        val intent = Intent("actionChangeWindowManager")

                        intent.putExtra("ControlWindow", "Color")
                        intent.`package` = EdgeOverlaySettingsActivity.getA()!!.packageName

                        // sendBroadcast does not wait for receivers, so the handler returns right
                        // after queuing the notice.
                        EdgeOverlaySettingsActivity.getA()!!.sendBroadcast(intent)
                    }

                }


            } catch (e: NullPointerException) {

            }

        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        TODO("Not yet implemented")
    }
}
