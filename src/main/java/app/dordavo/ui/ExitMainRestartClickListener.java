/*
 * On click, clears the shared ad loader, opens the main screen and closes the exit screen.
 */
package app.dordavo.ui;

import android.content.Intent;
import android.view.View;

import com.rensavex.dordavo.activities.ExitActivity;
import com.rensavex.dordavo.activities.MainActivity;

import app.ads.CommonHelper;
import kotlin.jvm.internal.Intrinsics;

public final class ExitMainRestartClickListener implements View.OnClickListener {
    public final ExitActivity activity;

    public ExitMainRestartClickListener(ExitActivity exitActivity) {
        this.activity = exitActivity;
    }

    @Override
    public final void onClick(View view) {
        ExitActivity exitActivity = this.activity;
        Intrinsics.checkNotNullParameter(exitActivity, "this$0");
        // Resets the static field shared through CommonHelper, so code that reads it later sees
        // null.
        CommonHelper.adLoader = null;
        exitActivity.startActivity(new Intent(exitActivity, MainActivity.class));
        // Finishing after the start removes the exit screen, so Back from the main screen does not
        // return to it.
        exitActivity.finish();
    }
}
