/*
 * Forwards each change of a switch to the activity's static saveToggleState, together with the
 * activity and the preferences given at construction.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.rensavex.dordavo.activities.EdgeOverlaySettingsActivity;

public final class PreferenceToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final EdgeOverlaySettingsActivity activity;
    public final SharedPreferences preferences;

    public PreferenceToggleListener(EdgeOverlaySettingsActivity activity, SharedPreferences preferences) {
        this.activity = activity;
        this.preferences = preferences;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The new checked state is passed on as is; the button that fired is not used.
        EdgeOverlaySettingsActivity.saveToggleState(this.activity, this.preferences, isChecked);
    }
}
