/*
 * When run, opens the device home screen and then closes the turn-on-screen activity.
 */
package app.dordavo.ui;

import android.content.Intent;

import com.rensavex.dordavo.activities.TurnOnScreenActivity;

import kotlin.jvm.internal.Intrinsics;

public final class GoHomeRunnable implements Runnable {

    public final TurnOnScreenActivity activity;

    public GoHomeRunnable(TurnOnScreenActivity turnOnScreenActivity) {
        this.activity = turnOnScreenActivity;
    }

    @Override
    public final void run() {
        TurnOnScreenActivity turnOnScreenActivity = this.activity;
        Intrinsics.checkNotNullParameter(turnOnScreenActivity, "this$0");
        // A MAIN action with the HOME category resolves to the launcher; the activity finishes
        // afterwards, so it is gone once home shows.
        turnOnScreenActivity.startActivity(new Intent("android.intent.action.MAIN").addCategory("android.intent.category.HOME").addFlags(268435456));
        turnOnScreenActivity.finish();
    }
}
