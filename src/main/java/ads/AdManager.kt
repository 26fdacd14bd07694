/*
 * Loads interstitial and native ads and runs a one-time initAds setup that the interstitial
 * failure paths fall back to. A loaded interstitial is kept in the shared interstitialAd field,
 * and InterstitialCallback clears that field when the ad reports i or j. setupDone becomes 1 once
 * initAds finishes, so the failure paths call initAds only before that. Native ads are handed to
 * NativeAdBinder, which fills the given container, while HideViewCallback hides the
 * adLoadingFailed view.
 */
package ads

import android.app.Activity
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import c6.u3_2
import com.rensavex.dordavo.App
import com.rensavex.dordavo.R
import com.rensavex.dordavo.activities.EdgeOverlaySettingsActivity
import d7.pt
import d7.wg0
import d7.xz
import d7.y30
import d7.z90
import u8.d_2

class AdManager {

    companion object {
        @JvmField
        var interstitialAd: f6.a_2? = null
        @JvmField
        var setupDone = 0

        @JvmStatic
        fun initAds() {
            // Requires EdgeOverlaySettingsActivity.instance to be set, or the !! throws. This also
            // applies when initAds is reached from the load-failure callbacks.
            val activity = EdgeOverlaySettingsActivity.instance!!

            // Lazily creates the shared instance
            val factory: wg0 = synchronized(d_2::class.java) {
                // d_2.q is created once under the class lock and then reused. The application
                // context is preferred, and the activity is used when that context is null.
                if (d_2.q == null) {
                    val applicationContext = activity.applicationContext
                    d_2.q = wg0(
                        xz(
                            3,
                            applicationContext ?: activity
                        )
                    )
                }
                d_2.q
            }

            EdgeOverlaySettingsActivity.updateManager = (factory.w as v8.c_2).zza_4() as u8.b_2?
            EdgeOverlaySettingsActivity.updateManager!!.c().p(object : p7.f_2 {
                override fun a(o: Any?) {
                    val updateInfo = o as u8.a_2
                    // e runs only when field a equals 2 and a(...) returns non-null. Any exception
                    // from e is swallowed.
                    if (updateInfo.a == 2 && updateInfo.a(u8.c_2.c()) != null) {
                        try {
                            EdgeOverlaySettingsActivity.updateManager!!.e(
                                updateInfo,
                                EdgeOverlaySettingsActivity.instance!!
                            )
                        } catch (e: Exception) {
                        }
                    }

                }

            })
            EdgeOverlaySettingsActivity.updateManager!!.a()
            // Set only after the listener is registered and a() is called, so later failure
            // callbacks skip initAds.
            setupDone = 1
        }

    }

    /**
     * The parameter must be non-null and is passed as the second argument of f6.a_2.b. The loaded
     * ad is stored on the companion, so every AdManager instance shares it.
     */
    fun loadInterstitial(activity: String?) {
        val adRequest = v5.e_2(v5.e_2.a_2())

        f6.a_2.b(App.appContext!!, activity!!, adRequest, object : f6.b_2() {
            override fun c(loadAdError: v5.j_2) {
                // Handle the error
                Log.i("ad_testing", loadAdError.b)
                interstitialAd = null
                if (setupDone == 0) initAds()
            }

            override fun d(interstitialAd: Any?) {
                AdManager.interstitialAd = interstitialAd as f6.a_2?
                Log.i("ad_testing", "onAdLoaded")
                // Attaches InterstitialCallback so the stored ad is cleared again when it reports
                // i or j.
                AdManager.interstitialAd!!.c(InterstitialCallback(this@AdManager))
            }
        })


    }

    fun loadNativeAd(
        activity: Activity,
        container: FrameLayout,
        adLoadingFailed: TextView
    ) {
        val adBuilder = v5.d_2.a_2(
            activity,
            activity.resources.getString(R.string.EL_NativeBannerAD)
        )
        val binder = NativeAdBinder(activity, this, container)
        // Each builder call is wrapped separately. A RemoteException in one is logged, and the
        // remaining setup and the load still run.
        try {
            adBuilder.b.u3(y30(binder))
        } catch (e: RemoteException) {
            z90.h("Failed to add google native ad listener", e)
        }
        val hideViewCallback = HideViewCallback(adLoadingFailed)
        try {
            adBuilder.b.B0(u3_2(hideViewCallback))
        } catch (e: RemoteException) {
            z90.h("Failed to set AdListener.", e)
        }
        try {
            adBuilder.b.X3(pt(4, false, -1, false, 1, null, false, 0, 0, false))
        } catch (e: RemoteException) {
            z90.h("Failed to specify native ad options", e)
        }
        // The load starts only after the binder, HideViewCallback and options are set on the
        // builder.
        adBuilder.a().a(v5.e_2(v5.e_2.a_2()))

    }

    /**
     * Hides the given view when the load reports failure through c, and also when e is called.
     */
    class HideViewCallback(val view: TextView) : v5.c_2() {

        override fun c(loadAdError: v5.j_2) {
            view.visibility = View.GONE
        }

        override fun e() {
            view.visibility = View.GONE
        }
    }
}
