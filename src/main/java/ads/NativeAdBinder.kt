/*
 * Fills a NativeAdView from a loaded native ad and makes it the container's only child. a inflates
 * the small ad layout, registers its asset views and sets each field's text, image or rating.
 * Fields whose value is null are hidden before the ad is handed to the view.
 */
package ads

import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAdView
import com.rensavex.dordavo.R
import d7.x30

class NativeAdBinder(
    val activity: Activity,
    val owner: AdManager,
    val container: FrameLayout
) : j6.b_2.c_2 {
    override fun a(nativeAd: x30) {
        Log.e("abcdfrwf", "onResume: chkkk")
        // When the activity is destroyed, e is called on the ad and no view is inflated or added.
        if (activity.isDestroyed) {
            nativeAd.e()
            Log.d("TAG", "refreshAd: called")
            return
        }
        val adView = activity.layoutInflater
            .inflate(R.layout.ad_unified_small, null) as NativeAdView


        // These assignments must come before setNativeAd, which reads the registered asset views.
        // The casts below rely on each view's type in the layout.
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.priceView = adView.findViewById(R.id.ad_price)
        adView.starRatingView = adView.findViewById(R.id.ad_stars)


        (adView.headlineView as TextView).text = nativeAd.b()

        if (nativeAd.a() == null) {
            adView.bodyView!!.visibility = View.INVISIBLE
        } else {
            adView.bodyView!!.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = nativeAd.a()
        }

        if (nativeAd.f() == null) {
            adView.callToActionView!!.visibility = View.INVISIBLE
        } else {
            adView.callToActionView!!.visibility = View.VISIBLE
            (adView.callToActionView as Button).text = nativeAd.f()
        }

        // A missing icon uses GONE and frees its space, while the other missing fields use
        // INVISIBLE and keep theirs.
        if (nativeAd.c == null) {
            adView.iconView!!.visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(nativeAd.c!!.b)
            adView.iconView!!.visibility = View.VISIBLE
        }
        if (nativeAd.g() == null) {
            adView.priceView!!.visibility = View.INVISIBLE
        } else {
            adView.priceView!!.visibility = View.VISIBLE
            (adView.priceView as TextView).text = nativeAd.g()
        }

        if (nativeAd.h() == null) {
            adView.starRatingView!!.visibility = View.INVISIBLE
        } else {
            (adView.starRatingView as RatingBar).rating = nativeAd.h()!!.toFloat()
            adView.starRatingView!!.visibility = View.VISIBLE
        }

        // Called only after every asset view is filled and its visibility is set.
        adView.setNativeAd(nativeAd)

        // Clearing first leaves only one ad in the container when a is called again.
        container.removeAllViews()
        container.addView(adView)
        Log.d("TAG", "tetst: called")
    }
}
