/*
 * Answers a dialog button on the settings screen by starting the overlay-permission request for
 * EdgeOverlaySettingsActivity. The request goes through the static OverlayPermissionHelper. The
 * dialog is not dismissed here.
 */
package app.listeners;

import android.content.DialogInterface;

import com.rensavex.dordavo.activities.EdgeOverlaySettingsActivity;
import kotlin.jvm.internal.Intrinsics;
import permissions.OverlayPermissionHelper;

public final class SettingsDialogClickListener implements DialogInterface.OnClickListener {
    public final EdgeOverlaySettingsActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        EdgeOverlaySettingsActivity activity = this.activity;
        boolean flag = EdgeOverlaySettingsActivity.defaultValue;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Requires the activity's binding to be set; a null value throws before the permission
        // request starts.
        Intrinsics.checkNotNull(activity.binding);
        OverlayPermissionHelper.requestOverlayPermission(activity);
    }

    public SettingsDialogClickListener(EdgeOverlaySettingsActivity activity) {
        this.activity = activity;
    }
}
