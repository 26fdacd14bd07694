package app.dordavo.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.rensavex.dordavo.activities.EdgeOverlaySettingsActivity;

import app.reflect.j_2;

// Dismisses the dialog and opens the system accessibility settings.
public final class AccessibilitySettingsClickListener implements View.OnClickListener {

    public final j_2 dialog;
    public final EdgeOverlaySettingsActivity owner;

    public AccessibilitySettingsClickListener(j_2 dialog, EdgeOverlaySettingsActivity owner) {
        this.dialog = dialog;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        j_2 dialogRef = this.dialog;
        EdgeOverlaySettingsActivity settingsActivity = this.owner;
        EdgeOverlaySettingsActivity companion = EdgeOverlaySettingsActivity.companion;
        ((Dialog) dialogRef.s).dismiss();
        // The dialog is dismissed before launch; owner only serves as the context that starts the
        // system accessibility settings screen.
        Intent intent = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
        intent.setFlags(268435456);
        settingsActivity.startActivity(intent);
    }
}
