/*
 * Quick Settings tile that flips the boolean "always_on" in the default shared preferences and
 * shows it as the tile state. A click negates the stored value, which counts as false when unset,
 * and asks the system to bind the tile for listening again. onStartListening then reads the value
 * back and marks the tile active or inactive.
 */
package com.rensavex.dordavo.service

import android.content.ComponentName
import android.os.Build
import android.service.quicksettings.Tile
import android.service.quicksettings.TileService
import android.preference.PreferenceManager

class AlwaysOnTileService : TileService() {
    override fun onClick() {
        val preferences = PreferenceManager.getDefaultSharedPreferences(this)
        val currentAlwaysOnState = preferences.getBoolean("always_on", false)
        val newAlwaysOnState = !currentAlwaysOnState
        preferences.edit().putBoolean("always_on", newAlwaysOnState).apply()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            requestListeningState(this, ComponentName(this, AlwaysOnTileService::class.java))
        }
    }

    override fun onStartListening() {
        super.onStartListening()
        val alwaysOnEnabled = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("always_on", false)
        val tile = qsTile
        tile.apply {
            state = if (alwaysOnEnabled) Tile.STATE_ACTIVE else Tile.STATE_INACTIVE
            updateTile()
        }
    }
}
