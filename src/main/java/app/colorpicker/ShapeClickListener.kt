/*
 * Handles taps on the shape tiles of the edge overlay settings. Each tap records a shape key,
 * highlights its tile, loads the image for that key into an overlay view, saves the key and may
 * broadcast the change. onClick assigns EdgeOverlaySettingsActivity.selectedShape and then calls
 * ShapeHelper.applyCurrentShape, which reads that field back, so the assignment must come first.
 * All shared state lives in static fields of the activity, which must be set up before the first
 * tap.
 */
package app.colorpicker

import android.content.Intent
import android.view.View
import com.rensavex.dordavo.MyAccessibilityService
import com.rensavex.dordavo.R
import com.rensavex.dordavo.activities.EdgeOverlaySettingsActivity
import settings.PrefsUtil

class ShapeClickListener : View.OnClickListener {

    object ShapeHelper {

        /**
         * Every one of the fourteen tiles is reset to the default background, and then only the
         * tile matching the key gets the selected background, so at most one tile is highlighted
         * at a time. Keys are compared exactly. A null or unknown key leaves every tile in the
         * default state.
         */
        fun highlightSelectedShape(shape: String?) {
            val defaultBg = R.drawable.ic_icon_rectangles
            val selectedBg = R.drawable.ic_selected

            EdgeOverlaySettingsActivity.binding!!.run {
                lineView!!.setBackgroundResource(defaultBg)
                dotView!!.setBackgroundResource(defaultBg)
                heartView!!.setBackgroundResource(defaultBg)
                sunView!!.setBackgroundResource(defaultBg)
                moonView!!.setBackgroundResource(defaultBg)
                snowView!!.setBackgroundResource(defaultBg)
                flowerView!!.setBackgroundResource(defaultBg)
                moon1View!!.setBackgroundResource(defaultBg)
                emojiView!!.setBackgroundResource(defaultBg)
                chrismisTreeView!!.setBackgroundResource(defaultBg)
                footView!!.setBackgroundResource(defaultBg)
                spaceshipView!!.setBackgroundResource(defaultBg)
                starView!!.setBackgroundResource(defaultBg)
                art1View!!.setBackgroundResource(defaultBg)
            }


            // The keys here must match the strings that onClick stores and that are saved under
            // "shape". For example, a tap on type_flower stores "flowerart", which selects
            // flowerView, and "chrismistree" selects chrismisTreeView.
            when (shape) {
                "flowerart" -> EdgeOverlaySettingsActivity.binding!!.flowerView!!.setBackgroundResource(selectedBg)
                "spaceship" -> EdgeOverlaySettingsActivity.binding!!.spaceshipView!!.setBackgroundResource(selectedBg)
                "chrismistree" -> EdgeOverlaySettingsActivity.binding!!.chrismisTreeView!!.setBackgroundResource(selectedBg)
                "dot" -> EdgeOverlaySettingsActivity.binding!!.dotView!!.setBackgroundResource(selectedBg)
                "sun" -> EdgeOverlaySettingsActivity.binding!!.sunView!!.setBackgroundResource(selectedBg)
                "art1" -> EdgeOverlaySettingsActivity.binding!!.art1View!!.setBackgroundResource(selectedBg)
                "foot" -> EdgeOverlaySettingsActivity.binding!!.footView!!.setBackgroundResource(selectedBg)
                "line" -> EdgeOverlaySettingsActivity.binding!!.lineView!!.setBackgroundResource(selectedBg)
                "moon" -> EdgeOverlaySettingsActivity.binding!!.moonView!!.setBackgroundResource(selectedBg)
                "snow" -> EdgeOverlaySettingsActivity.binding!!.snowView!!.setBackgroundResource(selectedBg)
                "star" -> EdgeOverlaySettingsActivity.binding!!.starView!!.setBackgroundResource(selectedBg)
                "emoji" -> EdgeOverlaySettingsActivity.binding!!.emojiView!!.setBackgroundResource(selectedBg)
                "heart" -> EdgeOverlaySettingsActivity.binding!!.heartView!!.setBackgroundResource(selectedBg)
                "moon1" -> EdgeOverlaySettingsActivity.binding!!.moon1View!!.setBackgroundResource(selectedBg)
            }
        }

        /**
         * Runs the apply sequence for the current selectedShape: highlight, image load, save,
         * notify. The outer catch swallows every exception, so a failure such as a null binding
         * silently skips all later steps. The inner catch lets a failed image load still reach the
         * save and the broadcast.
         */
        fun applyCurrentShape() {
            try {
                highlightSelectedShape(EdgeOverlaySettingsActivity.selectedShape)
                try {
                    // The target is chosen as for the notch switch. The service's overlay is used
                    // when it exists and the service is enabled. Otherwise the preview view in the
                    // settings screen is made visible and loads the image.
                    if (MyAccessibilityService.dordaVoView != null && PrefsUtil.isServiceEnabled(EdgeOverlaySettingsActivity.context)) {
                        MyAccessibilityService.dordaVoView!!.loadImage(EdgeOverlaySettingsActivity.selectedShape)
                    } else {
                        EdgeOverlaySettingsActivity.binding!!.apply {
                            dordaVoView!!.visibility = View.VISIBLE
                            dordaVoView!!.loadImage(EdgeOverlaySettingsActivity.selectedShape)
                        }
                    }
                } catch (e: Exception) {
                }
                // The key is saved under "shape" after the load attempt, so the choice is kept
                // even if loadImage threw.
                PrefsUtil.putString(EdgeOverlaySettingsActivity.context, "shape", EdgeOverlaySettingsActivity.selectedShape)
                // When the "ChangeWindowManager" flag is set, a broadcast limited to this app's
                // package reports that the "Border" window setting changed.
                if (PrefsUtil.getBoolean(EdgeOverlaySettingsActivity.context, "ChangeWindowManager")) {
                    val intent = Intent("actionChangeWindowManager").apply {
                        putExtra("ControlWindow", "Border")
                        setPackage(EdgeOverlaySettingsActivity.context!!.packageName)
                    }
                    EdgeOverlaySettingsActivity.context!!.sendBroadcast(intent)
                }
            } catch (e: Exception) {

            }
        }
    }

    /**
     * Each tile id maps to one shape key. The branch resets its tile's background to the default,
     * but applyCurrentShape then sets that tile's selected background, so the net result is the
     * highlight. An unmatched id does nothing, and a null view throws.
     */
    override fun onClick(v: View?) {

        when (v!!.id) {
            R.id.type_art1 -> {
                EdgeOverlaySettingsActivity.binding!!.art1View!!.setBackgroundResource(R.drawable.ic_icon_rectangles)
                EdgeOverlaySettingsActivity.selectedShape = "art1"
                ShapeHelper.applyCurrentShape()
            }
            R.id.type_chrismis -> {
                EdgeOverlaySettingsActivity.binding!!.chrismisTreeView!!.setBackgroundResource(R.drawable.ic_icon_rectangles)
                EdgeOverlaySettingsActivity.selectedShape = "chrismistree"
                ShapeHelper.applyCurrentShape()
            }
            R.id.type_dot -> {
                EdgeOverlaySettingsActivity.binding!!.dotView!!.setBackgroundResource(R.drawable.ic_icon_rectangles)
                EdgeOverlaySettingsActivity.selectedShape = "dot"
                ShapeHelper.applyCurrentShape()
            }
            R.id.type_emoji -> {
                EdgeOverlaySettingsActivity.binding!!.emojiView!!.setBackgroundResource(R.drawable.ic_icon_rectangles)
                EdgeOverlaySettingsActivity.selectedShape = "emoji"
                ShapeHelper.applyCurrentShape()
            }
            R.id.type_flower -> {
                EdgeOverlaySettingsActivity.binding!!.flowerView!!.setBackgroundResource(R.drawable.ic_icon_rectangles)
                EdgeOverlaySettingsActivity.selectedShape = "flowerart"
                ShapeHelper.applyCurrentShape()
            }
            R.id.type_foot -> {
                EdgeOverlaySettingsActivity.binding!!.footView!!.setBackgroundResource(R.drawable.ic_icon_rectangles)
                EdgeOverlaySettingsActivity.selectedShape = "foot"
                ShapeHelper.applyCurrentShape()
            }
            R.id.type_heart -> {
                EdgeOverlaySettingsActivity.binding!!.heartView!!.setBackgroundResource(R.drawable.ic_icon_rectangles)
                EdgeOverlaySettingsActivity.selectedShape = "heart"
                ShapeHelper.applyCurrentShape()
            }
            // The line tile does not reset its background. Instead it sets lineStyle to the first
            // entry of lineStyles, which throws if lineStyles is null or empty.
            R.id.type_line -> {
                EdgeOverlaySettingsActivity.lineStyle = EdgeOverlaySettingsActivity.lineStyles!![0]
                EdgeOverlaySettingsActivity.selectedShape = "line"
                ShapeHelper.applyCurrentShape()
            }
            R.id.type_moon -> {
                EdgeOverlaySettingsActivity.binding!!.moonView!!.setBackgroundResource(R.drawable.ic_icon_rectangles)
                EdgeOverlaySettingsActivity.selectedShape = "moon"
                ShapeHelper.applyCurrentShape()
            }
            R.id.type_moon1 -> {
                EdgeOverlaySettingsActivity.binding!!.moon1View!!.setBackgroundResource(R.drawable.ic_icon_rectangles)
                EdgeOverlaySettingsActivity.selectedShape = "moon1"
                ShapeHelper.applyCurrentShape()
            }
            R.id.type_snow -> {
                EdgeOverlaySettingsActivity.binding!!.snowView!!.setBackgroundResource(R.drawable.ic_icon_rectangles)
                EdgeOverlaySettingsActivity.selectedShape = "snow"
                ShapeHelper.applyCurrentShape()
            }
            R.id.type_spaceship -> {
                EdgeOverlaySettingsActivity.binding!!.spaceshipView!!.setBackgroundResource(R.drawable.ic_icon_rectangles)
                EdgeOverlaySettingsActivity.selectedShape = "spaceship"
                ShapeHelper.applyCurrentShape()
            }
            R.id.type_star -> {
                EdgeOverlaySettingsActivity.binding!!.starView!!.setBackgroundResource(R.drawable.ic_icon_rectangles)
                EdgeOverlaySettingsActivity.selectedShape = "star"
                ShapeHelper.applyCurrentShape()
            }
            R.id.type_sun -> {
                EdgeOverlaySettingsActivity.binding!!.sunView!!.setBackgroundResource(R.drawable.ic_icon_rectangles)
                EdgeOverlaySettingsActivity.selectedShape = "sun"
                ShapeHelper.applyCurrentShape()
            }

        }
    }
}
