package app.ads

import com.google.android.gms.ads.interstitial.InterstitialAd

/** The app's part of CommonHelper; CommonHelper.kt beside this file holds library internals and stays out of the build. */
open class CommonHelper {

    companion object {
        @JvmField
        var adLoader: InterstitialAd? = null
    }
}
