package wallpaper

import android.content.Context

import androidx.fragment.app.e0_2
import androidx.fragment.app.j0_2

import com.rensavex.dordavo.R

import java.util.Locale

/**
 * Exactly two pages are supported: index 0 gets the wallpaper title, and every other index gets
 * the magical one.
 */
class WallpaperPagerAdapter(private val context: Context, fragmentManager: e0_2) : j0_2(fragmentManager, 1) {
    override fun c(): Int {
        return 2
    }

    override fun d(i: Int): CharSequence {
        return if (i == 0) {
            context.getString(R.string.wallpaper).uppercase(Locale.getDefault())
        } else {
            context.getString(R.string.magical_wallpaper).uppercase(Locale.getDefault())
        }
    }
}
