/*
 * Handles taps on the shape tiles of the overlay settings screen. Each tile id maps to a shape key
 * stored in EdgeOverlaySettingsActivity.selectedShape, and then applyWindowShape pushes that key
 * through the rest of the app. applyWindowShape redraws the tile highlights, applies the shape to
 * the service view or the preview, saves it under "shape" and, if a flag is set, broadcasts.
 * highlightSelectedType clears all fourteen tiles and then marks the one whose key matches. Keys
 * do not always match tile names: the flower tile stores "flowerart" and the chrismis tile stores
 * "chrismistree". The strings in onClick and in highlightSelectedType must stay identical.
 */
package ads

import android.content.Intent
import android.view.View
import com.rensavex.dordavo.MyAccessibilityService
import com.rensavex.dordavo.R
import com.rensavex.dordavo.activities.EdgeOverlaySettingsActivity
import app.model.LightingProfile
import app.settings.SettingsStore

class ShapeClickListener : View.OnClickListener {
    /**
     * A tile id with no branch does nothing. Each branch sets the key first and then calls
     * applyWindowShape, which reads that key from the shared static.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.type_line -> {
                // Only this branch also replaces selectedProfile, with the first entry of
                // lightingProfiles. A null or empty list makes this line throw, and this branch
                // has no catch.
                EdgeOverlaySettingsActivity.selectedProfile = EdgeOverlaySettingsActivity.lightingProfiles!![0] as LightingProfile
                EdgeOverlaySettingsActivity.selectedShape = "line"
                applyWindowShape()
            }
            R.id.type_dot -> {
                try {
                    // This sets the tile to the unselected drawable, but applyWindowShape calls
                    // highlightSelectedType, which clears every tile and then sets ic_selected on
                    // this one, so the tile ends up shown as selected.
                    EdgeOverlaySettingsActivity.colorPreviewHolder?.dotView?.setBackgroundResource(R.drawable.ic_icon_rectangles)
                    EdgeOverlaySettingsActivity.selectedShape = "dot"
                    applyWindowShape()
                } catch (e: NullPointerException) {
                    // ignore
                }
            }
            R.id.type_heart -> {
                EdgeOverlaySettingsActivity.colorPreviewHolder?.heartView?.setBackgroundResource(R.drawable.ic_icon_rectangles)
                EdgeOverlaySettingsActivity.selectedShape = "heart"
                applyWindowShape()
            }
            R.id.type_sun -> {
                EdgeOverlaySettingsActivity.colorPreviewHolder?.sunView?.setBackgroundResource(R.drawable.ic_icon_rectangles)
                EdgeOverlaySettingsActivity.selectedShape = "sun"
                applyWindowShape()
            }
            R.id.type_moon -> {
                EdgeOverlaySettingsActivity.colorPreviewHolder?.moonView?.setBackgroundResource(R.drawable.ic_icon_rectangles)
                EdgeOverlaySettingsActivity.selectedShape = "moon"
                applyWindowShape()
            }
            R.id.type_snow -> {
                EdgeOverlaySettingsActivity.colorPreviewHolder?.snowView?.setBackgroundResource(R.drawable.ic_icon_rectangles)
                EdgeOverlaySettingsActivity.selectedShape = "snow"
                applyWindowShape()
            }
            R.id.type_flower -> {
                EdgeOverlaySettingsActivity.colorPreviewHolder?.flowerView?.setBackgroundResource(R.drawable.ic_icon_rectangles)
                // The stored key is "flowerart", not "flower"; highlightSelectedType matches on
                // the same string, and "flower" would leave every tile unselected.
                EdgeOverlaySettingsActivity.selectedShape = "flowerart"
                applyWindowShape()
            }
            R.id.type_moon1 -> {
                EdgeOverlaySettingsActivity.colorPreviewHolder?.moon1View?.setBackgroundResource(R.drawable.ic_icon_rectangles)
                EdgeOverlaySettingsActivity.selectedShape = "moon1"
                applyWindowShape()
            }
            R.id.type_emoji -> {
                try {
                    EdgeOverlaySettingsActivity.colorPreviewHolder?.emojiView?.setBackgroundResource(R.drawable.ic_icon_rectangles)
                    EdgeOverlaySettingsActivity.selectedShape = "emoji"
                    applyWindowShape()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            R.id.type_chrismis -> {
                try {
                    EdgeOverlaySettingsActivity.colorPreviewHolder?.chrismisView?.setBackgroundResource(R.drawable.ic_icon_rectangles)
                    // The stored key is "chrismistree", which is the string highlightSelectedType
                    // and the saved "shape" setting use for this tile.
                    EdgeOverlaySettingsActivity.selectedShape = "chrismistree"
                    applyWindowShape()
                } catch (e: NullPointerException) {
                    // ignore
                }
            }
            R.id.type_foot -> {
                EdgeOverlaySettingsActivity.colorPreviewHolder?.footView?.setBackgroundResource(R.drawable.ic_icon_rectangles)
                EdgeOverlaySettingsActivity.selectedShape = "foot"
                applyWindowShape()
            }
            R.id.type_spaceship -> {
                EdgeOverlaySettingsActivity.colorPreviewHolder?.spaceshipView?.setBackgroundResource(R.drawable.ic_icon_rectangles)
                EdgeOverlaySettingsActivity.selectedShape = "spaceship"
                applyWindowShape()
            }
            R.id.type_star -> {
                EdgeOverlaySettingsActivity.colorPreviewHolder?.starView?.setBackgroundResource(R.drawable.ic_icon_rectangles)
                EdgeOverlaySettingsActivity.selectedShape = "star"
                applyWindowShape()
            }
            R.id.type_art1 -> {
                EdgeOverlaySettingsActivity.colorPreviewHolder?.art1View?.setBackgroundResource(R.drawable.ic_icon_rectangles)
                EdgeOverlaySettingsActivity.selectedShape = "art1"
                applyWindowShape()
            }
        }
    }

    companion object {
        /**
         * JvmStatic exposes this as a static method to Java callers, so it can be called without a
         * ShapeClickListener instance.
         */
        @JvmStatic
        fun applyWindowShape() {
            // The steps run in a fixed order: highlight, apply, save, broadcast. If highlighting
            // throws, for example because the preview holder is null, the outer catch skips the
            // save and the broadcast too. A failure while applying the shape is caught by the
            // inner try, so the save and broadcast still run.
            try {
                highlightSelectedType(EdgeOverlaySettingsActivity.selectedShape)
                try {
                    // Same target choice as for the notch: the service's view when it exists and
                    // "accessibility_broadcast" is set, otherwise the preview's view.
                    if (MyAccessibilityService.dordaVoView != null &&
                        SettingsStore.isSet("accessibility_broadcast", EdgeOverlaySettingsActivity.currentActivity)
                    ) {
                        MyAccessibilityService.dordaVoView!!.applyShape(EdgeOverlaySettingsActivity.selectedShape)
                    } else {
                        // The preview view is made visible before the shape is applied to it.
                        EdgeOverlaySettingsActivity.colorPreviewHolder!!.dordaVoView!!.visibility = View.VISIBLE
                        EdgeOverlaySettingsActivity.colorPreviewHolder!!.dordaVoView!!.applyShape(EdgeOverlaySettingsActivity.selectedShape)
                    }
                } catch (e: Exception) {
                    // ignore
                }

                // Argument order here is context, key, value, unlike putBoolean in
                // NotchSwitchListener, which takes key, value, context.
                SettingsStore.putString(
                    EdgeOverlaySettingsActivity.currentActivity,
                    "shape",
                    EdgeOverlaySettingsActivity.selectedShape
                )

                if (SettingsStore.isFlagSet(
                        "ChangeWindowManager",
                        EdgeOverlaySettingsActivity.currentActivity
                    )
                ) {
                    val i = Intent("actionChangeWindowManager")
                    // The extra carries "Border", not the shape key, so receivers learn only that
                    // the border changed.
                    i.putExtra("ControlWindow", "Border")
                    i.setPackage(EdgeOverlaySettingsActivity.currentActivity!!.packageName)
                    EdgeOverlaySettingsActivity.currentActivity!!.sendBroadcast(i)
                }
            } catch (e: Exception) {
                // ignore
            }
        }

        @JvmStatic
        fun highlightSelectedType(type: String?) {
            EdgeOverlaySettingsActivity.colorPreviewHolder!!.lineView!!.setBackgroundResource(R.drawable.ic_icon_rectangles)
            EdgeOverlaySettingsActivity.colorPreviewHolder!!.dotView!!.setBackgroundResource(R.drawable.ic_icon_rectangles)
            EdgeOverlaySettingsActivity.colorPreviewHolder!!.heartView!!.setBackgroundResource(R.drawable.ic_icon_rectangles)
            EdgeOverlaySettingsActivity.colorPreviewHolder!!.sunView!!.setBackgroundResource(R.drawable.ic_icon_rectangles)
            EdgeOverlaySettingsActivity.colorPreviewHolder!!.moonView!!.setBackgroundResource(R.drawable.ic_icon_rectangles)
            EdgeOverlaySettingsActivity.colorPreviewHolder!!.snowView!!.setBackgroundResource(R.drawable.ic_icon_rectangles)
            EdgeOverlaySettingsActivity.colorPreviewHolder!!.flowerView!!.setBackgroundResource(R.drawable.ic_icon_rectangles)
            EdgeOverlaySettingsActivity.colorPreviewHolder!!.moon1View!!.setBackgroundResource(R.drawable.ic_icon_rectangles)
            EdgeOverlaySettingsActivity.colorPreviewHolder!!.emojiView!!.setBackgroundResource(R.drawable.ic_icon_rectangles)
            EdgeOverlaySettingsActivity.colorPreviewHolder!!.chrismisView!!.setBackgroundResource(R.drawable.ic_icon_rectangles)
            EdgeOverlaySettingsActivity.colorPreviewHolder!!.footView!!.setBackgroundResource(R.drawable.ic_icon_rectangles)
            EdgeOverlaySettingsActivity.colorPreviewHolder!!.spaceshipView!!.setBackgroundResource(R.drawable.ic_icon_rectangles)
            EdgeOverlaySettingsActivity.colorPreviewHolder!!.starView!!.setBackgroundResource(R.drawable.ic_icon_rectangles)
            EdgeOverlaySettingsActivity.colorPreviewHolder!!.art1View!!.setBackgroundResource(R.drawable.ic_icon_rectangles)

            if (type == null) return
            // Each branch matches exactly one key that onClick assigns, so the set of strings here
            // must track onClick.
            when (type) {
                "line" -> {
                    EdgeOverlaySettingsActivity.colorPreviewHolder!!.lineView!!.setBackgroundResource(R.drawable.ic_selected)
                }
                "dot" -> {
                    EdgeOverlaySettingsActivity.colorPreviewHolder!!.dotView!!.setBackgroundResource(R.drawable.ic_selected)
                }
                "heart" -> {
                    EdgeOverlaySettingsActivity.colorPreviewHolder!!.heartView!!.setBackgroundResource(R.drawable.ic_selected)
                }
                "sun" -> {
                    EdgeOverlaySettingsActivity.colorPreviewHolder!!.sunView!!.setBackgroundResource(R.drawable.ic_selected)
                }
                "moon" -> {
                    EdgeOverlaySettingsActivity.colorPreviewHolder!!.moonView!!.setBackgroundResource(R.drawable.ic_selected)
                }
                "snow" -> {
                    EdgeOverlaySettingsActivity.colorPreviewHolder!!.snowView!!.setBackgroundResource(R.drawable.ic_selected)
                }
                "flowerart" -> {
                    EdgeOverlaySettingsActivity.colorPreviewHolder!!.flowerView!!.setBackgroundResource(R.drawable.ic_selected)
                }
                "moon1" -> {
                    EdgeOverlaySettingsActivity.colorPreviewHolder!!.moon1View!!.setBackgroundResource(R.drawable.ic_selected)
                }
                "emoji" -> {
                    EdgeOverlaySettingsActivity.colorPreviewHolder!!.emojiView!!.setBackgroundResource(R.drawable.ic_selected)
                }
                "chrismistree" -> {
                    EdgeOverlaySettingsActivity.colorPreviewHolder!!.chrismisView!!.setBackgroundResource(R.drawable.ic_selected)
                }
                "foot" -> {
                    EdgeOverlaySettingsActivity.colorPreviewHolder!!.footView!!.setBackgroundResource(R.drawable.ic_selected)
                }
                "spaceship" -> {
                    EdgeOverlaySettingsActivity.colorPreviewHolder!!.spaceshipView!!.setBackgroundResource(R.drawable.ic_selected)
                }
                "star" -> {
                    EdgeOverlaySettingsActivity.colorPreviewHolder!!.starView!!.setBackgroundResource(R.drawable.ic_selected)
                }
                "art1" -> {
                    EdgeOverlaySettingsActivity.colorPreviewHolder!!.art1View!!.setBackgroundResource(R.drawable.ic_selected)
                }
            }
        }
    }
}
