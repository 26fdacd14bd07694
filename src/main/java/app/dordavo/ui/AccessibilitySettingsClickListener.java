/*
 * A click handler that closes the dialog held in a shared Kotlin reference cell, then starts the
 * system accessibility settings screen from the owning settings activity.
 */
package app.dordavo.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.rensavex.dordavo.activities.EdgeOverlaySettingsActivity;

import kotlin.jvm.internal.Ref;

// Dismisses the dialog and opens the system accessibility settings.
public final class AccessibilitySettingsClickListener implements View.OnClickListener {

    /**
     * The cell is read at click time, not at construction, so it must already hold the dialog when
     * the user clicks; an empty cell makes the click throw.
     */
    public final Ref.ObjectRef<Dialog> dialog;
    public final EdgeOverlaySettingsActivity owner;

    public AccessibilitySettingsClickListener(Ref.ObjectRef<Dialog> dialog, EdgeOverlaySettingsActivity owner) {
        this.dialog = dialog;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        Ref.ObjectRef<Dialog> dialogRef = this.dialog;
        EdgeOverlaySettingsActivity settingsActivity = this.owner;
        ((Dialog) dialogRef.element).dismiss();
        Intent intent = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
        intent.setFlags(268435456);
        settingsActivity.startActivity(intent);
    }
}
