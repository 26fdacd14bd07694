/*
 * Supplies a two-page pager whose page 0 is a WallpaperFragment and whose page 1 is a
 * MagicalWallpaperFragment. Page titles come from string resources, upper-cased in the default
 * locale. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible page.
 */
package wallpaper

import android.content.Context

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.rensavex.dordavo.R

import java.util.Locale
import wallpaper.edge.MagicalWallpaperFragment
import wallpaper.edge.WallpaperFragment

class WallpaperPagerAdapter(private val context: Context, fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * Any position other than 0 yields a MagicalWallpaperFragment, so getCount must stay at 2.
     */
    override fun getItem(position: Int): Fragment = if (position == 0) WallpaperFragment() else MagicalWallpaperFragment()

    override fun getCount(): Int {
        // Positions 0 and 1 are the only ones getItem and getPageTitle tell apart.
        return 2
    }

    override fun getPageTitle(i: Int): CharSequence {
        return if (i == 0) {
            context.getString(R.string.wallpaper).uppercase(Locale.getDefault())
        } else {
            context.getString(R.string.magical_wallpaper).uppercase(Locale.getDefault())
        }
    }
}
