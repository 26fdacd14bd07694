/*
 * Handles the main screen's edge-lighting button. It records a click bundle through the activity's
 * analytics object and then always opens EdgeOverlaySettingsActivity. When AdManager already holds
 * an interstitial, it also shows that ad over the static MainActivity.activity. The analytics
 * field and, on the ad path, nativeAdHelper and MainActivity.activity must all be initialised, or
 * the click throws.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import ads.AdManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.rensavex.dordavo.activities.EdgeOverlaySettingsActivity;
import com.rensavex.dordavo.activities.MainActivity;
import interstitial.Analytics;
import kotlin.jvm.internal.Intrinsics;

public final class DordaVoClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        Activity activity2 = MainActivity.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Bundle bundle = new Bundle();
        bundle.putString("edge_lighting_btn_clicked", "1");
        FirebaseAnalytics firebaseAnalytics = activity.firebaseAnalytics;
        // throwUninitializedPropertyAccess always throws, so the throw null below never runs and
        // only marks the branch as ending.
        if (firebaseAnalytics == null) {
            Intrinsics.throwUninitializedPropertyAccess("firebaseAnalytics");
            throw null;
        }
        firebaseAnalytics.a(bundle, "edge_lighting_event");
        // Both branches start the settings screen; only a loaded interstitial changes the outcome,
        // by adding the ad after the new screen has been started.
        if (AdManager.interstitialAd != null) {
            activity.startActivity(new Intent(activity, EdgeOverlaySettingsActivity.class));
            // A null nativeAdHelper throws here, after the settings screen has already been
            // started, so the ad is then skipped.
            Intrinsics.checkNotNull(activity.nativeAdHelper);
            Activity a = MainActivity.activity;
            if (a == null) {
                Intrinsics.throwUninitializedPropertyAccess("activity");
                throw null;
            }
            Analytics interstitialAd = AdManager.interstitialAd;
            Intrinsics.checkNotNull(interstitialAd);
            interstitialAd.showInterstitial(a);
        } else {
            activity.startActivity(new Intent(activity, EdgeOverlaySettingsActivity.class));
        }
    }

    public DordaVoClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
