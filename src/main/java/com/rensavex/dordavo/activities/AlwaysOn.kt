package com.rensavex.dordavo.activities

import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.view.ViewConfiguration
import android.view.WindowManager
import app.dordavo.ui.AudioModeFinishListener
import app.dordavo.ui.ExitOnDoubleClickListener
import app.dordavo.ui.OrientationActivity
import com.rensavex.dordavo.R
import com.rensavex.dordavo.views.DordaVoView

/**
 * The always-on screen: the edge light on black over the lock screen. A double tap, or the phone
 * starting to ring, closes it.
 */
class AlwaysOn : OrientationActivity() {
    @JvmField
    var lastClickTime = 0L

    @JvmField
    val doubleClickInterval = ViewConfiguration.getDoubleTapTimeout().toLong()

    private val modeListener = AudioModeFinishListener(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) setShowWhenLocked(true)
        else window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        setContentView(R.layout.activity_always_on)
        instance = this
        val edge = findViewById<DordaVoView>(R.id.always_on_edge)
        edge.refreshDemo()
        edge.setOnClickListener(ExitOnDoubleClickListener(this))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            (getSystemService(AUDIO_SERVICE) as AudioManager).addOnModeChangedListener(mainExecutor, modeListener)
        }
    }

    override fun onDestroy() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            (getSystemService(AUDIO_SERVICE) as AudioManager).removeOnModeChangedListener(modeListener)
        }
        if (instance === this) instance = null
        super.onDestroy()
    }

    companion object {
        /** The always-on screen that is showing, else null. */
        @JvmField
        var instance: AlwaysOn? = null
    }
}
