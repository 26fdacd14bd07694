package app.ads

import com.google.android.gms.ads.interstitial.InterstitialAd

open class CommonHelper {

    companion object {
        @JvmField
        var adLoader: InterstitialAd? = null
    }
}
