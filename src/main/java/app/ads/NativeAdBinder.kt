/*
 * Renders a loaded native ad into a container. When the ad arrives, it inflates a small native-ad
 * layout, assigns the headline, body, action, icon, rating and price views, and fills or hides
 * each one based on what the ad supplies. Then it swaps the result into the container. If the
 * activity is already destroyed, the ad is destroyed instead and the container is left untouched.
 */
package app.ads

import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.events.NativeAdRecord
import com.google.android.gms.ads.nativead.NativeAdView
import com.rensavex.dordavo.R
import nativeads.LoadedNativeAd

class NativeAdBinder(
    val activity: Activity,
    val helper: CommonHelper,
    val adContainer: FrameLayout
) : LoadedNativeAd.Listener {
    override fun refreshAdView(nativeAd: LoadedNativeAd) {
        Log.e("abcdfrwf","onResume: chkkk")
        // A destroyed activity cannot host the view, so the ad is freed and the method returns
        // early.
        val adView = if (activity.isDestroyed) {
            nativeAd.destroy()
            Log.d("TAG", "refreshAd: called")
            return
        } else {

            ((activity.layoutInflater.inflate(R.layout.ad_unified_small, null)) as NativeAdView).apply {

                // Every asset view is assigned and filled before setNativeAd runs at the end of
                // this block.
                headlineView = findViewById<TextView>(R.id.ad_headline)
                bodyView = findViewById<TextView>(R.id.ad_body)
                callToActionView = findViewById<Button>(R.id.ad_call_to_action)
                iconView = findViewById<ImageView>(R.id.ad_app_icon)
                starRatingView = findViewById<RatingBar>(R.id.ad_stars)
                priceView = findViewById<TextView>(R.id.ad_price)

                val constraintLayout = findViewById<ConstraintLayout>(R.id.constraint)
                // bodyMedia and headline look up the same views as bodyView and headlineView, and
                // are used only to change text sizes.
                val bodyMedia = findViewById<TextView>(R.id.ad_body)
                val headline = findViewById<TextView>(R.id.ad_headline)
                (headlineView as TextView).text = nativeAd.headline()
                // A missing body or action uses INVISIBLE, which keeps its space, while a missing
                // rating or price uses GONE, which collapses it.
                if (nativeAd.body() == null) {
                    bodyView!!.visibility = View.INVISIBLE
                } else {
                    bodyView!!.visibility = View.VISIBLE
                    (bodyView as TextView).text = nativeAd.body()
                }
                if (nativeAd.callToAction() == null) {
                    callToActionView!!.visibility = View.INVISIBLE
                } else {
                    callToActionView!!.visibility = View.VISIBLE
                    (callToActionView as Button).text = nativeAd.callToAction()
                }
                if (nativeAd.starRating() == null) {
                    starRatingView!!.visibility = View.GONE
                } else {
                    (starRatingView as RatingBar).rating = nativeAd.starRating()!!.toFloat()
                    starRatingView!!.visibility = View.VISIBLE
                }
                if (nativeAd.price() == null) {
                    priceView!!.visibility = View.GONE
                } else {
                    priceView!!.visibility = View.VISIBLE
                    (priceView as TextView).text = nativeAd.price()
                }

                // The ad must be a NativeAdRecord, or this cast throws ClassCastException.
                val icon = (nativeAd as NativeAdRecord).icon

                // Without an icon, the headline and body are moved to the start of the layout,
                // with pixel margins of 24 and 32 for the headline, 32 for the body start and 3
                // below the headline. Their text shrinks to 16 and 14 sp.
                if (icon == null) {
                    iconView!!.visibility = View.GONE

                    val constraintSet = ConstraintSet()
                    constraintSet.clone(constraintLayout)
                    constraintSet.connect(
                        R.id.ad_headline,
                        ConstraintSet.TOP,
                        constraintLayout.id,
                        ConstraintSet.TOP,
                        24
                    )
                    constraintSet.connect(
                        R.id.ad_headline,
                        ConstraintSet.START,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.START,
                        32
                    )

                    constraintSet.connect(
                        R.id.ad_body,
                        ConstraintSet.START,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.START,
                        32
                    )
                    constraintSet.connect(
                        R.id.ad_body,
                        ConstraintSet.TOP,
                        R.id.ad_headline,
                        ConstraintSet.BOTTOM,
                        3
                    )
                    headline.textSize = 16f
                    bodyMedia.textSize = 14f
                    // None of the connects take effect until the copied set is applied back to the
                    // layout.
                    constraintSet.applyTo(constraintLayout)
                } else  {
                    (iconView as ImageView).setImageDrawable((icon).drawable)
                    iconView!!.visibility = View.VISIBLE
                }
                setNativeAd(nativeAd)
            }

        }

        // Clearing the container first keeps only one ad view in it at a time.
        adContainer.removeAllViews()
        adContainer.addView(adView)

        Log.d("TAG", "tetst: called")
    }

}
