/*
 * Leaves the permission screen once the user taps done. It opens MainActivity and finishes
 * RequestPermissionActivity, whether or not the permission was granted.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.rensavex.dordavo.activities.MainActivity;
import com.rensavex.dordavo.activities.RequestPermissionActivity;
import kotlin.jvm.internal.Intrinsics;

public final class RequestPermissionDoneListener implements View.OnClickListener {
    public final RequestPermissionActivity activity;

    @Override
    public final void onClick(View view) {
        RequestPermissionActivity activity = this.activity;
        int i = RequestPermissionActivity.defaultValue;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // The intent is built from the application context, but it is launched through the
        // activity, so the new screen joins the current task.
        Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
        activity.startActivity(intent);
        // Finishing keeps back navigation from MainActivity from returning to the permission
        // screen.
        activity.finish();
    }

    public RequestPermissionDoneListener(RequestPermissionActivity activity) {
        this.activity = activity;
    }
}
