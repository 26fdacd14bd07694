/*
 * Clears the shared CommonHelper.adLoader slot once an interstitial can no longer be on screen, so
 * code that polls that slot, such as StartActivity, sees null afterwards.
 */
package com.rensavex.dordavo.activities

import android.util.Log
import app.ads.CommonHelper
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * Dismissal and a failed show both clear CommonHelper.adLoader; showing leaves it unchanged.
 */
class InterstitialAdCallback() : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {

        CommonHelper.adLoader = null

    }

    /**
     * The AdError is neither inspected nor logged; only a fixed message is written before the slot
     * is cleared.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        Log.d("ad_testing", "onAdFailedToShowFullScreenContent: ")
        CommonHelper.adLoader = null
    }

    override fun onAdShowedFullScreenContent() {

    }

}
