/*
 * Handles the main screen's wallpaper button. It passes a click bundle and an event name to the
 * activity's analytics object, then opens LiveWallpaperActivity. Unlike the edge-lighting button,
 * this path involves no interstitial.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.rensavex.dordavo.activities.LiveWallpaperActivity;
import com.rensavex.dordavo.activities.MainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class WallpaperClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        Activity activity2 = MainActivity.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Bundle bundle = new Bundle();
        bundle.putString("wallpaper_btn_clicked", "1");
        FirebaseAnalytics firebaseAnalytics = activity.firebaseAnalytics;
        // An uninitialised analytics field throws here, so the wallpaper screen is never opened in
        // that case.
        if (firebaseAnalytics == null) {
            Intrinsics.throwUninitializedPropertyAccess("firebaseAnalytics");
            throw null;
        }
        firebaseAnalytics.a(bundle, "wallpaper_event");
        // Started without finishing MainActivity, so back navigation returns to the main screen.
        activity.startActivity(new Intent(activity, LiveWallpaperActivity.class));
    }

    public WallpaperClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
