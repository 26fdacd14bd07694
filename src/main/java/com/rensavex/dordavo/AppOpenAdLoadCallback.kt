/*
 * Reports the outcome of an app open ad load back to the owning AppOpenAdManager, storing the ad
 * on success.
 */
package com.rensavex.dordavo

import android.util.Log
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date

class AppOpenAdLoadCallback(val owner: App.AppOpenAdManager) :
    AppOpenAd.AppOpenAdLoadCallback() {
    /**
     * loadTime is in epoch milliseconds.
     */
    override fun onAdLoaded(ad: AppOpenAd) {
        owner.appOpenAd = ad

        // Cleared on both outcomes so the manager is not left marked as loading.
        owner.isLoading = false

        owner.loadTime = Date().time
        Log.d("MyApplication", "onAdLoaded.")
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        owner.isLoading = false
        val message: String = loadAdError.message
        Log.d("MyApplication", "${message}onAdFailedToLoad: ")
    }
}
