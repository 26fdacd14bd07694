package com.rensavex.dordavo.service

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper

class TimerService : Service() {
    var elapsedSeconds: Long = 0
    private val tickIntent = Intent("com.rensavex.dordavo.ACTION_TICK")
    /**
     * Runs every second on the main thread, so the count rises by 1 each real second.
     */
    private val tickRunnable: Runnable = object : Runnable{
        override fun run() {
            elapsedSeconds++
            tickIntent.putExtra("seconds", elapsedSeconds)
            sendBroadcast(tickIntent)
            handler.postDelayed(this, 1000)
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    private lateinit var handler: Handler

    fun getHandler(): Handler {
        return handler
    }
    override fun onCreate() {
        // handler must exist here before onStartCommand posts to it.
        handler = Handler(Looper.getMainLooper())
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        // The count restarts at zero for the next run.
        elapsedSeconds = 0
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A repeated start command replaces the running chain rather than adding one.
        handler.removeCallbacks(tickRunnable)
        handler.postDelayed(tickRunnable, 0)
        return START_NOT_STICKY
    }
}
