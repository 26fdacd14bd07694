/*
 * Sends the user to the home screen and finishes TurnOnScreenActivity when it runs.
 */
package app.listeners;

import android.content.Intent;

import com.rensavex.dordavo.activities.TurnOnScreenActivity;
import kotlin.jvm.internal.Intrinsics;

public final class TurnOnScreenRunnable implements Runnable {
    public final TurnOnScreenActivity activity;

    @Override
    public final void run() {
        TurnOnScreenActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Go back to the home screen
        activity.startActivity(new Intent("android.intent.action.MAIN").addCategory("android.intent.category.HOME")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        // Finishing after the home intent removes this screen, so it does not remain behind the
        // launcher.
        activity.finish();
    }

    public TurnOnScreenRunnable(TurnOnScreenActivity activity) {
        this.activity = activity;
    }
}
