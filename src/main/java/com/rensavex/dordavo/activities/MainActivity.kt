package com.rensavex.dordavo.activities

import android.content.Context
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
import com.google.firebase.analytics.FirebaseAnalytics
import com.rensavex.dordavo.App
import com.rensavex.dordavo.R
import databinding.ActivityMainBinding
import helpers.WindowHelper
import screen.ScreenHelper

class MainActivity : e.e_2() {
    var adView: b6.h_2? = null
    lateinit var firebaseAnalytics: FirebaseAnalytics

    var binding: ActivityMainBinding? = null
    /**
     * Back always opens ExitActivity and finishes this screen, so it never returns to an earlier
     * activity in the stack.
     */
    override fun onBackPressed() {
        startActivity(Intent(this, ExitActivity::class.java))
        finish()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowHelper.applyEdgeToEdge(this)

        // Inflate and bind the layout, failing on the first missing view
        val rootView = layoutInflater.inflate(R.layout.activity_main, null, false)
        // Returns Nothing, so each elvis below either yields a non-null view or throws with the
        // resource name of the missing id.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        val adViewContainer = y.d_2.f(rootView, R.id.ad_view_container) as FrameLayout?
            ?: missingView(R.id.ad_view_container)
        val edgeIv = y.d_2.f(rootView, R.id.edge_iv) as ImageView?
            ?: missingView(R.id.edge_iv)
        val edgeOverlay = y.d_2.f(rootView, R.id.edge_overlay) as CardView?
            ?: missingView(R.id.edge_overlay)
        val edgeTxt = y.d_2.f(rootView, R.id.edge_txt) as TextView?
            ?: missingView(R.id.edge_txt)
        val liveWallpaper = y.d_2.f(rootView, R.id.live_wallpaper) as CardView?
            ?: missingView(R.id.live_wallpaper)
        val ll = y.d_2.f(rootView, R.id.ll) as LinearLayout?
            ?: missingView(R.id.ll)
        val wallpaperIv = y.d_2.f(rootView, R.id.wallpaper_iv) as ImageView?
            ?: missingView(R.id.wallpaper_iv)
        // The root is cast to RelativeLayout; a layout with a different root type throws
        // ClassCastException here.
        binding = ActivityMainBinding(
            rootView as RelativeLayout, adViewContainer, edgeIv, edgeOverlay, edgeTxt, liveWallpaper, ll, wallpaperIv
        )
        setContentView(rootView)

        // Lazily create the shared FirebaseAnalytics instance
        if (i9.a_2.a == null) {
            // Double-checked creation: the outer check skips the lock once set, and the inner
            // check keeps a second thread from assigning again.
            synchronized(i9.a_2.b) {
                if (i9.a_2.a == null) {
                    val firebaseApp = e9.d_2.b()
                    firebaseApp.a()
                    i9.a_2.a = FirebaseAnalytics.getInstance(firebaseApp.a)
                }
            }
        }
        // The block above has just assigned this if it was null.
        firebaseAnalytics = i9.a_2.a!!
        ScreenHelper.configure(this)
        val context: Context? = App.appContext

        binding!!.edgeIv.setOnClickListener(DualActionClickListener(this, 0))
        // Any exception while querying, such as a null network info hitting a !!, leaves this
        // false, so no banner is loaded.
        var isConnected = false
        try {
            val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            // Counts as connected when mobile or Wi-Fi is CONNECTED or CONNECTING.
            isConnected = (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)!!.state
                    == NetworkInfo.State.CONNECTED
                    || (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)!!.state
                    == NetworkInfo.State.CONNECTING) || connectivityManager.getNetworkInfo(
                ConnectivityManager.TYPE_WIFI
            )!!
                .state == NetworkInfo.State.CONNECTING
                    || connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)!!
                .state == NetworkInfo.State.CONNECTED)
            // Disconnected networks are queried as well, but never count as connected
            if (!isConnected && connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)!!.state
                != NetworkInfo.State.DISCONNECTED
            ) {
                connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)!!.state
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (isConnected) {
            adView = b6.h_2(this)

            val extras = Bundle()
            // Extra handed to the AdMob adapter asking for a banner that collapses toward the
            // bottom.
            extras.putString("collapsible", "bottom")
            val display = windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)

            val density = outMetrics.density

            val adWidthPixels = outMetrics.widthPixels.toFloat()

            // Width in dp for the adaptive size, e.g. 1080 px at density 3.0 gives 360.
            val adWidth = (adWidthPixels / density).toInt()
            adView!!.setAdSize(b6.f_2.a(this, adWidth))
            adView!!.setAdUnitId(resources.getString(R.string.collapisble_banner_ad))
            val adRequestBuilder = b6.e_2.a_2()
            adRequestBuilder.a(AdMobAdapter::class.java, extras)
            val adRequest = b6.e_2(adRequestBuilder)
            adView!!.a(adRequest)
            if (binding?.adViewContainer != null) {
                binding?.adViewContainer?.addView(adView)
            } else {
                Log.d("checkCollapseAds", "no ad found")
            }
        }

        binding!!.edgeOverlay.setOnClickListener(PagerClickListener(this, 0))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropped so the destroyed activity's views are not held; later code must not use binding
        // with !!.
        binding = null
    }

    override fun onResume() {
        super.onResume()
    }


}
