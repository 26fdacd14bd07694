package app.ads

import adevents.AdEventListener
import adevents.AdLoadError
import android.view.View
import android.widget.TextView

/**
 * Hides the text view when loading ends, whether the ad loaded or failed.
 */
class HideViewAdListener(val textView: TextView) : AdEventListener() {
    override fun onAdLoaded() {
        textView.visibility = View.GONE
    }

    override fun onAdFailedToLoad(adError: AdLoadError) {
        textView.visibility = View.GONE
    }
}
