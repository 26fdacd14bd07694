package app.dordavo.ui

import android.util.Log
import app.ads.CommonHelper
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class FullScreenAdCallback : FullScreenContentCallback() {
    override fun onAdFailedToShowFullScreenContent(adError: AdError) {

        Log.d("ad_testing", "onAdFailedToShowFullScreen: ")
        // A failed show drops the shared ad reference; the other callbacks leave it set.
        CommonHelper.adLoader = null
    }

    override fun onAdDismissedFullScreenContent() {
    }

    override fun onAdShowedFullScreenContent() {
    }
}
