/*
 * Runs when the picker returns; a cancelled or failed pick changes nothing.
 */
package results

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import wallpaper.edge.WallpaperFragment

/**
 * The live-wallpaper picker's answer: once the wallpaper is set, the picked settings become the
 * wallpaper's ("finish_" keys, UpdateEvent) and the running wallpaper is told to read them again.
 */
class PickerResultHandler(private val fragment: WallpaperFragment) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode != Activity.RESULT_OK) return
        // Runs before the broadcast, so the saved settings are already in place when the running
        // wallpaper rereads them.
        fragment.checkWallpaperUpdate()
        val context = fragment.context ?: return
        // setPackage keeps the broadcast inside this app; a detached fragment has no context, so
        // the broadcast is skipped.
        context.sendBroadcast(Intent("actionsetlivewallpaper").setPackage(context.packageName))
    }
}
