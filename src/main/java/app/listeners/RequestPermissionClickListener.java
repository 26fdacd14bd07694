/*
 * Starts the overlay-permission request from RequestPermissionActivity when its button is clicked.
 * The request itself goes through the static OverlayPermissionHelper.requestOverlayPermission,
 * which receives the activity.
 */
package app.listeners;

import android.view.View;

import com.rensavex.dordavo.activities.RequestPermissionActivity;
import kotlin.jvm.internal.Intrinsics;
import permissions.OverlayPermissionHelper;

public final class RequestPermissionClickListener implements View.OnClickListener {
    public final RequestPermissionActivity activity;

    @Override
    public final void onClick(View view) {
        RequestPermissionActivity activity = this.activity;
        int i = RequestPermissionActivity.defaultValue;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        OverlayPermissionHelper overlayPermissionHelper = activity.overlayPermissionHelper;
        // Throws if the activity's overlayPermissionHelper field is null, even though the call
        // below is static and does not use this instance.
        Intrinsics.checkNotNull(overlayPermissionHelper);
        OverlayPermissionHelper.requestOverlayPermission(activity);
    }

    public RequestPermissionClickListener(RequestPermissionActivity activity) {
        this.activity = activity;
    }
}
