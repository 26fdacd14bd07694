/*
 * Clears the shared AdManager.interstitialAd on i and j, and calls initAds there while setupDone
 * is still 0. k does nothing.
 */
package ads

import android.util.Log
import androidx.activity.result.d_2
import v5.a_2

class InterstitialCallback(
    val owner: AdManager,
) : d_2() {
    override fun i() {
        AdManager.interstitialAd = null
        if (AdManager.setupDone == 0) AdManager.initAds()
    }

    override fun j(adError: a_2) {
        Log.d("ad_testing", "onAdFailedToShowFullScreen: ")
        AdManager.interstitialAd = null
        if (AdManager.setupDone == 0) AdManager.initAds()
    }

    override fun k() {
    }
}
