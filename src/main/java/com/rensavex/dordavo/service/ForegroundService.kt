/*
 * Long-running service that keeps PowerReceiver registered for power connect, power disconnect,
 * screen on and screen off broadcasts while it runs, and stays in the foreground with a
 * low-importance notification. onCreate registers the receiver, asks AlwaysOnTileService to
 * refresh its tile, creates the notification channel on Android O and later, and calls
 * startForeground. onDestroy unregisters that same receiver instance.
 */
package com.rensavex.dordavo.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder
import android.service.quicksettings.TileService
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.rensavex.dordavo.R
import receiver.PowerReceiver

class ForegroundService : Service() {
    private val powerReceiver = PowerReceiver()
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_POWER_CONNECTED)
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED)
        filter.addAction(Intent.ACTION_SCREEN_OFF)
        filter.addAction(Intent.ACTION_SCREEN_ON)
        // Screen on and off broadcasts reach only receivers registered at runtime like this, not
        // ones declared in the manifest.
        registerReceiver(powerReceiver, filter)
        TileService.requestListeningState(this, ComponentName(this, AlwaysOnTileService::class.java))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager: NotificationManager? =
                getSystemService(NotificationManager::class.java)
            val serviceChannel = NotificationChannel(
                "service_channel",
                "S",
                NotificationManager.IMPORTANCE_LOW
            )
            serviceChannel.setShowBadge(false)
            notificationManager?.createNotificationChannel(serviceChannel)
        }

        // The channel id must match the one created above for the notification to be posted on
        // Android O and later.
        val notificationBuilder = NotificationCompat.Builder(this, "service_channel")
        notificationBuilder.setContentText("Edge Lighting is running in the background")
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher)
        notificationBuilder.color = ContextCompat.getColor(this, R.color.colorAccent)
        notificationBuilder.setShowWhen(false)

        val notification: Notification = notificationBuilder.build()
        startForeground(1, notification)
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        // If the system kills the service it restarts it and delivers the last intent again.
        return START_REDELIVER_INTENT
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(powerReceiver)
    }
}
