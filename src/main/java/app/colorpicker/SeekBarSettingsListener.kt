/*
 * Turns slider moves on the edge overlay settings screen into saved preferences, into shared
 * fields reached through the EdgeOverlaySettingsActivity class, and into redraw calls on an
 * overlay view. For each change, onProgressChanged saves the value through PrefsUtil, copies it
 * into the matching activity field, and then pushes it to a view. That view is the live one held
 * by MyAccessibilityService when it exists and the service is enabled in prefs; otherwise it is
 * the preview view in the activity's binding. The notch width sliders also shift the dependent
 * bottom width and bottom radius so their gap to the moved value is kept. When a drag ends,
 * onStopTrackingTouch may broadcast an intent, limited to this app's own package, that names the
 * window selected by controlType. The activity's context, binding and fields must be set before
 * any slider reports a change.
 */
package app.colorpicker

import android.content.Intent
import android.util.Log
import android.widget.SeekBar
import com.rensavex.dordavo.MyAccessibilityService
import com.rensavex.dordavo.R
import com.rensavex.dordavo.activities.EdgeOverlaySettingsActivity
import settings.PrefsUtil

/**
 * controlType is read only in onStopTrackingTouch, where "border" and "notch" are the recognized
 * values; any other value still sends the intent, but without a ControlWindow extra.
 */
class SeekBarSettingsListener(var controlType: String) :
    SeekBar.OnSeekBarChangeListener {

    // Each change is saved and applied to the running overlay if the service is active, otherwise to the preview
    override fun onProgressChanged(
        seekBar: SeekBar?,
        progress: Int,
        fromUser: Boolean
    ) {
        // A null seekBar throws here, and ids not matched below are ignored; each branch is chosen
        // by the view id of the slider that moved.
        when (seekBar!!.id) {
            // setRenderSize always receives both radii from the activity fields, so radiusBottom
            // must already hold its current value when the top slider moves, and the same holds
            // the other way round.
            R.id.radius_top -> {
                PrefsUtil.putInt(
                    progress,
                    EdgeOverlaySettingsActivity.context, "top"
                )
                EdgeOverlaySettingsActivity.radiusTop = progress
                // The live view is used only when it is non-null and the prefs say the service is
                // enabled; in every other case the preview path runs, which throws if binding or
                // its view is null.
                if (MyAccessibilityService.dordaVoView != null && PrefsUtil.isServiceEnabled(
                        EdgeOverlaySettingsActivity.context
                    )
                ) MyAccessibilityService.dordaVoView!!.setRenderSize(
                    EdgeOverlaySettingsActivity.radiusTop,
                    EdgeOverlaySettingsActivity.radiusBottom
                ) else EdgeOverlaySettingsActivity.binding!!.dordaVoView!!.setRenderSize(
                    EdgeOverlaySettingsActivity.radiusTop,
                    EdgeOverlaySettingsActivity.radiusBottom
                )
            }
            R.id.radius_bottom -> {
                PrefsUtil.putInt(
                    progress,
                    EdgeOverlaySettingsActivity.context, "bottom"
                )
                EdgeOverlaySettingsActivity.radiusBottom = progress
                if (MyAccessibilityService.dordaVoView != null && PrefsUtil.isServiceEnabled(
                        EdgeOverlaySettingsActivity.context
                    )
                ) MyAccessibilityService.dordaVoView!!.setRenderSize(
                    EdgeOverlaySettingsActivity.radiusTop,
                    EdgeOverlaySettingsActivity.radiusBottom
                ) else EdgeOverlaySettingsActivity.binding!!.dordaVoView!!.setRenderSize(
                    EdgeOverlaySettingsActivity.radiusTop,
                    EdgeOverlaySettingsActivity.radiusBottom
                )
            }
            R.id.notch_width_top -> {
                // ntop is the previous top width, read from prefs before it is overwritten further
                // down; the gaps computed below depend on that old value.
                val ntop = PrefsUtil.getInt(
                    EdgeOverlaySettingsActivity.context,
                    "notchtop"
                )
                // If the new top width is at or below the bottom width, the bottom width is
                // clamped to equal it. The lock flag makes the notch_width_bottom branch ignore
                // input until that slider reports a value at or above notchBottom.
                if (progress <= EdgeOverlaySettingsActivity.notchBottom) {
                    EdgeOverlaySettingsActivity.notchBottomLocked = true
                    PrefsUtil.putInt(
                        progress,
                        EdgeOverlaySettingsActivity.context,
                        "notchbottom"
                    )
                    EdgeOverlaySettingsActivity.notchBottom = progress
                } else {
                    // Keeps the old top-to-bottom gap. For example, an old top of 200, a bottom of
                    // 150 and a new top of 220 give 220 - 50 = 170. A negative result leaves the
                    // bottom width unchanged and does not set the lock.
                    val bottom = progress - (ntop - EdgeOverlaySettingsActivity.notchBottom)
                    if (bottom >= 0) {
                        EdgeOverlaySettingsActivity.notchBottomLocked = true
                        PrefsUtil.putInt(
                            bottom,
                            EdgeOverlaySettingsActivity.context,
                            "notchbottom"
                        )
                        EdgeOverlaySettingsActivity.notchBottom = bottom
                    }
                }
                // Applies the same clamping to the bottom radius. The radius bar is reset to 0,
                // and because the notch_radius_bottom branch maps a bar position p to notchBottom
                // - p, position 0 stands for a radius equal to notchBottom.
                if (progress <= EdgeOverlaySettingsActivity.notchRadiusBottom) {
                    PrefsUtil.putInt(
                        progress,
                        EdgeOverlaySettingsActivity.context,
                        "notchradiusbottom"
                    )
                    EdgeOverlaySettingsActivity.binding!!.notchRadiusBottomBar!!.setProgress(0)
                    EdgeOverlaySettingsActivity.notchRadiusBottom = progress
                } else {
                    // For example, an old top of 200, a bottom radius of 120 and a new top of 230
                    // give 230 - 80 = 150; a negative result leaves the radius as it was.
                    val bottomradius =
                        progress - (ntop - EdgeOverlaySettingsActivity.notchRadiusBottom)
                    if (bottomradius >= 0) {
                        PrefsUtil.putInt(
                            bottomradius,
                            EdgeOverlaySettingsActivity.context,
                            "notchradiusbottom"
                        )
                        EdgeOverlaySettingsActivity.notchRadiusBottom = bottomradius
                    }
                }
                // The top width is stored only after its dependents, because their gaps use ntop,
                // the value stored before this change.
                PrefsUtil.putInt(
                    progress,
                    EdgeOverlaySettingsActivity.context,
                    "notchtop"
                )
                EdgeOverlaySettingsActivity.notchTop = progress
                Log.d("notcvh", progress.toString() + "   " + EdgeOverlaySettingsActivity.notchTop)
                // setEdgeParams takes all six notch values from the activity fields, so every
                // dependent value changed above reaches the view in a single call.
                if (MyAccessibilityService.dordaVoView != null && PrefsUtil.isServiceEnabled(
                        EdgeOverlaySettingsActivity.context
                    )
                ) MyAccessibilityService.dordaVoView!!.setEdgeParams(
                    EdgeOverlaySettingsActivity.notchEnabled,
                    EdgeOverlaySettingsActivity.notchTop,
                    EdgeOverlaySettingsActivity.notchBottom,
                    EdgeOverlaySettingsActivity.notchHeight,
                    EdgeOverlaySettingsActivity.notchRadiusTop,
                    EdgeOverlaySettingsActivity.notchRadiusBottom
                ) else EdgeOverlaySettingsActivity.binding!!.dordaVoView!!.setEdgeParams(
                    EdgeOverlaySettingsActivity.notchEnabled,
                    EdgeOverlaySettingsActivity.notchTop,
                    EdgeOverlaySettingsActivity.notchBottom,
                    EdgeOverlaySettingsActivity.notchHeight,
                    EdgeOverlaySettingsActivity.notchRadiusTop,
                    EdgeOverlaySettingsActivity.notchRadiusBottom
                )
            }

            R.id.notch_width_bottom -> {
                // The lock that a top width change set is lifted once this slider reaches or
                // passes the current bottom width.
                if (progress >= EdgeOverlaySettingsActivity.notchBottom) EdgeOverlaySettingsActivity.notchBottomLocked =
                    false
                // Input is dropped while locked, below 50, or wider than the top width, so the
                // stored bottom never exceeds notchTop. For example, with notchTop at 180, a
                // progress of 190 returns and saves nothing.
                if (EdgeOverlaySettingsActivity.notchBottomLocked || (progress < 50 || progress > EdgeOverlaySettingsActivity.notchTop)) {
                    return
                }
                // The bottom radius is clamped to the new bottom width when it would be at least
                // as large.
                if (progress <= EdgeOverlaySettingsActivity.notchRadiusBottom) {
                    EdgeOverlaySettingsActivity.binding!!.notchRadiusBottomBar!!.setProgress(0)
                    PrefsUtil.putInt(
                        progress,
                        EdgeOverlaySettingsActivity.context,
                        "notchradiusbottom"
                    )
                    EdgeOverlaySettingsActivity.notchRadiusBottom = progress
                } else {
                    // notchBottom still holds the old width here because it is updated only
                    // afterwards. For example, an old bottom of 150, a radius of 100 and a
                    // progress of 160 give 160 - 50 = 110, which keeps the 50 gap.
                    val p = progress - (EdgeOverlaySettingsActivity.notchBottom - EdgeOverlaySettingsActivity.notchRadiusBottom)
                    if (p >= 0) {
                        PrefsUtil.putInt(
                            p,
                            EdgeOverlaySettingsActivity.context,
                            "notchradiusbottom"
                        )
                        EdgeOverlaySettingsActivity.notchRadiusBottom = p
                    }
                }
                PrefsUtil.putInt(
                    progress,
                    EdgeOverlaySettingsActivity.context,
                    "notchbottom"
                )
                // The new bottom width is saved after the radius, since the radius step above
                // needs the old width.
                EdgeOverlaySettingsActivity.notchBottom = progress
                if (MyAccessibilityService.dordaVoView != null && PrefsUtil.isServiceEnabled(
                        EdgeOverlaySettingsActivity.context
                    )
                ) MyAccessibilityService.dordaVoView!!.setEdgeParams(
                    EdgeOverlaySettingsActivity.notchEnabled,
                    EdgeOverlaySettingsActivity.notchTop,
                    EdgeOverlaySettingsActivity.notchBottom,
                    EdgeOverlaySettingsActivity.notchHeight,
                    EdgeOverlaySettingsActivity.notchRadiusTop,
                    EdgeOverlaySettingsActivity.notchRadiusBottom
                ) else EdgeOverlaySettingsActivity.binding!!.dordaVoView!!.setEdgeParams(
                    EdgeOverlaySettingsActivity.notchEnabled,
                    EdgeOverlaySettingsActivity.notchTop,
                    EdgeOverlaySettingsActivity.notchBottom,
                    EdgeOverlaySettingsActivity.notchHeight,
                    EdgeOverlaySettingsActivity.notchRadiusTop,
                    EdgeOverlaySettingsActivity.notchRadiusBottom
                )
            }

            // The height has no dependent values; it is saved and then sent together with the
            // other notch values.
            R.id.notch_height -> {
                PrefsUtil.putInt(
                    progress,
                    EdgeOverlaySettingsActivity.context,
                    "notchheight"
                )
                EdgeOverlaySettingsActivity.notchHeight = progress
                if (MyAccessibilityService.dordaVoView != null && PrefsUtil.isServiceEnabled(
                        EdgeOverlaySettingsActivity.context
                    )
                ) MyAccessibilityService.dordaVoView!!.setEdgeParams(
                    EdgeOverlaySettingsActivity.notchEnabled,
                    EdgeOverlaySettingsActivity.notchTop,
                    EdgeOverlaySettingsActivity.notchBottom,
                    EdgeOverlaySettingsActivity.notchHeight,
                    EdgeOverlaySettingsActivity.notchRadiusTop,
                    EdgeOverlaySettingsActivity.notchRadiusBottom
                ) else EdgeOverlaySettingsActivity.binding!!.dordaVoView!!.setEdgeParams(
                    EdgeOverlaySettingsActivity.notchEnabled,
                    EdgeOverlaySettingsActivity.notchTop,
                    EdgeOverlaySettingsActivity.notchBottom,
                    EdgeOverlaySettingsActivity.notchHeight,
                    EdgeOverlaySettingsActivity.notchRadiusTop,
                    EdgeOverlaySettingsActivity.notchRadiusBottom
                )
            }

            // The top radius is stored as it is, with no clamping against the widths.
            R.id.notch_radius_top -> {
                PrefsUtil.putInt(
                    progress,
                    EdgeOverlaySettingsActivity.context,
                    "notchradiustop"
                )
                EdgeOverlaySettingsActivity.notchRadiusTop = progress
                if (MyAccessibilityService.dordaVoView != null && PrefsUtil.isServiceEnabled(
                        EdgeOverlaySettingsActivity.context
                    )
                ) MyAccessibilityService.dordaVoView!!.setEdgeParams(
                    EdgeOverlaySettingsActivity.notchEnabled,
                    EdgeOverlaySettingsActivity.notchTop,
                    EdgeOverlaySettingsActivity.notchBottom,
                    EdgeOverlaySettingsActivity.notchHeight,
                    EdgeOverlaySettingsActivity.notchRadiusTop,
                    EdgeOverlaySettingsActivity.notchRadiusBottom
                ) else EdgeOverlaySettingsActivity.binding!!.dordaVoView!!.setEdgeParams(
                    EdgeOverlaySettingsActivity.notchEnabled,
                    EdgeOverlaySettingsActivity.notchTop,
                    EdgeOverlaySettingsActivity.notchBottom,
                    EdgeOverlaySettingsActivity.notchHeight,
                    EdgeOverlaySettingsActivity.notchRadiusTop,
                    EdgeOverlaySettingsActivity.notchRadiusBottom
                )
            }

            R.id.notch_radius_bottom -> {
                // The bar is inverted: the stored radius is notchBottom minus the bar position.
                // For example, with notchBottom at 150 and a progress of 30, the radius is 120, so
                // moving the bar right shrinks the radius.
                val rad = EdgeOverlaySettingsActivity.notchBottom - progress
                // A progress above notchBottom already makes rad negative; either way the method
                // returns without saving or redrawing.
                if (progress > EdgeOverlaySettingsActivity.notchBottom || rad < 0) {
                    return
                }
                PrefsUtil.putInt(
                    rad,
                    EdgeOverlaySettingsActivity.context,
                    "notchradiusbottom"
                )
                EdgeOverlaySettingsActivity.notchRadiusBottom = rad
                if (MyAccessibilityService.dordaVoView != null && PrefsUtil.isServiceEnabled(
                        EdgeOverlaySettingsActivity.context
                    )
                ) MyAccessibilityService.dordaVoView!!.setEdgeParams(
                    EdgeOverlaySettingsActivity.notchEnabled,
                    EdgeOverlaySettingsActivity.notchTop,
                    EdgeOverlaySettingsActivity.notchBottom,
                    EdgeOverlaySettingsActivity.notchHeight,
                    EdgeOverlaySettingsActivity.notchRadiusTop,
                    EdgeOverlaySettingsActivity.notchRadiusBottom
                ) else EdgeOverlaySettingsActivity.binding!!.dordaVoView!!.setEdgeParams(
                    EdgeOverlaySettingsActivity.notchEnabled,
                    EdgeOverlaySettingsActivity.notchTop,
                    EdgeOverlaySettingsActivity.notchBottom,
                    EdgeOverlaySettingsActivity.notchHeight,
                    EdgeOverlaySettingsActivity.notchRadiusTop,
                    EdgeOverlaySettingsActivity.notchRadiusBottom
                )
            }

            // The value is saved under "size", kept in borderSize and passed to setBrightness on
            // whichever view is chosen.
            R.id.border_size -> {
                PrefsUtil.putInt(
                    progress,
                    EdgeOverlaySettingsActivity.context, "size"
                )
                EdgeOverlaySettingsActivity.borderSize = progress
                if (MyAccessibilityService.dordaVoView != null && PrefsUtil.isServiceEnabled(
                        EdgeOverlaySettingsActivity.context
                    )
                ) MyAccessibilityService.dordaVoView!!.setBrightness(EdgeOverlaySettingsActivity.borderSize) else EdgeOverlaySettingsActivity.binding!!.dordaVoView!!.setBrightness(
                    EdgeOverlaySettingsActivity.borderSize
                )
            }
            R.id.animation_speed -> {
                // Integer division halves the bar value before it is saved and applied. For
                // example, a progress of 7 gives a speed of 3, so neighbouring bar positions can
                // map to the same speed.
                val speed = progress / 2
                PrefsUtil.putInt(
                    speed,
                    EdgeOverlaySettingsActivity.context,
                    "speed"
                )
                EdgeOverlaySettingsActivity.speed = speed
                if (MyAccessibilityService.dordaVoView != null && PrefsUtil.isServiceEnabled(
                        EdgeOverlaySettingsActivity.context
                    )
                ) MyAccessibilityService.dordaVoView!!.setSpeed(EdgeOverlaySettingsActivity.speed) else EdgeOverlaySettingsActivity.binding!!.dordaVoView!!.setSpeed(
                    EdgeOverlaySettingsActivity.speed
                )
            }
        }
    }

    /**
     * Nothing is needed when a drag starts; all work happens on change and on release.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar?) {}
    /**
     * Runs once per release rather than per tick, and only when the "ChangeWindowManager"
     * preference is true; a null context throws when the package is set.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        if (PrefsUtil.getBoolean(
                EdgeOverlaySettingsActivity.context,
                "ChangeWindowManager"
            )
        ) {
            val changeWindowManager =
                Intent("actionChangeWindowManager")
            // The extra tells the receiver which overlay window the released slider belongs to.
            when (controlType) {
                "border" ->
                    changeWindowManager.putExtra(
                        "ControlWindow", "Border"
                    )
                "notch" ->
                    changeWindowManager.putExtra(
                        "ControlWindow", "Notch"
                    )
            }
            // Setting the package restricts delivery of the broadcast to receivers in this app.
            changeWindowManager.setPackage(
                EdgeOverlaySettingsActivity.context!!.getPackageName()
            )
            EdgeOverlaySettingsActivity.context!!.sendBroadcast(changeWindowManager)
        }
    }
}
