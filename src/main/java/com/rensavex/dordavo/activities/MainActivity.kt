/*
 * Main screen: builds ActivityMainBinding from activity_main by hand and wires click listeners
 * onto the edge image and the edge overlay. If a mobile or Wi-Fi network reports connected or
 * connecting, it also loads a collapsible adaptive banner into the ad container. Pressing back
 * replaces this screen with ExitActivity. onDestroy releases both binding and adView, so they are
 * only usable between onCreate and onDestroy.
 */
package com.rensavex.dordavo.activities

import androidx.viewbinding.ViewBindings
import androidx.appcompat.app.AppCompatActivity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.dordavo.ui.DualActionClickListener
import app.dordavo.ui.PagerClickListener
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.firebase.analytics.FirebaseAnalytics
import com.rensavex.dordavo.R
import databinding.ActivityMainBinding
import helpers.WindowHelper
import screen.ScreenHelper

class MainActivity : AppCompatActivity() {
    /**
     * Stays null when no network was detected in onCreate, which is why onDestroy uses a safe
     * call.
     */
    var adView: AdView? = null
    /**
     * Set in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * The !! uses in onCreate rely on it being assigned earlier in that same call; onDestroy sets
     * it back to null.
     */
    var binding: ActivityMainBinding? = null
    override fun onBackPressed() {
        // finish removes this screen, so going back from ExitActivity does not return here.
        startActivity(Intent(this, ExitActivity::class.java))
        finish()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowHelper.applyEdgeToEdge(this)

        // Inflate and bind the layout, failing on the first missing view
        val rootView = layoutInflater.inflate(R.layout.activity_main, null, false)
        // Returns Nothing, so each elvis expression below has a non-null type; getResourceName
        // gives the full package:type/name for the message.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        val adViewContainer = ViewBindings.findChildViewById(rootView, R.id.ad_view_container) as FrameLayout?
            ?: missingView(R.id.ad_view_container)
        val edgeIv = ViewBindings.findChildViewById(rootView, R.id.edge_iv) as ImageView?
            ?: missingView(R.id.edge_iv)
        val edgeOverlay = ViewBindings.findChildViewById(rootView, R.id.edge_overlay) as CardView?
            ?: missingView(R.id.edge_overlay)
        val edgeTxt = ViewBindings.findChildViewById(rootView, R.id.edge_txt) as TextView?
            ?: missingView(R.id.edge_txt)
        val liveWallpaper = ViewBindings.findChildViewById(rootView, R.id.live_wallpaper) as CardView?
            ?: missingView(R.id.live_wallpaper)
        val ll = ViewBindings.findChildViewById(rootView, R.id.ll) as LinearLayout?
            ?: missingView(R.id.ll)
        val wallpaperIv = ViewBindings.findChildViewById(rootView, R.id.wallpaper_iv) as ImageView?
            ?: missingView(R.id.wallpaper_iv)
        // The cast throws ClassCastException if the layout root is not a RelativeLayout.
        binding = ActivityMainBinding(
            rootView as RelativeLayout, adViewContainer, edgeIv, edgeOverlay, edgeTxt, liveWallpaper, ll, wallpaperIv
        )
        setContentView(rootView)

        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        ScreenHelper.configure(this)

        binding!!.edgeIv.setOnClickListener(DualActionClickListener(this, 0))
        // A network type the device lacks reads as not connected; any exception while querying
        // leaves this false, so no banner is loaded.
        var isConnected = false
        try {
            val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            // Evaluation short-circuits: for example, a connected mobile network yields true
            // without any Wi-Fi query.
            isConnected = (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)?.state
                    == NetworkInfo.State.CONNECTED
                    || (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)?.state
                    == NetworkInfo.State.CONNECTING) || connectivityManager.getNetworkInfo(
                ConnectivityManager.TYPE_WIFI
            )
                ?.state == NetworkInfo.State.CONNECTING
                    || connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                ?.state == NetworkInfo.State.CONNECTED)
            // Disconnected networks are queried as well, but never count as connected
            if (!isConnected && connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)?.state
                != NetworkInfo.State.DISCONNECTED
            ) {
                connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)?.state
            }
        } catch (e: Exception) {
            // If the exception comes from the assignment above, isConnected stays false; if it
            // comes later, the value already computed is kept.
            e.printStackTrace()
        }
        if (isConnected) {
            adView = AdView(this)

            val extras = Bundle()
            // Passed through AdMobAdapter, this extra asks for a collapsible banner anchored at
            // the bottom.
            extras.putString("collapsible", "bottom")
            val display = windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)

            val density = outMetrics.density

            val adWidthPixels = outMetrics.widthPixels.toFloat()

            // Converts pixels to dp with truncation: 1080 px at density 2.75 gives 392.7, so the
            // width is 392.
            val adWidth = (adWidthPixels / density).toInt()
            adView!!.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth))
            adView!!.setAdUnitId(resources.getString(R.string.collapisble_banner_ad))
            val adRequest = AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, extras).build()
            adView!!.loadAd(adRequest)
            if (binding?.adViewContainer != null) {
                binding?.adViewContainer?.addView(adView)
            } else {
                Log.d("checkCollapseAds", "no ad found")
            }
        }

        // Set whether or not a banner was loaded.
        binding!!.edgeOverlay.setOnClickListener(PagerClickListener(this, 0))
    }

    /**
     * The banner is destroyed even though the binding that held its container has already been
     * cleared.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding = null
        adView?.destroy()
    }

    override fun onResume() {
        super.onResume()
    }
}
