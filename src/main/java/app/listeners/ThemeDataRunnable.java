/*
 * When run, sends a "getThemeData" ServiceCommand built with the settings activity and one
 * empty-string argument; it keeps no state beyond that activity.
 */
package app.listeners;

import com.rensavex.dordavo.activities.EdgeOverlaySettingsActivity;

import commands.ServiceCommand;
import checks.NullChecks;

public final class ThemeDataRunnable implements Runnable {
    public final EdgeOverlaySettingsActivity activity;

    @Override
    public final void run() {
        EdgeOverlaySettingsActivity settingsActivity = this.activity;
        boolean debug = EdgeOverlaySettingsActivity.DEBUG;
        NullChecks.checkNotNullParameter(settingsActivity, "this$0");
        new ServiceCommand("getThemeData", settingsActivity).send(new String[]{""});
    }

    public ThemeDataRunnable(EdgeOverlaySettingsActivity activity) {
        this.activity = activity;
    }
}
