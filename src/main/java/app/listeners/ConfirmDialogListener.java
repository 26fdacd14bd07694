/*
 * Dialog button handler that sends the user to the system overlay-permission settings through
 * OverlayPermissionHelper, using the settings activity held since construction.
 */
package app.listeners;

import android.content.DialogInterface;

import com.rensavex.dordavo.activities.EdgeOverlaySettingsActivity;

import checks.NullChecks;
import permissions.OverlayPermissionHelper;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    public final EdgeOverlaySettingsActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        EdgeOverlaySettingsActivity settingsActivity = this.activity;
        boolean debug = EdgeOverlaySettingsActivity.DEBUG;
        NullChecks.checkNotNullParameter(settingsActivity, "this$0");
        // permissionDialog is passed to NullChecks.checkNotNull before the settings open; the
        // dialog itself is neither dismissed nor cleared here.
        NullChecks.checkNotNull(settingsActivity.permissionDialog);
        OverlayPermissionHelper.openOverlaySettings(settingsActivity);
    }

    public ConfirmDialogListener(EdgeOverlaySettingsActivity activity) {
        this.activity = activity;
    }
}
