package app.edge.async

import android.content.Context
import android.graphics.Bitmap
import fb.PrefsUtil

/**
 * Drives a painter from the saved settings: it sizes it to the display, loads the shape bitmap,
 * and on start or refresh applies the saved colours' count, border, speed, corners and notch.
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
}
