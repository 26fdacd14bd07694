/*
 * Runs as a started service that watches the battery level and the charger state, then recolors
 * and shows or hides the edge-light overlay views to match. onStartCommand registers a
 * BatteryReceiver for level changes and a ChargeReceiver for plugging and unplugging. Both
 * receivers, the tick receiver and the levelHandled flag live in the companion, so every receiver
 * and every instance of the service shares them. The first time the level falls to 20% or less,
 * BatteryReceiver writes orange or red into the shared colors and preferences and applies them to
 * the accessibility overlay or to the settings preview; it may also start TimerService with a
 * TickReceiver that blinks the overlay. Plugging in stops the blinking, and unplugging clears the
 * flag, reloads the overlay from preferences and registers a new TickReceiver.
 */
package com.rensavex

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.Color
import android.os.BatteryManager
import android.os.Build
import android.os.IBinder
import android.util.Log
import android.view.View
import com.rensavex.dordavo.App
import com.rensavex.dordavo.MyAccessibilityService
import com.rensavex.dordavo.activities.EdgeOverlaySettingsActivity
import com.rensavex.dordavo.service.TimerService
import command.ServiceCommand
import settings.PrefsUtil

class WindowService: Service() {
    companion object{

        /**
         * Shared by ChargeReceiver, BatteryReceiver, onDestroy and ReceiverAccess, and replaced
         * whenever a new TickReceiver is registered.
         */
        private var tickReceiver: TickReceiver? = null
        private var chargeReceiver: ChargeReceiver? = null
        private var batteryReceiver: BatteryReceiver? = null
        /**
         * Set on the first battery reading of 20% or less after the service starts or the charger
         * is unplugged, and cleared again by a power disconnect or onDestroy.
         */
        private var levelHandled = false
        /**
         * Set in onCreate and dereferenced with !! in onStartCommand, so onCreate must run first,
         * which the service lifecycle ensures.
         */
        private var instance: WindowService? = null

        /** The ticks are the app's own broadcasts: on Android 13 and later the receiver is registered as not exported. */
        fun registerTickReceiver(context: Context, receiver: BroadcastReceiver?, filter: IntentFilter) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
            else context.registerReceiver(receiver, filter)
        }
    }

    // Blinks the overlay: visible on even seconds, invisible on odd ones
    inner class TickReceiver: BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null) return
            when (intent.action) {
                "com.rensavex.dordavo.ACTION_TICK" -> {
                    // A missing extra reads as 0, which is even, so the overlay is shown. Example:
                    // seconds 7 gives 7 % 2 = 1, so the overlay becomes INVISIBLE.
                    val seconds = intent.getLongExtra("seconds", 0)
                    // dordaVoView must be non-null whenever a tick arrives, or the !! throws
                    // inside onReceive.
                    if (seconds % 2 == 0L) MyAccessibilityService.dordaVoView!!.visibility = View.VISIBLE
                    else MyAccessibilityService.dordaVoView!!.visibility = View.INVISIBLE
                    Log.d("tiexwq",seconds.toString())
                }
            }
        }
    }
    override fun onBind(intent: Intent?): IBinder {
        TODO("Not yet implemented")
    }

    override fun onCreate() {
        super.onCreate()
        // Kept so that onStartCommand can hand this service to the receivers and register them on
        // it.
        instance = this
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each receiver is unregistered only when its reference is set, because unregistering a
        // receiver that was never registered throws IllegalArgumentException.
        if (tickReceiver != null)
            unregisterReceiver(tickReceiver)
        if(batteryReceiver != null){
            unregisterReceiver(batteryReceiver)
            // Resetting the flag lets the next start of the service react to a low level again.
            levelHandled = false
            tickReceiver = null
        }
        if (chargeReceiver != null)
            unregisterReceiver(chargeReceiver)
    }



    class ReceiverAccess{
        companion object{
            @JvmStatic
            fun getTickReceiver(): TickReceiver?{
                return tickReceiver
            }
        }
    }

    /**
     * Each call builds and registers a new battery receiver and a new charge receiver on this
     * service and overwrites the companion references. ACTION_BATTERY_CHANGED is a sticky
     * broadcast, so the battery receiver gets the current level right after it is registered.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        batteryReceiver = BatteryReceiver(instance!!)
        val batteryIntent = IntentFilter()
        batteryIntent.addAction(Intent.ACTION_BATTERY_CHANGED)
        instance!!.registerReceiver(batteryReceiver, batteryIntent)
        chargeReceiver = ChargeReceiver(instance!!)
        val chargeIntent = IntentFilter()
        chargeIntent.addAction(Intent.ACTION_POWER_CONNECTED)
        chargeIntent.addAction(Intent.ACTION_POWER_DISCONNECTED)
        instance!!.registerReceiver(chargeReceiver, chargeIntent)

        // START_STICKY asks the system to recreate the service after it is killed and call this
        // method again with a null intent, which this method never reads.
        return START_STICKY
    }

    // Switches the edge colors to orange (15-20%) or red (below 15%) once per discharge cycle
    inner class BatteryReceiver(service: WindowService): BroadcastReceiver(){
        /**
         * The service, used by isServiceRunning. Inside onReceive the parameter of the same name
         * shadows it, so there the tick receiver is registered on the context passed in with the
         * broadcast.
         */
        private var context: Context = service
        override fun onReceive(context: Context, intent: Intent) {
            // Computes the percentage as a float, level * 100 / scale. Example: level 18 with
            // scale 100 gives 18.0, while level 41 with scale 200 gives 20.5, which is above 20
            // and matches neither branch.
            var battery = (intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) *100)/intent.getIntExtra(BatteryManager.EXTRA_SCALE,-1).toFloat()
            Log.d("blevel","$battery%")
            // The flag is raised only by a level in range. Later ACTION_BATTERY_CHANGED
            // broadcasts are then ignored until the next unplug.
            if (!levelHandled) {
                // The flag is raised only by a level of at most 20, so readings above 20 keep
                // being checked. Example: 18.0 raises it and picks orange, and a later drop to
                // 14.0 is then not turned red until the flag is cleared.
                levelHandled = battery <= 20f
                // Levels from 15 to 20 inclusive give orange, levels below 15 give red, and levels
                // above 20 change nothing.
                when {
                    battery >= 15f && battery <= 20f -> {
                        Log.d("blevel", "if called")
                        // Overwrites indexes 0 to 6 of the shared colors array, so the array needs
                        // at least seven slots.
                        for (index in 0..6) {
                            EdgeOverlaySettingsActivity.colors[index] = Color.parseColor("#FFAC1C")
                        }
                        var assColor = Color.parseColor("#FFAC1C")
                        val editor: SharedPreferences.Editor =
                            context.getSharedPreferences("ALEXKV", Context.MODE_PRIVATE)
                                .edit()
                        // commit writes synchronously, so the stored color is saved before the
                        // overlay is updated.
                        editor.putInt("color_charge", assColor)
                        editor.commit()
                        // Writes only colorNames 0 to 5. A RuntimeException on one index is
                        // swallowed and the loop moves on to the next index.
                        for (index in 0..5) {
                            try {
                                PrefsUtil.putString(EdgeOverlaySettingsActivity.context, EdgeOverlaySettingsActivity.colorNames[index], "#FFAC1C")
                            } catch (ex: java.lang.RuntimeException) {
                            }

                        }
                        try {
                            // The live overlay is recolored only when it exists and PrefsUtil
                            // reports the service enabled; otherwise the settings preview gets the
                            // colors. Any NullPointerException in this block, such as one from a
                            // null binding, ends the block silently.
                            if (MyAccessibilityService.dordaVoView != null && PrefsUtil.isServiceEnabled(context)) {
                                Log.d("blevel", "if accessibility")
                                MyAccessibilityService.dordaVoView!!.setColors(EdgeOverlaySettingsActivity.colors)
                                // TimerService and a new tick receiver are started only when
                                // TimerService is not already running, so a timer that is already
                                // running keeps its existing receiver.
                                if (!isServiceRunning(TimerService::class.java)) {
                                    Log.d("blevel", "timer receiver")
                                    context.startService(Intent(context, TimerService::class.java))
                                    tickReceiver = TickReceiver()
                                    registerTickReceiver(context, 
                                        tickReceiver,
                                        IntentFilter("com.rensavex.dordavo.ACTION_TICK")
                                    )
                                }
                            } else {
                                Log.d("blevel", "else edge light view")
                                EdgeOverlaySettingsActivity.binding!!.dordaVoView.setColors(EdgeOverlaySettingsActivity.colors)
                            }
                        } catch (e: NullPointerException) {

                        }
                        // EdgeOverlaySettingsActivity.context must be non-null here. This step is
                        // outside the NullPointerException catch.
                        if (PrefsUtil.getBoolean(EdgeOverlaySettingsActivity.context!!, "ChangeWindowManager")) {
                            // Limited to this app's package by setPackage, and carries
                            // ControlWindow set to Color.
                            val intent = Intent("actionChangeWindowManager")
                            intent.putExtra("ControlWindow", "Color")
                            intent.setPackage(EdgeOverlaySettingsActivity.context!!.packageName)
                            EdgeOverlaySettingsActivity.context!!.sendBroadcast(intent)
                        }
                    }
                    // Runs the same steps as the orange branch but with red. A level of 14.9 lands
                    // here.
                    battery < 15f -> {
                        for (index in 0..6) {
                            EdgeOverlaySettingsActivity.colors[index] = Color.parseColor("#EB1111")
                        }
                        var assColor = Color.parseColor("#EB1111")
                        val editor: SharedPreferences.Editor =
                            context.getSharedPreferences("ALEXKV", Context.MODE_PRIVATE)
                                .edit()
                        editor.putInt("color_charge", assColor)
                        editor.commit()
                        for (index in 0..5) {
                            try {
                                PrefsUtil.putString(EdgeOverlaySettingsActivity.context, EdgeOverlaySettingsActivity.colorNames[index], "#EB1111")
                            } catch (ex: java.lang.RuntimeException) {
                            }
                        }
                        try {
                            if (MyAccessibilityService.dordaVoView != null && PrefsUtil.isServiceEnabled(context)) {
                                MyAccessibilityService.dordaVoView!!.setColors(EdgeOverlaySettingsActivity.colors)
                                if (!isServiceRunning(TimerService::class.java)) {
                                    context.startService(Intent(context, TimerService::class.java))
                                    tickReceiver = TickReceiver()
                                    registerTickReceiver(context, 
                                        tickReceiver,
                                        IntentFilter("com.rensavex.dordavo.ACTION_TICK")
                                    )
                                }
                            } else {
                                EdgeOverlaySettingsActivity.binding!!.dordaVoView.setColors(EdgeOverlaySettingsActivity.colors)
                            }
                        } catch (e: NullPointerException) {

                        }
                        if (PrefsUtil.getBoolean(EdgeOverlaySettingsActivity.context!!, "ChangeWindowManager")) {
                            val intent = Intent("actionChangeWindowManager")
                            intent.putExtra("ControlWindow", "Color")
                            intent.setPackage(EdgeOverlaySettingsActivity.context!!.packageName)
                            EdgeOverlaySettingsActivity.context!!.sendBroadcast(intent)
                        }
                    }
                }
            }

        }


        @SuppressLint("WrongConstant")
        fun isServiceRunning(c: Class<*>): Boolean {
            val manager = context
                .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            for (service in manager.getRunningServices(Integer.MAX_VALUE))
                if (c.name == service.service.className) return true
            return false
        }

    }

    inner class ChargeReceiver(service: WindowService): BroadcastReceiver(){
        override fun onReceive(context: Context, intent: Intent) {
            Log.d("blevel", "charging broadcast called")
            when{
                // The action is compared ignoring case, and a null action matches neither branch.
                intent.action?.equals(Intent.ACTION_POWER_CONNECTED, true) == true ->{
                    // Hides the accessibility overlay and drops the tick receiver so the blinking
                    // stops while charging. The steps below need dordaVoView, binding and context
                    // to be non-null.
                    MyAccessibilityService.dordaVoView!!.visibility = View.GONE
                    tickReceiver?.let {
                        unregisterReceiver(it)
                        tickReceiver = null
                    }
                    // With the charging switch on, the overlay is recolored through ServiceCommand
                    // and shown again. Otherwise the flag is cleared, and the settings preview is
                    // shown and loaded from the stored shape, colors, brightness, speed, size and
                    // notch settings.
                    if (EdgeOverlaySettingsActivity.binding!!.chargingSwitch.isChecked) {
                        ServiceCommand("setEdgeBorderColor", EdgeOverlaySettingsActivity.context!!).execute("")
                        MyAccessibilityService.dordaVoView!!.visibility = View.VISIBLE
                    }else {
                        PrefsUtil.setFlag(false, App.appContext)
                        EdgeOverlaySettingsActivity.binding!!.dordaVoView.visibility = View.VISIBLE
                        EdgeOverlaySettingsActivity.binding!!.dordaVoView.loadImage(PrefsUtil.getString(App.appContext,"shape"))
                        EdgeOverlaySettingsActivity.binding!!.dordaVoView.setColors(EdgeOverlaySettingsActivity.colors)
                        EdgeOverlaySettingsActivity.binding!!.dordaVoView.setBrightness(PrefsUtil.getInt(App.appContext,"size"))
                        EdgeOverlaySettingsActivity.binding!!.dordaVoView.setSpeed(PrefsUtil.getInt(App.appContext,"speed"))
                        EdgeOverlaySettingsActivity.binding!!.dordaVoView.setRenderSize(PrefsUtil.getInt(App.appContext,"top"), PrefsUtil.getInt(App.appContext,"bottom"))
                        EdgeOverlaySettingsActivity.binding!!.dordaVoView.setEdgeParams(PrefsUtil.getBoolean(App.appContext,"checknotch"), PrefsUtil.getInt(App.appContext,"notchtop"), PrefsUtil.getInt(
                                App.appContext, "notchbottom"), PrefsUtil.getInt(App.appContext, "notchheight"), PrefsUtil.getInt(App.appContext, "notchradiustop"), PrefsUtil.getInt(App.appContext, "notchradiusbottom"))
                    }
                }
                intent.action?.equals(Intent.ACTION_POWER_DISCONNECTED, true) == true -> {
                    // Clearing the flag lets the next battery broadcast at 20% or less recolor the
                    // overlay again.
                    levelHandled = false
                    // Hides the preview and reloads the accessibility overlay from the same
                    // preferences that the plug-in branch uses for the preview.
                    EdgeOverlaySettingsActivity.binding!!.dordaVoView.visibility = View.INVISIBLE
                    MyAccessibilityService.dordaVoView!!.loadImage(PrefsUtil.getString(App.appContext,"shape"))
                    MyAccessibilityService.dordaVoView!!.setColors(EdgeOverlaySettingsActivity.colors)
                    MyAccessibilityService.dordaVoView!!.setBrightness(PrefsUtil.getInt(App.appContext,"size"))
                    MyAccessibilityService.dordaVoView!!.setSpeed(PrefsUtil.getInt(App.appContext,"speed"))
                    MyAccessibilityService.dordaVoView!!.setRenderSize(PrefsUtil.getInt(App.appContext,"top"), PrefsUtil.getInt(App.appContext,"bottom"))
                    MyAccessibilityService.dordaVoView!!.setEdgeParams(PrefsUtil.getBoolean(App.appContext,"checknotch"), PrefsUtil.getInt(App.appContext,"notchtop"), PrefsUtil.getInt(App.appContext,"notchbottom"), PrefsUtil.getInt(App.appContext,"notchheight"), PrefsUtil.getInt(App.appContext,"notchradiustop"), PrefsUtil.getInt(App.appContext,"notchradiusbottom"))
                    // The earlier tick receiver is unregistered before the field is overwritten,
                    // so it is not left registered without a reference.
                    tickReceiver?.let { unregisterReceiver(it) }
                    tickReceiver = TickReceiver()
                    // From here on, ticks blink the overlay while the device runs on battery.
                    registerTickReceiver(context, tickReceiver,
                        IntentFilter("com.rensavex.dordavo.ACTION_TICK"))
                    // The flag is set to true on unplug, and to false on plug-in when the charging
                    // switch is off.
                    PrefsUtil.setFlag(true, App.appContext)
                }
            }
        }
    }


}
