/*
 * Runs a live wallpaper whose engine paints an edge-light effect with EdgeLightPainter and redraws
 * by posting a WallpaperRedrawTask to a main-looper Handler. Each engine registers a receiver for
 * the "actionsetlivewallpaper" broadcast, which either stops pending redraws or flags setup and
 * reposts the task. On the first frame after setup is flagged, OverlayConfigurator applies the
 * stored settings and then the painter draws. Surface size changes are passed on to the painter.
 */
package com.rensavex.dordavo

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Canvas
import android.os.Handler
import android.os.Looper
import android.view.SurfaceHolder
import app.render.OverlayConfigurator
import app.render.WallpaperRedrawTask
import app.edge.async.EdgeLightPainter
import android.os.Build
import settings.SettingsStore

class WallpaperService : android.service.wallpaper.WallpaperService() {
    override fun onCreateEngine(): android.service.wallpaper.WallpaperService.Engine = DordaVoEngine()

    inner class DordaVoEngine : android.service.wallpaper.WallpaperService.Engine {
        lateinit var drawRunner: Runnable
        lateinit var handler: Handler
        // When true, the next drawFrame configures the overlay once before drawing. The
        // constructor and every non-stop broadcast set it.
        var needsSetup: Boolean = false
        // Cleared by a stop broadcast and set by any other matching broadcast.
        @JvmField var active: Boolean = false
        var canvas: Canvas? = null
        private var height: Int = 0
        private var width: Int = 0
        private val receiver: LiveWallpaperReceiver = LiveWallpaperReceiver()
        private val renderer: EdgeLightPainter
        private val effects: OverlayConfigurator

        constructor() {
            needsSetup = true
            active = true
            drawRunner = WallpaperRedrawTask(this)
            handler = Handler(Looper.getMainLooper())
            height = 0
            width = 0

            // Removing before posting leaves only one pending post of drawRunner from this call.
            handler.removeCallbacks(drawRunner)
            handler.post(drawRunner)

            // From API 33 a receiver must declare whether it is exported; RECEIVER_NOT_EXPORTED
            // limits delivery to broadcasts from this app.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) this@WallpaperService.registerReceiver(receiver, IntentFilter("actionsetlivewallpaper"), RECEIVER_NOT_EXPORTED)
            else this@WallpaperService.registerReceiver(receiver, IntentFilter("actionsetlivewallpaper"))
            renderer = EdgeLightPainter(this@WallpaperService.applicationContext)
            var i = this@WallpaperService.resources.getIdentifier("navigation_bar_height", "dimen", "android")
            this@WallpaperService.resources.getDimensionPixelSize(i)
            // Width and height come from stored settings, not from the surface, and are fixed into
            // the configurator at construction.
            width = SettingsStore.getInt("width", this@WallpaperService.baseContext)
            height = SettingsStore.getInt("height", this@WallpaperService.baseContext)
            // Must follow the renderer assignment because the configurator is built around that
            // painter.
            effects = OverlayConfigurator(renderer, this@WallpaperService.applicationContext, width, height)
        }

        @SuppressLint("WrongConstant")
        fun drawFrame() {
            val holder: SurfaceHolder = this.surfaceHolder
            try {
                canvas = holder.lockCanvas()
                // lockCanvas returns null when the surface is not ready; the frame is then skipped
                // with nothing to unlock.
                if (canvas == null || renderer == null) {
                    return
                }
                // With "charging" false, five apply calls run; with it true, only the bitmap scale
                // is applied and defaults are reset.
                if (needsSetup) {
                    if (!SettingsStore.getBoolean("charging", this@WallpaperService.applicationContext)) {
                        effects.applySpeedAndPosition("actionFinishlivewallpaper")
                        effects.applyBitmapScale()
                        effects.applyNotch("actionFinishlivewallpaper")
                        effects.applyShape("actionFinishlivewallpaper")
                        effects.applyColors("actionFinishlivewallpaper")
                    } else {
                        effects.applyBitmapScale()
                        effects.resetDefaults("actionFinishlivewallpaper", "wallpaper")
                    }
                    // Cleared so later frames only draw until the next broadcast sets it again.
                    needsSetup = false
                }
                // An IllegalArgumentException skips the rest of the frame, but the canvas below is
                // still posted.
                renderer.draw(canvas)
            } catch (e: IllegalArgumentException) {
            }
            canvas?.also {
                try {
                    // Any failure while posting is ignored, so that frame is dropped.
                    holder.unlockCanvasAndPost(it)
                } catch (e: Exception) {
                }
            }
        }

        override fun onCreate(surfaceHolder: SurfaceHolder) {
            super.onCreate(surfaceHolder)
        }

        override fun onDestroy() {
            super.onDestroy()
            try {
                // Unregistering a receiver that is not registered throws IllegalArgumentException,
                // which is ignored here.
                this@WallpaperService.unregisterReceiver(receiver)
            } catch (e: IllegalArgumentException) {
            }
        }

        override fun onSurfaceChanged(surfaceHolder: SurfaceHolder, i: Int, i2: Int, i3: Int) {
            // In this callback i2 and i3 are the surface width and height.
            renderer.setSize(i2, i3)
            super.onSurfaceChanged(surfaceHolder, i, i2, i3)
        }

        override fun onSurfaceDestroyed(surfaceHolder: SurfaceHolder) {
            super.onSurfaceDestroyed(surfaceHolder)
            // Stops pending redraws once there is no surface to draw on.
            handler.removeCallbacks(drawRunner)
        }

        override fun onVisibilityChanged(z: Boolean) {
            // The flag z is ignored, so the draw task is reposted both when shown and when hidden.
            handler.removeCallbacks(drawRunner)
            handler.post(drawRunner)
        }

        inner class LiveWallpaperReceiver : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.action != "actionsetlivewallpaper") {
                    return
                }
                // A "stop" extra cancels pending redraws without flagging setup.
                if (intent.getStringExtra("actionStoplivewallpaper") == "stop") {
                    handler.removeCallbacks(drawRunner)
                    active = false
                    return
                }
                needsSetup = true
                handler.removeCallbacks(drawRunner)
                // Reposted after 1 ms so the next frame reapplies the overlay settings.
                handler.postDelayed(drawRunner, 1)
                active = true
            }
        }
    }
}
