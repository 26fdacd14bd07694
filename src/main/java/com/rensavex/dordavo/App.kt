/*
 * Sets up the process: stores the application context statically, starts the mobile ads library,
 * and registers itself for activity lifecycle callbacks and as a process lifecycle observer. On
 * each activity start, the inner manager shows the app-open ad it holds or, when none is fresh,
 * reports completion at once and requests another. The manager's fields are shared with the load
 * and full-screen callbacks it hands itself to.
 */
package com.rensavex.dordavo

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import app.render.AdsInitListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.appopen.AppOpenAd

import java.util.Date

class App : Application(), LifecycleObserver, Application.ActivityLifecycleCallbacks {

    private lateinit var appOpenAdManager: AppOpenAdManager

    companion object {
        @JvmField
        var appContext: Context? = null
        @JvmStatic
        @Suppress("DEPRECATION")
        fun isNetworkConnected(context: Context): Boolean {
            // True only when network type 0 or 1 is CONNECTED or CONNECTING; a null NetworkInfo
            // counts as neither, and any exception is printed and yields false.
            return try {
                val connectivityManager = context.getSystemService(
                    Context.CONNECTIVITY_SERVICE
                ) as ConnectivityManager

                if (connectivityManager.getNetworkInfo(0)?.state !== NetworkInfo.State.CONNECTED && connectivityManager.getNetworkInfo(
                        0
                    )?.state !== NetworkInfo.State.CONNECTING && connectivityManager.getNetworkInfo(
                        1
                    )?.state !== NetworkInfo.State.CONNECTING && connectivityManager.getNetworkInfo(
                        1
                    )?.state !== NetworkInfo.State.CONNECTED
                ) {
                    if (connectivityManager.getNetworkInfo(
                            0
                        )?.state !== NetworkInfo.State.DISCONNECTED
                    ) {
                        connectivityManager.getNetworkInfo(1)?.state === NetworkInfo.State.DISCONNECTED
                    }
                    false
                } else {
                    true
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                false
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        appContext = applicationContext
        // Ads start-up: the listener is told once initialization completes.
        MobileAds.initialize(applicationContext, AdsInitListener.INSTANCE)
        registerActivityLifecycleCallbacks(this)
        // Created here, before any activity of the process starts, because onActivityStarted reads
        // this lateinit field.
        appOpenAdManager = AppOpenAdManager()
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        // Runs on every activity start, including moves between the app's own activities; the
        // listener does nothing with completion.
        appOpenAdManager.showAdIfAvailable(activity, object : OpenAdListener {
            override fun onShowAdComplete() {
            }

        })
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    /** Called when an app-open ad is done with, shown or not. */
    interface OpenAdListener {
        fun onShowAdComplete()
    }

    /** Told when a shown app-open ad goes away. */
    interface AdDismissListener {
        fun onAdComplete()
    }

    /** Loads an app-open ad and shows it when an activity starts. */
    inner class AppOpenAdManager {
        var appOpenAd: AppOpenAd? = null
        var isLoading = false
        var isShowingAd = false
        var loadTime: Long = 0

        fun loadAd(context: Context) {
            // Keeps at most one request in flight and does not replace a fresh ad.
            if (isLoading || isAdAvailable()) return
            isLoading = true
            // The ad unit id comes from a string resource; the result goes to
            // AppOpenAdLoadCallback, which is given this manager.
            AppOpenAd.load(context, context.getString(R.string.EL_AppOpen), AdRequest.Builder().build(), AppOpenAdLoadCallback(this))
        }

        // An ad is kept for four hours after it loaded.
        private fun isAdAvailable(): Boolean =
            appOpenAd != null && Date().time - loadTime < 4 * 3600000L

        fun showAdIfAvailable(activity: Activity, listener: OpenAdListener) {
            // While an ad is on screen, further starts return without calling the listener.
            if (isShowingAd) return
            // Example: an ad loaded 14,400,000 ms (four hours) ago is no longer available, so the
            // listener is told at once and a new load begins.
            if (!isAdAvailable()) {
                listener.onShowAdComplete()
                loadAd(activity)
                return
            }
            // The callback is attached and isShowingAd is set before show, so screen events reach
            // the manager and a start during display is ignored.
            appOpenAd!!.setFullScreenContentCallback(FullScreenAdCallback(this, NoOpAdCallback(), activity))
            isShowingAd = true
            appOpenAd!!.show(activity)
        }
    }
}
