/*
 * Reads stored edge-light settings and pushes them onto an EdgeLightPainter: speed, stroke size
 * and offsets, colours, the notch curve, a shape bitmap, and a background bitmap scaled to the
 * given width and height. Each settings method chooses between two key sets by its type argument.
 * The exact string "actionDemolivewallpaper" selects the plain keys, and any other value selects
 * the keys prefixed with "finish_". The class keeps no state beyond its constructor values and
 * imposes no call order, and each method writes straight to the painter.
 */
package app.render

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import app.edge.async.EdgeLightPainter
import settings.SettingsStore
import com.rensavex.dordavo.R
import com.rensavex.dordavo.activities.EdgeOverlaySettingsActivity
import wallpaper.edge.WallpaperFragment

/**
 * width and height serve only as the target size in applyBitmapScale.
 */
class OverlayConfigurator(
    private val view: EdgeLightPainter,
    private val context: Context,
    private val width: Int,
    private val height: Int
) {


    /**
     * The stored speed goes to setRotation as a float, size becomes the stroke width, and top and
     * bottom become the offsets; for example, a stored speed of 5 arrives as 5.0f.
     */
    fun applySpeedAndPosition(type: String) {
        val speed: Int
        val size: Int
        val up: Int
        val bottom: Int
        if (type == "actionDemolivewallpaper") {
            speed = SettingsStore.getInt("speed", context)
            size = SettingsStore.getInt("size", context)
            up = SettingsStore.getInt("top", context)
            bottom = SettingsStore.getInt("bottom", context)
        } else {
            speed = SettingsStore.getInt("finish_speed", context)
            size = SettingsStore.getInt("finish_size", context)
            up = SettingsStore.getInt("finish_top", context)
            bottom = SettingsStore.getInt("finish_bottom", context)
        }
        val speedF = speed.toFloat()
        Log.d("vbwq", "$speedF $size $up $bottom")
        view.setRotation(speedF)
        view.setStrokeWidth(size)
        view.setOffsets(up, bottom)
    }

    /**
     * Whatever the stored values are, the painter ends with rotation 0f, stroke width 0 and both
     * offsets 0. The values read here reach only the log.
     */
    fun resetDefaults(type: String, mode: String) {
        val speed: Int
        val size: Int
        val up: Int
        val bottom: Int
        if (type == "actionDemolivewallpaper") {
            speed = SettingsStore.getInt("speed", context)
            size = SettingsStore.getInt("size", context)
            up = SettingsStore.getInt("top", context)
            bottom = SettingsStore.getInt("bottom", context)
        } else {
            speed = SettingsStore.getInt("finish_speed", context)
            size = SettingsStore.getInt("finish_size", context)
            up = SettingsStore.getInt("finish_top", context)
            bottom = SettingsStore.getInt("finish_bottom", context)
        }
        val speedF = speed.toFloat()
        Log.d("vbwq", "$speedF $size $up $bottom")
        view.setRotation(0.0f)
        view.setStrokeWidth(0)
        view.setOffsets(0, 0)
    }

    /**
     * Sends seven colours, indices 0 to 6, to the painter from one of two static arrays.
     */
    fun applyColors(type: String) {
        val color1: String?
        val color2: String?
        val color3: String?
        val color5: String?
        val color6: String?
        val color4: String?
        if (type == "actionDemolivewallpaper") {
            color1 = SettingsStore.getString("color1", context)
            color2 = SettingsStore.getString("color2", context)
            color3 = SettingsStore.getString("color3", context)
            color5 = SettingsStore.getString("color5", context)
            color6 = SettingsStore.getString("color6", context)
            color4 = SettingsStore.getString("color4", context)
        } else {
            color1 = SettingsStore.getString("finish_color1", context)
            color2 = SettingsStore.getString("finish_color2", context)
            color3 = SettingsStore.getString("finish_color3", context)
            color5 = SettingsStore.getString("finish_color5", context)
            color6 = SettingsStore.getString("finish_color6", context)
            color4 = SettingsStore.getString("finish_color4", context)
        }
        // If an array has fewer than seven entries, indexing throws while the IntArray is being
        // built and before setColors runs, so the painter keeps its previous colours.
        try {
            // the "wall_paper" flag picks the settings screen's colours over the fragment's
            if (SettingsStore.getBoolean("wall_paper", context)) {
                view.setColors(
                    intArrayOf(
                        EdgeOverlaySettingsActivity.colors[0],
                        EdgeOverlaySettingsActivity.colors[1],
                        EdgeOverlaySettingsActivity.colors[2],
                        EdgeOverlaySettingsActivity.colors[3],
                        EdgeOverlaySettingsActivity.colors[4],
                        EdgeOverlaySettingsActivity.colors[5],
                        EdgeOverlaySettingsActivity.colors[6]
                    )
                )
            } else {
                view.setColors(
                    intArrayOf(
                        WallpaperFragment.defaultColors[0],
                        WallpaperFragment.defaultColors[1],
                        WallpaperFragment.defaultColors[2],
                        WallpaperFragment.defaultColors[3],
                        WallpaperFragment.defaultColors[4],
                        WallpaperFragment.defaultColors[5],
                        WallpaperFragment.defaultColors[6]
                    )
                )
            }
        } catch (e: ArrayIndexOutOfBoundsException) {
        }

    }

    /**
     * Reads the notch flag, the notch sizes and the corner radii from the key set that type
     * selects.
     */
    fun applyNotch(type: String) {
        val checkNotch: Boolean
        val notchTop: Int
        val radiusTop: Int
        val radiusBottom: Int
        val notchBottom: Int
        val notchHeight: Int
        if (type == "actionDemolivewallpaper") {
            checkNotch = SettingsStore.getBoolean("checknotch", context)
            notchTop = SettingsStore.getInt("notchtop", context)
            radiusTop = SettingsStore.getInt("notchradiustop", context)
            radiusBottom = SettingsStore.getInt("notchradiusbottom", context)
            notchBottom = SettingsStore.getInt("notchbottom", context)
            notchHeight = SettingsStore.getInt("notchheight", context)
        } else {
            checkNotch = SettingsStore.getBoolean("finish_checknotch", context)
            notchTop = SettingsStore.getInt("finish_notchtop", context)
            radiusTop = SettingsStore.getInt("finish_notchradiustop", context)
            radiusBottom = SettingsStore.getInt("finish_notchradiusbottom", context)
            notchBottom = SettingsStore.getInt("finish_notchbottom", context)
            notchHeight = SettingsStore.getInt("finish_notchheight", context)
        }

        // The argument order differs from the read order: notch bottom and height come before the
        // two radii.
        view.setCurve(
            checkNotch,
            notchTop,
            notchBottom,
            notchHeight,
            radiusTop,
            radiusBottom
        )
    }


    /**
     * Maps the stored shape name to a drawable and decodes it on the calling thread, then hands
     * both the name and the bitmap to setMode. A null setting returns without touching the
     * painter.
     */
    fun applyShape(type: String) {
        val str: String?
        str = if (type == "actionDemolivewallpaper") {
            SettingsStore.getString("shape", context)
        } else {
            SettingsStore.getString("finish_shape", context)
        }
        str ?: return
        Log.d("vbwq", str)
        // For example, "heart" decodes heart_100px. Both "line" and any unknown name pass a null
        // bitmap, so the painter gets only the name.
        when (str) {
            "moon" -> {
                view.setMode(str, BitmapFactory.decodeResource(context.resources, R.drawable.moon_100px))
            }
            "sun" -> {
                view.setMode(str, BitmapFactory.decodeResource(context.resources, R.drawable.sun_100px))
            }
            "dot" -> {
                view.setMode(str, BitmapFactory.decodeResource(context.resources, R.drawable.dots))
            }
            "heart" -> {
                view.setMode(str, BitmapFactory.decodeResource(context.resources, R.drawable.heart_100px))
            }
            "snow" -> {
                view.setMode(str, BitmapFactory.decodeResource(context.resources, R.drawable.ic_snowflake))
            }
            "emoji" -> {
                view.setMode(str, BitmapFactory.decodeResource(context.resources, R.drawable.ic_1))
            }

            "spaceship" -> {
                view.setMode(str, BitmapFactory.decodeResource(context.resources, R.drawable.ic_15))
            }
            "star" -> {
                view.setMode(str, BitmapFactory.decodeResource(context.resources, R.drawable.ic_18))
            }
            "flowerart" -> {
                view.setMode(str, BitmapFactory.decodeResource(context.resources, R.drawable.ic_7))
            }
            "art1" -> {
                view.setMode(str, BitmapFactory.decodeResource(context.resources, R.drawable.ic_21))
            }
            "chrismistree" -> {
                view.setMode(str, BitmapFactory.decodeResource(context.resources, R.drawable.ic_14))
            }
            "moon1" -> {
                view.setMode(str, BitmapFactory.decodeResource(context.resources, R.drawable.ic_3))
            }
            "foot" -> {
                view.setMode(str, BitmapFactory.decodeResource(context.resources, R.drawable.ic_6))
            }
            "line" -> {
                view.setMode(str, null)
            }

            else -> view.setMode(str, null)
        }
    }


    /**
     * Stretches the fragment's shared bitmap to exactly width by height without keeping its aspect
     * ratio and with filtering off, then stores it as the painter's background.
     */
    fun applyBitmapScale() {
        // a missing shared bitmap or too little memory leaves the scaled bitmap unchanged
        try {
            view.backgroundBitmap = Bitmap.createScaledBitmap(WallpaperFragment.sharedBitmap!!, width, height, false)
        } catch (err: NullPointerException) {
        } catch (err: OutOfMemoryError) {
        }
    }
}
