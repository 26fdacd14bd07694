/*
 * Splash screen that plays the edgelight Lottie animation. With internet, it requests the splash
 * interstitial and hands the result to SplashAdLoadCallback, which receives this activity. Without
 * internet, it leaves at once: to RequestPermissionActivity if the "accessibility_broadcast" flag
 * is false, otherwise to MainActivity.
 */
package com.rensavex.dordavo.activities

import androidx.viewbinding.ViewBindings
import androidx.appcompat.app.AppCompatActivity
import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.dordavo.ui.SplashAdLoadCallback
import databinding.ActivitySplashBinding
import app.utils.AppUtils
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.rensavex.dordavo.App
import com.rensavex.dordavo.R
import helpers.WindowHelper
import screen.ScreenHelper
import settings.SettingsStore

class SplashActivity : AppCompatActivity() {
    /**
     * Set in onCreate and nulled in onDestroy; the !! in onResume relies on onResume always
     * falling between the two.
     */
    var binding : ActivitySplashBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowHelper.applyEdgeToEdge(this)
        // Inflate and bind the layout, failing on the first missing view
        val rootView = layoutInflater.inflate(R.layout.activity_splash, null, false)
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        val animationView = ViewBindings.findChildViewById(rootView, R.id.animation_view) as LottieAnimationView?
            ?: missingView(R.id.animation_view)
        val ll = ViewBindings.findChildViewById(rootView, R.id.ll) as LinearLayout?
            ?: missingView(R.id.ll)
        // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
        binding = ActivitySplashBinding(rootView as ConstraintLayout, animationView, ll)
        setContentView(rootView)
        // Only loads the animation; playback starts in onResume, so it plays again each time the
        // screen returns to the front.
        binding!!.animationView.setAnimation(R.raw.edgelight)
        ScreenHelper.configure(this)


        // On this path nothing here starts another screen or calls finish; what happens after the
        // load is up to SplashAdLoadCallback.
        if (AppUtils.hasInternetConnection(this)){
            val adUnitId = resources.getString(R.string.EL_I_Splash)
            val adRequest = AdRequest.Builder().build()
            // App.appContext!! throws NullPointerException if the application context has not been
            // stored.
            InterstitialAd.load(App.appContext!!, adUnitId, adRequest, SplashAdLoadCallback(this))
        }   else if (!SettingsStore.getBoolean("accessibility_broadcast", App.appContext)) {
            startActivity(Intent(this@SplashActivity, RequestPermissionActivity::class.java))
            finish()
        } else {
            startActivity(Intent(this@SplashActivity,MainActivity::class.java))
            finish()
        }


    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        binding!!.animationView.playAnimation()
    }
}
