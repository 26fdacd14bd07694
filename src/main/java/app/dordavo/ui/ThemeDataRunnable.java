/*
 * When run, starts a ThemeLoader for the settings activity to load theme data.
 */
package app.dordavo.ui;

import com.rensavex.dordavo.activities.EdgeOverlaySettingsActivity;

import kotlin.jvm.internal.Intrinsics;
import loader.ThemeLoader;

public final class ThemeDataRunnable implements Runnable {
    public final EdgeOverlaySettingsActivity activity;

    public ThemeDataRunnable(EdgeOverlaySettingsActivity edgeOverlaySettingsActivity) {
        this.activity = edgeOverlaySettingsActivity;
    }

    @Override
    public final void run() {
        EdgeOverlaySettingsActivity edgeOverlaySettingsActivity = this.activity;
        EdgeOverlaySettingsActivity instance = EdgeOverlaySettingsActivity.INSTANCE;
        Intrinsics.checkNotNullParameter(edgeOverlaySettingsActivity, "this$0");
        // The loader gets the request name and the activity, and a one-element argument array is
        // passed to load().
        new ThemeLoader("getThemeData", edgeOverlaySettingsActivity).load(new String[]{""});
    }
}
