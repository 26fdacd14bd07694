/*
 * Closes the confirmation dialog and turns off one of the settings screen's two switches without
 * letting that switch's change listener react. Both the dialog and the switches are reached at
 * click time: the dialog through a shared reference box, and the switches through the static views
 * and listener fields of EdgeOverlaySettingsActivity, which must already be set. The edge switch
 * is checked first, so if both switches are on, only the edge switch is turned off.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import binding.MainViews;
import com.rensavex.dordavo.activities.EdgeOverlaySettingsActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ConfirmSwitchClickListener implements View.OnClickListener {
    /**
     * Holds the dialog in a box whose element is read on each click, so the dialog can be stored
     * in the box after this listener is built.
     */
    public final Ref.ObjectRef dialog;

    @Override
    public final void onClick(View view) {
        Ref.ObjectRef dialog = this.dialog;
        boolean flag = EdgeOverlaySettingsActivity.defaultValue;
        // Throws if the box itself is null, before any dismissal or switch change takes place.
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        ((Dialog) dialog.element).dismiss();
        //noinspection ConstantConditions
        MainViews views = EdgeOverlaySettingsActivity.views;
        // Uncheck whichever switch is on without triggering its listener
        if (views.edgeSwitch.isChecked()) {
            //noinspection ConstantConditions
            views.edgeSwitch.setOnCheckedChangeListener(null);
            //noinspection ConstantConditions
            views.edgeSwitch.setChecked(false);
            //noinspection ConstantConditions
            views.edgeSwitch.setOnCheckedChangeListener(EdgeOverlaySettingsActivity.edgeSwitchListener);
        } else if (views.accessibilitySwitch.isChecked()) {
            //noinspection ConstantConditions
            views.accessibilitySwitch.setOnCheckedChangeListener(null);
            //noinspection ConstantConditions
            views.accessibilitySwitch.setChecked(false);
            //noinspection ConstantConditions
            views.accessibilitySwitch.setOnCheckedChangeListener(EdgeOverlaySettingsActivity.accessibilitySwitchListener);
        }
    }

    public ConfirmSwitchClickListener(Ref.ObjectRef dialog) {
        this.dialog = dialog;
    }
}
