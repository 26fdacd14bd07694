/*
 * Given to the permission dialog built by ChargingToggleListener; it dismisses that dialog and
 * unchecks overlaySwitch, then reattaches the static overlayToggleListener of
 * EdgeOverlaySettingsActivity.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.CompoundButton;
import android.widget.Switch;

import binding.MainViews;
import com.rensavex.dordavo.activities.EdgeOverlaySettingsActivity;

import checks.NullChecks;

public final class OverlayCancelListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        boolean debug = EdgeOverlaySettingsActivity.DEBUG;
        // Dismissal comes first, so the dialog closes even when the views turn out to be missing.
        dialogInterface.dismiss();
        // Uncheck the switch without triggering its listener, then reattach it
        try {
            MainViews mainViews = EdgeOverlaySettingsActivity.views;
            NullChecks.checkNotNull(mainViews);
            CompoundButton compoundButton = mainViews.overlaySwitch;
            NullChecks.checkNotNull(compoundButton);
            compoundButton.setOnCheckedChangeListener((CompoundButton.OnCheckedChangeListener) null);
            Switch switchView = mainViews.overlaySwitch;
            NullChecks.checkNotNull(switchView);
            switchView.setChecked(false);
            CompoundButton compoundButton2 = mainViews.overlaySwitch;
            NullChecks.checkNotNull(compoundButton2);
            // The listener put back is always the static overlayToggleListener, whatever was
            // attached before.
            compoundButton2.setOnCheckedChangeListener(EdgeOverlaySettingsActivity.overlayToggleListener);
        } catch (NullPointerException ignored) {
        }
    }
}
