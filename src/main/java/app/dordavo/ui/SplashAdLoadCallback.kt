package app.dordavo.ui

import android.content.Intent
import android.util.Log
import app.ads.CommonHelper
import app.prefs.SettingsStore
import com.rensavex.dordavo.App
import com.rensavex.dordavo.activities.MainActivity
import com.rensavex.dordavo.activities.RequestPermissionActivity
import com.rensavex.dordavo.activities.SplashActivity

class SplashAdLoadCallback(private val activity: SplashActivity) : l6.b_2() {
    override fun k(loadAdError: b6.l_2) {

        Log.i("ad_testing", loadAdError.b)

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

    override fun l(interstitialAd: Any) {
        // The ad is stored before navigating, and its methods run only after the splash has been
        // finished.
        CommonHelper.adLoader = interstitialAd as l6.a_2

        if (!SettingsStore.getBoolean("accessibility_broadcast", App.appContext)) {
            activity.startActivity(Intent(activity, RequestPermissionActivity::class.java))
            activity.finish()
        } else {
            activity.startActivity(Intent(activity, MainActivity::class.java))
            activity.finish()
        }
        CommonHelper.adLoader!!.e(activity)
        CommonHelper.adLoader!!.c(FullScreenAdCallback())
    }
}
