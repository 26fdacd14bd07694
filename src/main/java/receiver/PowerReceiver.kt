/*
 * Turns screen-off and charger broadcasts into activity starts, gated by the "always_on" flag in
 * the default preferences.
 */
package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.preference.PreferenceManager
import com.rensavex.dordavo.activities.AlwaysOn
import com.rensavex.dordavo.activities.TurnOnScreenActivity

/**
 * ForegroundService's receiver for the screen and power events. With "always_on" set, the screen
 * going off brings up the AlwaysOn screen, and plugging or unplugging the charger wakes the screen.
 */
class PowerReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // A missing key reads as false, so nothing starts until the flag has been saved once.
        if (!PreferenceManager.getDefaultSharedPreferences(context).getBoolean("always_on", false)) return
        val screen = when (intent.action) {
            Intent.ACTION_SCREEN_OFF -> AlwaysOn::class.java
            Intent.ACTION_POWER_CONNECTED, Intent.ACTION_POWER_DISCONNECTED -> TurnOnScreenActivity::class.java
            else -> return
        }
        // A receiver's context is not an activity, so startActivity needs the new-task flag to
        // succeed.
        context.startActivity(Intent(context, screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
