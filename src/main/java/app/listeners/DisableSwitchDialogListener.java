package app.listeners;

import android.content.DialogInterface;

import binding.MainViews;
import com.rensavex.dordavo.activities.EdgeOverlaySettingsActivity;

/**
 * Dialog button that closes the dialog and unchecks the edge switch. The listener is detached
 * around setChecked so edgeSwitchListener does not fire for this change.
 */
public final class DisableSwitchDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int i) {
        boolean flag = EdgeOverlaySettingsActivity.defaultValue;
        dialog.dismiss();
        // A null views or switch is swallowed here, leaving the switch as it was.
        try {
            //noinspection ConstantConditions
            MainViews views = EdgeOverlaySettingsActivity.views;
            // Uncheck the switch without triggering its listener
            //noinspection ConstantConditions
            views.edgeSwitch.setOnCheckedChangeListener(null);
            //noinspection ConstantConditions
            views.edgeSwitch.setChecked(false);
            //noinspection ConstantConditions
            views.edgeSwitch.setOnCheckedChangeListener(EdgeOverlaySettingsActivity.edgeSwitchListener);
        } catch (NullPointerException e) {
            // Views might be null, ignore
        }
    }
}
