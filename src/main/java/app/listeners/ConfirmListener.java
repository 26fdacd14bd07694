/*
 * Same behavior as ConfirmDialogListener: a dialog button click opens the overlay-permission
 * settings through OverlayPermissionHelper for the held settings activity.
 */
package app.listeners;

import android.content.DialogInterface;

import com.rensavex.dordavo.activities.EdgeOverlaySettingsActivity;

import checks.NullChecks;
import permissions.OverlayPermissionHelper;

public final class ConfirmListener implements DialogInterface.OnClickListener {
    public final EdgeOverlaySettingsActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        EdgeOverlaySettingsActivity settingsActivity = this.activity;
        boolean debug = EdgeOverlaySettingsActivity.DEBUG;
        NullChecks.checkNotNullParameter(settingsActivity, "this$0");
        // Only the permissionDialog reference is checked; the button's index and the clicked
        // dialog are not used.
        NullChecks.checkNotNull(settingsActivity.permissionDialog);
        OverlayPermissionHelper.openOverlaySettings(settingsActivity);
    }

    public ConfirmListener(EdgeOverlaySettingsActivity activity) {
        this.activity = activity;
    }
}
