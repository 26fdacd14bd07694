/*
 * Live wallpaper that feeds a file from the app's external "live" directory to a player whose
 * output an OpenGL renderer draws. For each engine, onSurfaceCreated builds a GLView that draws
 * into the wallpaper's own surface and chooses an ES 3 or ES 2 renderer from the device's reported
 * GL version. It then calls startPlayer, which builds a fresh player, adjusts its track selection
 * and repeat setting, and hands it to the renderer along with a media source for the file.
 * Visibility changes resume or pause the view and start or stop the player. The player, track
 * selector and media source are engine fields that stopPlayer clears.
 */
package com.rensavex.dordavo.service

import android.app.ActivityManager
import android.content.Context
import android.net.Uri
import android.opengl.GLSurfaceView
import android.service.wallpaper.WallpaperService
import android.util.Log
import android.util.SparseArray
import android.view.SurfaceHolder
import d.f_2
import l5.h_2
import render.GLRenderer
import app.render.PreviewRenderer
import app.render.VideoRenderer
import s4.a0_2
import s4.l_2
import w5.c_2
import wallpaper.UserWallpaper
import x4.e_2
import x5.n_2
import y5.w_2

class GLWallpaperService : WallpaperService() {
    /**
     * One engine is made per onCreateEngine call; the context it stores is the application context
     * passed from there, and touches are switched off so only surface and visibility callbacks
     * drive it.
     */
    inner class GLEngine(context: Context) : Engine() {
        /**
         * Fixed size given to the renderer as the video size on every start, whatever the real
         * surface is; the real size goes to setScreenSize instead.
         */
        private val surfaceWidth: Int = 1080
        private val surfaceHeight: Int = 1920

        /**
         * Set by startPlayer and cleared by stopPlayer; startPlayer stops an existing player
         * before building another.
         */
        private var player: a0_2? = null
        private var mediaSource: h_2? = null
        private var trackSelector: c_2? = null

        private var context: Context? = null
        private var glView: GLView? = null


        private var renderer: GLRenderer? = null

        init {
            this.context = context
            setTouchEventsEnabled(false)
        }

        /**
         * Runs from onSurfaceCreated and whenever the wallpaper becomes visible, both after the
         * renderer exists. Any NullPointerException, such as from a null external files directory,
         * ends it with no further steps, and fields set before that point keep their values.
         */
        private fun startPlayer() {
            try {
                if (this.player != null) {
                    stopPlayer()
                }
                isPreview
                this.trackSelector = c_2()
                val newPlayer = s4.h_2.a(this.context, this.trackSelector)
                this.player = newPlayer
                newPlayer.q()
                // Set the player's volume to zero and pass it on to its renderers
                val volume = w_2.e(0.0f, 0.0f, 1.0f)
                if (newPlayer.t != volume) {
                    newPlayer.t = volume
                    newPlayer.l()
                    for (volumeRenderer in newPlayer.g) {
                        volumeRenderer.n(volume)
                    }
                }
                val firstPlayer = this.player
                firstPlayer!!.q()
                // The count is read once, then each index from 0 to count minus 1 is checked; with
                // three renderers where only index 1 reports type 1, only index 1 joins the
                // disabled set.
                val rendererCount = firstPlayer.c.c.size
                for (index in 0 until rendererCount) {
                    val player = this.player
                    player!!.q()
                    // Turn off every renderer of track type 1
                    if (player.c.c[index].s() == 1) {
                        val selector = this.trackSelector!!
                        // The current parameters are not edited in place: the override maps and
                        // the disabled set are copied, and a new parameters object is built from
                        // the copies.
                        val parameters = this.trackSelector!!.d.get()
                        val overrides = copyOverrides(parameters.s)
                        val disabledRenderers = parameters.t.clone()
                        // An index that is already disabled is left alone, so running this again
                        // leaves the set unchanged.
                        if (!disabledRenderers.get(index)) {
                            disabledRenderers.put(index, true)
                        }
                        // Every other setting passes through unchanged from the current
                        // parameters.
                        val newParameters = c_2.c_3(
                            overrides,
                            disabledRenderers,
                            parameters.u,
                            parameters.v,
                            parameters.w,
                            parameters.x,
                            parameters.G,
                            parameters.H,
                            parameters.I,
                            parameters.J,
                            parameters.y,
                            parameters.z,
                            parameters.A,
                            parameters.B,
                            parameters.C,
                            parameters.K,
                            parameters.D,
                            parameters.E,
                            parameters.F,
                            parameters.L
                        )
                        // The new object replaces the stored one, and the listener, when set, is
                        // called only if the replaced value is not equal to the new one.
                        if (selector.d.getAndSet(newParameters) != newParameters) {
                            val listener = selector.a
                            if (listener != null) {
                                (listener as l_2).y.i(11)
                            }
                        }
                    }
                }
                // Switch the player to repeat mode 2
                val player2 = this.player
                player2!!.q()
                val playerImpl = player2.c
                // A player already in mode 2 gets no message and no listener calls; otherwise the
                // mode is stored, a message built from 12 and 2 is sent, and each listener gets
                // h(2).
                if (playerImpl.n != 2) {
                    playerImpl.n = 2
                    playerImpl.f.y.b(12, 2, 0).sendToTarget()
                    for (listener in playerImpl.h) {
                        listener.h(2)
                    }
                }
                val dataSourceFactory = n_2(
                    this.context,
                    w_2.m(this.context, "com.rensavex.dordavo")
                )
                val externalFilesDir = this@GLWallpaperService.getExternalFilesDir("live")!!
                Log.d("q12qz", externalFilesDir.absolutePath + "/" + UserWallpaper.userLive)
                val liveDir = this@GLWallpaperService.getExternalFilesDir("live")!!
                // The path is userLive under the app-specific external "live" directory, for
                // example <files dir>/live/<userLive>; parsing a plain absolute path gives a Uri
                // with no scheme.
                val uri = Uri.parse(liveDir.absolutePath + "/" + UserWallpaper.userLive)
                this.mediaSource = l5.f_2(
                    uri,
                    dataSourceFactory,
                    e_2(),
                    f_2(),
                    null,
                    1048576,
                    null,
                    null
                )
                val videoRenderer = this.renderer
                // The renderer receives the fixed 1080 by 1920 size and then the player, and only
                // after that is the media source passed to the player and m(true) called.
                videoRenderer!!.setVideoSize(this.surfaceWidth, this.surfaceHeight, 0)
                val playerRenderer = this.renderer
                playerRenderer!!.setPlayer(this.player!!)
                this.player!!.j(this.mediaSource)
                this.player!!.m(true)
            } catch (e: NullPointerException) {
            }
        }

        // Copies the override map of every renderer index
        private fun <K, V> copyOverrides(overrides: SparseArray<Map<K, V>>): SparseArray<Map<K, V>> {
            // Each map is wrapped in a new HashMap so the copy can change without touching the
            // original parameters' maps, while keys and values are shared. For {0: {a=b}, 3: {}}
            // the result has keys 0 and 3 with new maps; an empty array gives an empty copy.
            val copy = SparseArray<Map<K, V>>()
            for (index in 0 until overrides.size()) {
                copy.put(overrides.keyAt(index), HashMap(overrides.valueAt(index)))
            }
            return copy
        }

        /**
         * Called before each new start, when the surface is destroyed and when the wallpaper is
         * hidden. When h() is true, m(false) and o(false) run first, and the field is cleared only
         * after k() returns. mediaSource and trackSelector are cleared even when no player
         * existed, so the next startPlayer builds all three again.
         */
        private fun stopPlayer() {
            try {
                val currentPlayer = this.player
                if (currentPlayer != null) {
                    if (currentPlayer.h()) {
                        player!!.m(false)
                        player!!.o(false)
                    }
                    try {
                        player!!.k()
                        this.player = null
                    } catch (e: NullPointerException) {
                    }
                }
                this.mediaSource = null
                this.trackSelector = null
            } catch (e: NullPointerException) {
            }
        }

        override fun onCreate(surfaceHolder: SurfaceHolder) {
            super.onCreate(surfaceHolder)
        }

        override fun onDestroy() {
            super.onDestroy()
        }

        public override fun onOffsetsChanged(f: Float, f2: Float, f3: Float, f4: Float, i: Int, i2: Int)
         {
            super.onOffsetsChanged(f, f2, f3, f4, i, i2)
        }

        public override fun onSurfaceChanged(surfaceHolder: SurfaceHolder?, i: Int, i2: Int, i3: Int) {
            super.onSurfaceChanged(surfaceHolder, i, i2, i3)
            // Width i2 and height i3 of the resized surface; the renderer is set in
            // onSurfaceCreated, which the framework calls before this.
            this.renderer!!.setScreenSize(i2, i3)
        }

        public override fun onSurfaceCreated(surfaceHolder: SurfaceHolder?) {
            super.onSurfaceCreated(surfaceHolder)
            // A view left from an earlier surface is detached before a new one replaces it, so
            // each engine has one GLView drawing at a time.
            if (this.glView != null) {
                this.glView!!.detachFromWindow()
                this.glView = null
            }
            this.glView = GLView(this.context)
            val activityManager = this@GLWallpaperService.getSystemService("activity") as ActivityManager
            // Holds the GL ES major version in the upper 16 bits and the minor in the lower 16, so
            // 196608 is 3.0 and 131072 is 2.0. A device reporting 3.2 (196610) gets an ES 3
            // context and PreviewRenderer, 2.0 gets ES 2 and VideoRenderer, and anything under 2.0
            // throws.
            val reqGlEsVersion = activityManager.deviceConfigurationInfo.reqGlEsVersion
            if (reqGlEsVersion >= 196608) {
                this.glView!!.setEGLContextClientVersion(3)
                this.renderer = PreviewRenderer(this.context!!)
            } else if (reqGlEsVersion < 131072) {
                throw RuntimeException("Needs GLESv2 or higher")
            } else {
                this.glView!!.setEGLContextClientVersion(2)
                this.renderer = VideoRenderer(this.context!!)
            }
            // Asks to keep the EGL context across the onPause that runs when the wallpaper is
            // hidden, so it need not be rebuilt on resume.
            this.glView!!.preserveEGLContextOnPause = true
            this.glView!!.setRenderer(this.renderer)
            // Mode 1 is GLSurfaceView's continuous mode, so frames are drawn repeatedly rather
            // than only on request.
            this.glView!!.renderMode = 1
            // The first screen size comes from the holder's current frame; later sizes arrive
            // through onSurfaceChanged.
            this.renderer!!.setScreenSize(
                this.surfaceHolder.surfaceFrame.width(),
                this.surfaceHolder.surfaceFrame.height()
            )
            // Started last because it hands the player to the renderer created above.
            startPlayer()
        }

        public override fun onSurfaceDestroyed(surfaceHolder: SurfaceHolder?) {
            super.onSurfaceDestroyed(surfaceHolder)
            // Playback stops before the view is detached from the surface that is going away.
            stopPlayer()
            this.glView!!.detachFromWindow()
        }

        public override fun onVisibilityChanged(z: Boolean) {
            super.onVisibilityChanged(z)
            // Before the first surface exists there is no renderer or view, so visibility changes
            // are ignored.
            if (this.renderer != null) {
                if (z) {
                    // Showing resumes GL before starting the player; hiding stops the player
                    // before pausing GL, the reverse order.
                    this.glView!!.onResume()
                    startPlayer()
                    return
                }
                stopPlayer()
                this.glView!!.onPause()
            }
        }

        /**
         * GLSurfaceView normally renders into its own window surface; returning the engine's
         * surfaceHolder makes it draw onto the wallpaper surface instead.
         */
        inner class GLView(context: Context?) : GLSurfaceView(context) {
            override fun getHolder(): SurfaceHolder {
                return this@GLEngine.surfaceHolder
            }

            /**
             * Exposes the protected onDetachedFromWindow, which a view used outside any window
             * never receives on its own, so GLSurfaceView can shut down its rendering thread.
             */
            fun detachFromWindow() {
                onDetachedFromWindow()
            }
        }
    }

    override fun onCreateEngine(): Engine {
        // Each wallpaper instance the system asks for, such as a preview and the active wallpaper,
        // gets its own engine on the application context.
        return GLEngine(applicationContext)
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
