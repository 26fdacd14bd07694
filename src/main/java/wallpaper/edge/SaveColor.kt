/*
 * The hex string goes into SettingsStore's file, where getString under the same key reads it back;
 * a null context throws there.
 */
package wallpaper.edge

import android.content.Context
import app.colorpicker.SwatchClickListener
import settings.SettingsStore

/** Saves a colour as "#RRGGBB" under the key and hands the context on to the next save. */
fun saveColor(color: Int, context: Context?, key: String, fragment: WallpaperFragment): Context? {
    SettingsStore.putString(context, key, SwatchClickListener.HexColor.toHexColor(color))
    return context
}
