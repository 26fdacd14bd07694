package com.rensavex.dordavo

import analytics.AnalyticsLogger
import android.app.Activity
import android.os.Bundle
import android.util.Log
import androidx.activity.result.d_2
import v5.a_2

// Handles the full-screen events of the app open ad.
class FullScreenAdCallback(
    val appOpenAdManager: App.AppOpenAdManager,
    val dismissListener: NoOpAdCallback,
    val activity : Activity
) : d_2() {
    /**
     * Dismissal and show failure both drop the used ad, clear isShowingAd, notify the listener,
     * then load a new ad.
     */
    override fun i() {
        appOpenAdManager.appOpenAd = null
        appOpenAdManager.isShowingAd = false
        Log.d("MyApplication", "onAdDismissedFullScreenContent.")
        dismissListener.onAdComplete()
        appOpenAdManager.loadAd(activity)
    }

    override fun j(adError: a_2) {
        appOpenAdManager.appOpenAd = null
        appOpenAdManager.isShowingAd = false
        val message: String = adError.b
        Log.d("MyApplication", "${message}onAdFailedToShowFullScreenContent: ")
        dismissListener.onAdComplete()
        appOpenAdManager.loadAd(activity)
    }

    override fun k() {
        Log.d("MyApplication", "onAdShowedFullScreenContent.")
        val openAds = Bundle()
        // Logged on every show of the ad.
        openAds.putString("open_ad_show", "1")
        AnalyticsLogger.getInstance().logEvent(openAds, "open_ad_show_event")
    }
}
