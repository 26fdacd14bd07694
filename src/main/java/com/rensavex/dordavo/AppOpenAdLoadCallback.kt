package com.rensavex.dordavo

import android.util.Log
import v5.j_2
import x5.a_2
import java.util.Date

class AppOpenAdLoadCallback(val owner: App.AppOpenAdManager) :
    a_2.a_3() {
    /**
     * The cast throws if the object is not a_2; loadTime is in epoch milliseconds.
     */
    override fun d(ad: Any) {
        owner.appOpenAd = ad as a_2

        owner.isLoading = false

        owner.loadTime = Date().time
        Log.d("MyApplication", "onAdLoaded.")
    }

    override fun c(loadAdError: j_2) {
        owner.isLoading = false
        val message: String = loadAdError.b
        Log.d("MyApplication", "${message}onAdFailedToLoad: ")
    }
}
