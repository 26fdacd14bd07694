/*
 * Hides the given text view once an ad request finishes, so the view ends up gone whether the ad
 * loaded or failed.
 */
package app.ads

import android.view.View
import android.widget.TextView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class HideViewAdListener(val textView: TextView) : AdListener() {
    override fun onAdLoaded() {
        textView.visibility = View.GONE
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        textView.visibility = View.GONE
    }
}
