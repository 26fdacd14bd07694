/*
 * Wakes the screen and shows this activity above the lock screen, then 10 ms later posts a
 * GoHomeRunnable built with this activity on the main looper.
 */
package com.rensavex.dordavo.activities

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import app.dordavo.ui.GoHomeRunnable

class TurnOnScreenActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // API 28 and above use the activity methods; older versions set the equivalent window
        // flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
        {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        }
        else
        {
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        }
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(GoHomeRunnable(this), 10)

    }
}
