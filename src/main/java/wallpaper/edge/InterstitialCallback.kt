/*
 * Continues a pick after its full-screen ad. Dismissal and failure to show both clear
 * CommonHelper.adLoader and, when applyPick is true, call saveWallpaperSettings.
 */
package wallpaper.edge

import app.ads.CommonHelper
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/** After the interstitial of a pick, the pick is applied. */
class InterstitialCallback(private val applyPick: Boolean, private val fragment: WallpaperFragment) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        CommonHelper.adLoader = null
        if (applyPick) fragment.saveWallpaperSettings()
    }

    /**
     * An ad that cannot show never blocks the pick.
     */
    override fun onAdFailedToShowFullScreenContent(adError: AdError) = onAdDismissedFullScreenContent()
}
