/*
 * On click, closes the exit screen.
 */
package app.dordavo.ui;

import android.view.View;

import com.rensavex.dordavo.activities.ExitActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FinishClickListener implements View.OnClickListener {

    public final ExitActivity activity;

    public FinishClickListener(ExitActivity exitActivity) {
        this.activity = exitActivity;
    }

    @Override
    public final void onClick(View view) {
        ExitActivity exitActivity = this.activity;
        Intrinsics.checkNotNullParameter(exitActivity, "this$0");
        // Only the exit activity is finished; no other screen is started.
        exitActivity.finish();
    }
}
