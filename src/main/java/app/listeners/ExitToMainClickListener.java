/*
 * Performs the same three steps as ExitToMainButtonListener: it nulls CommonHelper.adLoader, opens
 * MainActivity and finishes ExitActivity. It serves as the click handler for a second view on the
 * exit screen.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.rensavex.dordavo.activities.ExitActivity;
import com.rensavex.dordavo.activities.MainActivity;
import app.ads.CommonHelper;
import kotlin.jvm.internal.Intrinsics;

public final class ExitToMainClickListener implements View.OnClickListener {
    public final ExitActivity activity;

    @Override
    public final void onClick(View view) {
        ExitActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Dropping the interstitial means DordaVoClickListener later opens settings without
        // an ad.
        CommonHelper.adLoader = null;
        // Starting the next screen before finish() keeps the task from being left without a
        // visible activity during the switch.
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }

    public ExitToMainClickListener(ExitActivity activity) {
        this.activity = activity;
    }
}
