/*
 * Leaves the exit screen for the main screen. It clears the shared CommonHelper.adLoader, starts
 * MainActivity and finishes ExitActivity, in that order.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.rensavex.dordavo.activities.ExitActivity;
import com.rensavex.dordavo.activities.MainActivity;
import app.ads.CommonHelper;
import kotlin.jvm.internal.Intrinsics;

public final class ExitToMainButtonListener implements View.OnClickListener {
    public final ExitActivity activity;

    @Override
    public final void onClick(View view) {
        ExitActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Reset before navigating, so the main screen that starts next sees no loader in this
        // static field.
        CommonHelper.adLoader = null;
        activity.startActivity(new Intent(activity, MainActivity.class));
        // Finishing removes the exit screen from the back stack, so pressing back on the main
        // screen does not return to it.
        activity.finish();
    }

    public ExitToMainButtonListener(ExitActivity activity) {
        this.activity = activity;
    }
}
