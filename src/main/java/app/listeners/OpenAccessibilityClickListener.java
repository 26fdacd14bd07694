/*
 * Sends the user from the settings screen to the system accessibility settings. It first dismisses
 * the dialog held in the shared reference box, then starts the system screen in a new task.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.rensavex.dordavo.activities.EdgeOverlaySettingsActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class OpenAccessibilityClickListener implements View.OnClickListener {
    /**
     * The dialog is read from this box when the click happens, not when the listener is built.
     */
    public final Ref.ObjectRef dialog;
    /**
     * Used only as the Context for starting the system settings screen.
     */
    public final EdgeOverlaySettingsActivity activity;

    @Override
    public final void onClick(View view) {
        Ref.ObjectRef dialog = this.dialog;
        EdgeOverlaySettingsActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ((Dialog) dialog.element).dismiss();
        // This action string is the platform's Settings.ACTION_ACCESSIBILITY_SETTINGS.
        Intent intent = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
        // setFlags replaces any existing flags, so FLAG_ACTIVITY_NEW_TASK is the only flag on this
        // intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    public OpenAccessibilityClickListener(Ref.ObjectRef dialog, EdgeOverlaySettingsActivity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }
}
