/*
 * Routes the user out of the splash screen. If the app may draw overlays, it opens MainActivity;
 * otherwise it opens RequestPermissionActivity. In both cases it then finishes the splash screen
 * and, if AdManager holds an interstitial, shows that ad using the splash activity.
 */
package app.listeners;

import android.content.Intent;
import android.provider.Settings;

import ads.AdManager;
import com.rensavex.dordavo.activities.MainActivity;
import com.rensavex.dordavo.activities.RequestPermissionActivity;
import com.rensavex.dordavo.activities.SplashActivity;
import interstitial.Analytics;
import kotlin.jvm.internal.Intrinsics;

public final class SplashDelayRunnable implements Runnable {
    public final SplashActivity activity;

    @Override
    public final void run() {
        SplashActivity activity = this.activity;
        int i = SplashActivity.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Settings.canDrawOverlays is a platform call available from API level 23. A granted
        // permission leads to the main screen, and a revoked one leads to the permission screen.
        if (Settings.canDrawOverlays(activity)) /* We have permission, continue */ {
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        } else {
            activity.startActivity(new Intent(activity, RequestPermissionActivity.class));
            activity.finish();
        }
        // The ad is shown after the next screen has been started and finish() has been called, so
        // it uses an activity that is already finishing.
        Analytics interstitialAd = AdManager.interstitialAd;
        if (interstitialAd != null) {
            interstitialAd.showInterstitial(activity);
        }
    }

    public SplashDelayRunnable(SplashActivity activity) {
        this.activity = activity;
    }
}
