/*
 * A click handler that closes the dialog held in a shared reference cell, then turns off one
 * settings switch in EdgeOverlaySettingsActivity's static binding. The overlay switch is checked
 * first, and the charging switch is looked at only when the overlay switch is off, so at most one
 * switch is cleared per click.
 */
package app.dordavo.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.Switch;

import com.rensavex.dordavo.activities.EdgeOverlaySettingsActivity;

import binding.ColorPreviewHolder;
import kotlin.jvm.internal.Ref;

// Dismisses the dialog and unchecks the first checked switch (overlay, charging, then low battery)
// without triggering its listener.
public final class DismissResetListener implements View.OnClickListener {

    /**
     * The dialog is taken from this cell when the click happens, so the cell may be filled after
     * the listener is built.
     */
    public final Ref.ObjectRef<Dialog> dialog;

    public DismissResetListener(Ref.ObjectRef<Dialog> dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Ref.ObjectRef<Dialog> dialogRef = this.dialog;
        ((Dialog) dialogRef.element).dismiss();
        // The dialog is dismissed before this try, so a null binding or switch still closes the
        // dialog; the NullPointerException is then swallowed and no switch changes.
        try {
            ColorPreviewHolder colorPreviewHolder = EdgeOverlaySettingsActivity.binding;
            if (colorPreviewHolder.overlaySwitch.isChecked()) {
                ColorPreviewHolder colorPreviewHolder2 = EdgeOverlaySettingsActivity.binding;
                Switch switch1 = colorPreviewHolder2.overlaySwitch;
                // The listener is detached before setChecked(false) and reattached after it, so
                // this unchecking does not run the overlay switch's own on/off logic.
                switch1.setOnCheckedChangeListener(null);
                Switch switch2 = colorPreviewHolder2.overlaySwitch;
                switch2.setChecked(false);
                Switch switch3 = colorPreviewHolder2.overlaySwitch;
                switch3.setOnCheckedChangeListener(EdgeOverlaySettingsActivity.overlaySwitchListener);
            } else {
                ColorPreviewHolder colorPreviewHolder3 = EdgeOverlaySettingsActivity.binding;
                if (colorPreviewHolder3.chargingSwitch.isChecked()) {
                    ColorPreviewHolder colorPreviewHolder4 = EdgeOverlaySettingsActivity.binding;
                    Switch switch1 = colorPreviewHolder4.chargingSwitch;
                    // The charging switch follows the same detach, uncheck and reattach order, and
                    // gets the static switchListener back.
                    switch1.setOnCheckedChangeListener(null);
                    Switch switch2 = colorPreviewHolder4.chargingSwitch;
                    switch2.setChecked(false);
                    Switch switch3 = colorPreviewHolder4.chargingSwitch;
                    switch3.setOnCheckedChangeListener(EdgeOverlaySettingsActivity.switchListener);
                } else {
                    ColorPreviewHolder colorPreviewHolder5 = EdgeOverlaySettingsActivity.binding;
                    if (colorPreviewHolder5.chargingSwitch.isChecked()) {
                        ColorPreviewHolder colorPreviewHolder6 = EdgeOverlaySettingsActivity.binding;
                        Switch switch1 = colorPreviewHolder6.chargingSwitch;
                        switch1.setOnCheckedChangeListener(null);
                        Switch switch2 = colorPreviewHolder6.chargingSwitch;
                        switch2.setChecked(false);
                        Switch switch3 = colorPreviewHolder6.chargingSwitch;
                        switch3.setOnCheckedChangeListener(EdgeOverlaySettingsActivity.switchListener);
                    }
                }
            }
        } catch (NullPointerException unused) {
        }
    }
}
