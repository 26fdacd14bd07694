/*
 * Hosts a tabbed wallpaper screen in which the tab layout is bound to a view pager fed by
 * WallpaperPagerAdapter, and an adaptive banner ad is built at runtime only when the network is
 * reachable. The lifecycle callbacks keep the shared companion state current: isInBackground turns
 * true on stop and false on resume, and a showing loadingDialog is dismissed and cleared on stop
 * or destroy. LoadingDialog is a cancelable, untitled dialog that shows an inflated progress
 * layout.
 */
package com.rensavex.dordavo.activities

import binding.TabsBaseBinding
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.InsetDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.rensavex.dordavo.App
import com.rensavex.dordavo.R
import helpers.WindowHelper
import wallpaper.WallpaperPagerAdapter

@Suppress("DEPRECATION")
class LiveWallpaperActivity : AppCompatActivity() {
    private lateinit var binding: TabsBaseBinding
    private var adView: AdView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowHelper.applyEdgeToEdge(this)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_live_wallpaper)
        val tabLayout = binding.tabLayout
        tabLayout.setupWithViewPager(binding.viewPager)
        // Retains two pages on each side of the current one, so nearby tabs keep their fragments
        // instead of rebuilding them.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.adapter = WallpaperPagerAdapter(this, supportFragmentManager)
        if (App.isNetworkConnected(applicationContext)) {
            val layout = findViewById<FrameLayout>(R.id.frameLayout)
            val adView = AdView(this@LiveWallpaperActivity)
            // Kept in the field so onDestroy can release it; it stays null when the device was
            // offline here.
            this.adView = adView
            adView.setAdUnitId(getString(R.string.EL_B_Main))
            layout.addView(adView)
            val adRequest =
                AdRequest.Builder().build()
            val display = windowManager.defaultDisplay
            val outMetrics =
                DisplayMetrics()
            display.getMetrics(outMetrics)
            val widthPixels = outMetrics.widthPixels
            val density = outMetrics.density
            // Converts the screen width to dp for the adaptive size, e.g. 1080 px at density 3.0
            // gives a 360 dp banner.
            val adWidth = (widthPixels / density).toInt()
            val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)
            adView.setAdSize(adSize)
            adView.loadAd(adRequest)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Marks the screen as backgrounded only while the loading dialog is visible; onResume
        // clears the flag again.
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            isInBackground = true
        }
    }

    override fun onStop() {
        super.onStop()
        Log.d("bvd", "onStop: ")
        isInBackground = true
        // Clearing the shared reference after dismissing means later null checks see no dialog.
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
            loadingDialog = null
        }
    }

    override fun onDestroy() {
        if (loadingDialog != null && loadingDialog!!.isShowing) {
            loadingDialog!!.dismiss()
            loadingDialog = null
        }
        // Safe call because no ad view exists when onCreate found no network.
        adView?.destroy()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        isInBackground = false
    }

    class LoadingDialog(private val context: Context) :
        Dialog(context, R.style.LoadingDialogTheme) {
        protected override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            val inflater = context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val customView: View = inflater.inflate(
                R.layout.progress_layout,
                findViewById<ViewGroup>(R.id.loading_container))
            customView.setBackgroundDrawable(
                InsetDrawable(ColorDrawable(Color.TRANSPARENT), 0, 0, 0, 185)
            )
            // Back press or a touch outside the dialog closes it.
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            setContentView(customView)
        }
    }

    /**
     * These fields are mutable and shared by every instance, and other classes can read or change
     * them without an activity reference.
     */
    companion object {
        var loadingDialog: LoadingDialog? = null
        var isInBackground = false

        /** Set when a wallpaper of the list was picked. */
        var wallpaperClicked = false
    }
}
