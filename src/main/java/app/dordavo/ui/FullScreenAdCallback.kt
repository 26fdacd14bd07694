package app.dordavo.ui

import android.util.Log
import app.ads.CommonHelper

class FullScreenAdCallback : b6.k_2() {
    override fun g(adError: b6.a_2) {

        Log.d("ad_testing", "onAdFailedToShowFullScreen: ")
        // A failed show drops the shared ad reference; the other callbacks leave it set.
        CommonHelper.adLoader = null
    }

    override fun f() {
    }

    override fun h() {
    }
}
