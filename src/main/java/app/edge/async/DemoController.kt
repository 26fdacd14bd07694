package app.edge.async

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import settings.PrefsUtil

/**
 * Drives a painter from the saved settings: it sizes it to the display, and on start or refresh
 * applies the saved colours for the chosen count, border, speed, corners, notch and shape.
 */
class DemoController(private val painter: EdgeLightPainter, private val context: Context, width: Int, height: Int) {
    init {
        painter.setSize(width, height)
    }

    fun start(action: String) = refresh(action)

    /** Stops the light turning. */
    fun stop(action: String) = painter.setRotation(0f)

    /** Applies the saved settings again. */
    fun refresh(action: String) {
        val count = PrefsUtil.getPresetIndex(context) + 1
        val slots = SLOT_KEYS.take(count).map { key -> PrefsUtil.getString(context, key)?.let { Color.parseColor(it) } ?: DEFAULT_COLOR }
        painter.setColors(IntArray(7) { slots[it % count] })
        painter.setStrokeWidth(PrefsUtil.getInt(context, "size"))
        painter.setRotation(PrefsUtil.getInt(context, "speed").toFloat())
        painter.setOffsets(PrefsUtil.getInt(context, "top"), PrefsUtil.getInt(context, "bottom"))
        painter.setCurve(PrefsUtil.getBoolean(context, "checknotch"), PrefsUtil.getInt(context, "notchtop"),
            PrefsUtil.getInt(context, "notchbottom"), PrefsUtil.getInt(context, "notchheight"),
            PrefsUtil.getInt(context, "notchradiustop"), PrefsUtil.getInt(context, "notchradiusbottom"))
        setShape(PrefsUtil.getString(context, "shape") ?: "line")
    }

    fun setShape(shape: String) {
        BitmapLoadTask(context, shape, object : BitmapLoadTask.ShapeBitmapCallback {
            override fun onBitmapLoaded(bitmap: Bitmap?) = painter.setMode(shape, bitmap)
        }).execute()
    }

    companion object {
        /** The keys of colour slots 1 to 6, as the slot handlers save them. */
        private val SLOT_KEYS = listOf("color1", "color2", "color3", "color5", "color6", "color4")
        private val DEFAULT_COLOR = Color.parseColor("#00BCD4")
    }
}
