package com.rensavex.dordavo

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.os.RemoteException

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import adclient.AsyncInit
import adclient.InitListenerAdapter
import adclient.MobileAdsInitializer
import adclient.PooledInit
import adclient.SdkSettings

import events.AdLogger
import events.AdapterCreator
import events.AdsConfig
import events.ExecutorHolder
import events.InitFlags

import app.render.AdsInitListener

import java.util.Objects

class App : Application(), LifecycleObserver, Application.ActivityLifecycleCallbacks {

    private lateinit var appOpenAdManager: AppOpenAdManager

    companion object {
        /**
         * Null until onCreate runs; holds the application context, which outlives activities.
         */
        var appContext: Context? = null
        @Suppress("DEPRECATION")
        fun isNetworkConnected(context: Context): Boolean {
            return try {
                val connectivityManager = context.getSystemService(
                    Context.CONNECTIVITY_SERVICE
                ) as ConnectivityManager

                // Connected only when network type 0 or 1 reports CONNECTED or CONNECTING; every
                // other state yields false.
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
        val context: Context? = applicationContext
        val listener = AdsInitListener
        val initializer = MobileAdsInitializer.getInstance()
        // Ads start-up: a listener is queued while initialization runs, answered at once
        // once it has finished, and otherwise initialization is started here.
        run init@{
            // The state check and the claim happen under one lock, so only one caller starts
            // initialization.
            synchronized(initializer.lock) {
                // Late callers join the queue and are notified with everyone else.
                if (initializer.initializing) {
                    initializer.listeners.add(listener)
                    return@init
                }
                // After completion, a listener is answered at once with the final status.
                if (initializer.initialized) {
                    listener.onInitialized(initializer.getStatus())
                    return@init
                }
                initializer.initializing = true
                initializer.listeners.add(listener)
            }
            if (context == null) {
                throw IllegalArgumentException("Context cannot be null.")
            }
            // managerLock keeps manager setup from interleaving with other users of the manager.
            synchronized(initializer.managerLock) {
                try {
                    initializer.ensureManager(context)
                    initializer.manager.setInitListener(InitListenerAdapter(initializer))
                    initializer.manager.setAdapterCreator(AdapterCreator())
                    Objects.requireNonNull(initializer.requestConfiguration)
                    Objects.requireNonNull(initializer.requestConfiguration)
                } catch (e: RemoteException) {
                    // A RemoteException is logged and start-up continues with configuration and
                    // threading.
                    AdLogger.error("MobileAdsSettingManager initialization failed", e)
                }
                AdsConfig.initialize(context)
                // Each off-main-thread path needs both its flag and the setting; the background
                // path wins when both flags are set.
                if (InitFlags.BACKGROUND_INIT.value() as Boolean &&
                    SdkSettings.INSTANCE.flags.get(AdsConfig.INIT_OFF_MAIN_THREAD) as Boolean
                ) {
                    AdLogger.info("Initializing on bg thread")
                    ExecutorHolder.BACKGROUND.execute(AsyncInit(initializer, context, listener))
                } else if (InitFlags.POOLED_INIT.value() as Boolean &&
                    SdkSettings.INSTANCE.flags.get(AdsConfig.INIT_OFF_MAIN_THREAD) as Boolean
                ) {
                    ExecutorHolder.POOLED.execute(PooledInit(initializer, context, listener))
                } else {
                    AdLogger.info("Initializing on calling thread")
                    // This path runs during onCreate and delays process start until it returns.
                    initializer.initializeOnCallingThread(context)
                }
            }
        }
        // Registering for the process lifecycle delivers ON_START to onMoveToForeground.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        // Each activity start offers an app-open ad; appOpenAdManager must be assigned before this
        // runs.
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
}
