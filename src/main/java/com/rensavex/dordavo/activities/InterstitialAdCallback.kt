package com.rensavex.dordavo.activities

import android.util.Log
import app.ads.CommonHelper
import b6.a_2
import b6.k_2

/**
 * f and g both clear CommonHelper.adLoader; h leaves it unchanged.
 */
class InterstitialAdCallback() : k_2() {
    override fun f() {

        CommonHelper.adLoader = null

    }

    override fun g(adError: a_2) {
        Log.d("ad_testing", "onAdFailedToShowFullScreenContent: ")
        CommonHelper.adLoader = null
    }

    override fun h() {

    }

}
