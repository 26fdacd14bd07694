/*
 * Reacts to a shown app open ad. On dismissal or show failure it clears the manager's ad and
 * showing flag, notifies the listener, then requests a new ad. On show it logs an analytics event.
 */
package com.rensavex.dordavo

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.firebase.analytics.FirebaseAnalytics

// Handles the full-screen events of the app open ad.
class FullScreenAdCallback(
    val appOpenAdManager: App.AppOpenAdManager,
    val dismissListener: NoOpAdCallback,
    val activity : Activity
) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        // Clearing appOpenAd before loadAd leaves no stale ad behind while the replacement loads.
        appOpenAdManager.appOpenAd = null
        appOpenAdManager.isShowingAd = false
        Log.d("MyApplication", "onAdDismissedFullScreenContent.")
        // The listener is a NoOpAdCallback, whose onAdComplete does nothing.
        dismissListener.onAdComplete()
        appOpenAdManager.loadAd(activity)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        // Mirrors dismissal so the manager ends in the same state whether or not the ad appeared.
        appOpenAdManager.appOpenAd = null
        appOpenAdManager.isShowingAd = false
        val message: String = adError.message
        Log.d("MyApplication", "${message}onAdFailedToShowFullScreenContent: ")
        dismissListener.onAdComplete()
        appOpenAdManager.loadAd(activity)
    }

    override fun onAdShowedFullScreenContent() {
        Log.d("MyApplication", "onAdShowedFullScreenContent.")
        // Counted only once the ad actually appears.
        val openAds = Bundle()
        openAds.putString("open_ad_show", "1")
        FirebaseAnalytics.getInstance(activity).logEvent("open_ad_show_event", openAds)
    }
}
