/*
 * Shows an animated edge-light preview: init pairs one EdgeLightPainter with a DemoController, and
 * the public methods forward settings to one or the other, force-unwrapping it. Drawing hands off
 * to the painter and re-posts itself.
 */
package com.rensavex.dordavo.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

import app.edge.async.BitmapLoadTask
import app.edge.async.DemoController
import app.edge.async.EdgeLightPainter

class DordaVoView(context: Context?, attrs: AttributeSet?) : View(context, attrs) {

    /**
     * Both fields are public and nullable: onDraw and onLayout skip a null renderer, while the
     * public methods throw.
     */
    var controller: DemoController? = null
    var renderer: EdgeLightPainter? = null

    init {
        val painter = EdgeLightPainter(getContext())
        this.renderer = painter
        // The controller is sized from the display metrics, not the view bounds; the view's own
        // size reaches the painter in onLayout.
        controller = DemoController(painter, getContext(), getContext().getResources().getDisplayMetrics().widthPixels, getContext().getResources().getDisplayMetrics().heightPixels)
    }

    override fun onDraw(canvas: Canvas) {
        val edgeLightPainter = this.renderer
        if (edgeLightPainter != null) {
            edgeLightPainter.draw(canvas)
            // Re-posts a redraw about 30 ms later, which keeps the animation running.
            postInvalidateDelayed(30L)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (renderer != null) {
            // This runs on every layout pass, even when changed is false, so the painter is
            // resized each time.
            renderer!!.setSize(getWidth(), getHeight())
            invalidate()
        }
    }

    fun setRenderSize(width: Int, height: Int) {
        renderer!!.setOffsets(width, height)
    }

    fun startDemo() {
        controller!!.start("actionDemolivewallpaper")
    }

    fun setColors(colors: IntArray) {
        renderer!!.setColors(colors)
    }

    fun stopDemo() {
        controller!!.stop("actionDemolivewallpaper")
    }

    fun setEdgeParams(enabled: Boolean, width: Int, height: Int, top: Int, bottom: Int, radius: Int) {
        renderer!!.setCurve(enabled, width, height, top, bottom, radius)
    }

    /**
     * resetDemo, restartDemo and refreshDemo all make the identical refresh call with the same
     * action string.
     */
    fun resetDemo() {
        controller!!.refresh("actionDemolivewallpaper")
    }

    fun restartDemo() {
        controller!!.refresh("actionDemolivewallpaper")
    }

    fun setBrightness(brightness: Int) {
        renderer!!.setStrokeWidth(brightness)
    }

    fun refreshDemo() {
        controller!!.refresh("actionDemolivewallpaper")
    }

    fun setSpeed(speed: Int) {
        renderer!!.setRotation(speed.toFloat())
    }

    fun setShape(shape: String?) {
        controller!!.setShape(shape!!)
    }

    fun loadImage(shape: String?) {
        // The callback reads renderer when it fires, not when the task is created, and passes the
        // same shape string along with the bitmap.
        BitmapLoadTask(context, shape!!, object : BitmapLoadTask.ShapeBitmapCallback {
            override fun onBitmapLoaded(bitmap: Bitmap?) {
                renderer!!.setMode(shape, bitmap)
            }
        }).execute()
    }
}
