package app.listeners;

import android.app.Activity;
import android.view.View;

import com.rensavex.dordavo.activities.AlwaysOn;

import kotlin.jvm.internal.Intrinsics;

/**
 * Closes the activity held in AlwaysOn.instance on a second tap that lands within
 * doubleClickInterval milliseconds of the previous one.
 */
public final class DoubleTapExitListener implements View.OnClickListener {
    public final AlwaysOn activity;

    @Override
    public final void onClick(View view) {
        AlwaysOn alwaysOn = this.activity;
        Intrinsics.checkNotNullParameter(alwaysOn, "this$0");
        // A second tap within the window closes the screen, otherwise remember this tap
        if (System.currentTimeMillis() - alwaysOn.lastClickTime <= alwaysOn.doubleClickInterval) {
            Activity activity = AlwaysOn.instance;
            if (activity != null) {
                activity.finish();
                return;
            }
            return;
        }
        alwaysOn.lastClickTime = System.currentTimeMillis();
    }

    public DoubleTapExitListener(AlwaysOn activity) {
        this.activity = activity;
    }
}
