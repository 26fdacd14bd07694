package app.dordavo.ui

import android.content.Intent
import android.util.Log
import app.ads.CommonHelper
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import settings.SettingsStore
import com.rensavex.dordavo.App
import com.rensavex.dordavo.activities.MainActivity
import com.rensavex.dordavo.activities.RequestPermissionActivity
import com.rensavex.dordavo.activities.SplashActivity

class SplashAdLoadCallback(private val activity: SplashActivity) : InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {

        Log.i("ad_testing", loadAdError.message)

        // A failed load clears the shared ad, then navigates exactly as a successful load does.
        CommonHelper.adLoader = null

        // The permission screen opens until "accessibility_broadcast" is true; the splash finishes
        // in both branches.
        if (!SettingsStore.getBoolean("accessibility_broadcast", App.appContext)) {
            activity.startActivity(Intent(activity, RequestPermissionActivity::class.java))
            activity.finish()
        } else {
            activity.startActivity(Intent(activity, MainActivity::class.java))
            activity.finish()
        }
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        // The ad is stored before navigating, and its methods run only after the splash has been
        // finished.
        CommonHelper.adLoader = interstitialAd

        if (!SettingsStore.getBoolean("accessibility_broadcast", App.appContext)) {
            activity.startActivity(Intent(activity, RequestPermissionActivity::class.java))
            activity.finish()
        } else {
            activity.startActivity(Intent(activity, MainActivity::class.java))
            activity.finish()
        }
        CommonHelper.adLoader!!.show(activity)
        CommonHelper.adLoader!!.setFullScreenContentCallback(FullScreenAdCallback())
    }
}
