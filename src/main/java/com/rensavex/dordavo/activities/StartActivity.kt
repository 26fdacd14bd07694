/*
 * Waiting screen. When App.isNetworkConnected reports a connection, it dims the background, shows
 * the waiting views and polls on the main looper until CommonHelper.adLoader holds a value, then
 * opens MainActivity and finishes. Offline, it goes straight to MainActivity if overlay permission
 * is granted, or to RequestPermissionActivity otherwise. onDestroy removes any pending poll so the
 * runnable does not outlive the activity.
 */
package com.rensavex.dordavo.activities

import androidx.viewbinding.ViewBindings
import androidx.appcompat.app.AppCompatActivity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.ads.CommonHelper
import com.rensavex.dordavo.App
import com.rensavex.dordavo.R
import databinding.ActivityStartBinding
import helpers.WindowHelper

class StartActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before any other use.
     */
    lateinit var binding: ActivityStartBinding


    /**
     * Only created on the connected path, hence the isInitialized check in onDestroy.
     */
    lateinit var handler: Handler

    var navigateRunnable: Runnable = object : Runnable {
        override fun run() {
            if (CommonHelper.adLoader != null) {
                // Both branches open MainActivity, so overlay permission does not change the
                // destination here.
                if (Settings.canDrawOverlays(this@StartActivity)) {
                    startActivity(Intent(this@StartActivity, MainActivity::class.java))
                    finish()

                } else {
                    startActivity(Intent(this@StartActivity, MainActivity::class.java))
                    finish()
                }
                // This run does not post itself again, so removing pending copies ends the
                // polling.
                handler.removeCallbacks(navigateRunnable)
            } else {
                // No retry limit: polling continues each second as long as adLoader stays null,
                // until onDestroy drops it.
                handler.postDelayed(this, 1000)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowHelper.applyEdgeToEdge(this)
        // Inflate and bind the layout, failing on the first missing view
        val rootView = layoutInflater.inflate(R.layout.activity_start, null, false)
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        val frame = ViewBindings.findChildViewById(rootView, R.id.frame) as FrameLayout?
            ?: missingView(R.id.frame)
        val imageView = ViewBindings.findChildViewById(rootView, R.id.imageView) as ImageView?
            ?: missingView(R.id.imageView)
        val relativeBack = ViewBindings.findChildViewById(rootView, R.id.relativeBack) as RelativeLayout?
            ?: missingView(R.id.relativeBack)
        val splashLayout = ViewBindings.findChildViewById(rootView, R.id.splash_layout) as RelativeLayout?
            ?: missingView(R.id.splash_layout)
        binding = ActivityStartBinding(rootView as ConstraintLayout, frame, imageView, relativeBack, splashLayout)
        setContentView(binding.root)
        if (App.isNetworkConnected(applicationContext)) {
            // If connected, show the waiting views and poll until an ad is stored

            binding.relativeBack.alpha = 0.5f
            binding.imageView.visibility = View.VISIBLE
            binding.frame.visibility = View.VISIBLE
            handler = Handler(Looper.getMainLooper())
            // Even with a delay of 0 the check is posted, so it first runs after onCreate returns,
            // not inline.
            handler.postDelayed(navigateRunnable, 0)
        } else {
            if (Settings.canDrawOverlays(this)) {
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            } else {
                startActivity(Intent(this, RequestPermissionActivity::class.java))
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Skips cleanup when the offline path never created the handler, which would otherwise
        // throw UninitializedPropertyAccessException.
        if (::handler.isInitialized) handler.removeCallbacks(navigateRunnable)
    }
}
