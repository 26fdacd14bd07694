/*
 * Ends the exit screen when it is clicked, first setting the app-wide App.shouldShowAd flag to
 * false.
 */
package app.listeners;

import android.app.Activity;
import android.view.View;

import com.rensavex.dordavo.App;
import com.rensavex.dordavo.activities.ExitActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ExitFinishClickListener implements View.OnClickListener {
    public final ExitActivity activity;

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        int i = ExitActivity.defaultValue;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Cleared before finish(), so the flag is already false by the time the exit screen
        // closes.
        App.shouldShowAd = false;
        activity.finish();
    }

    public ExitFinishClickListener(ExitActivity activity) {
        this.activity = activity;
    }
}
