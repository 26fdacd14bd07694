/*
 * Reacts to the charging switch. Turning on may show an interstitial ad. Then, when a live
 * accessibility overlay exists and accessibility_broadcast is set, it shows the charging layout,
 * stores charging as true, starts WindowService and logs an analytics event; with the flag unset
 * it asks for accessibility access instead. Turning off hides the charging layout, brings back
 * either the live overlay or the preview, clears charging, stops TimerService and WindowService,
 * runs a setEdgeBorderColor command and schedules a delayed follow-up on the main thread.
 */
package app.dordavo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;

import com.rensavex.WindowService;
import com.rensavex.dordavo.App;
import com.rensavex.dordavo.MyAccessibilityService;
import com.rensavex.dordavo.R;
import com.rensavex.dordavo.activities.EdgeOverlaySettingsActivity;
import com.rensavex.dordavo.service.TimerService;

import com.google.firebase.analytics.FirebaseAnalytics;
import binding.ColorPreviewHolder;
import settings.SettingsStore;
import command.ServiceCommand;
import app.utils.AppUtils;

// Starts or stops the charging edge-lighting service when its switch is toggled.
public final class ServiceToggleListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Supplies the Context for ads, services, network checks and analytics; the views come from
     * EdgeOverlaySettingsActivity's static binding.
     */
    public final EdgeOverlaySettingsActivity settingsActivity;

    public ServiceToggleListener(EdgeOverlaySettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        EdgeOverlaySettingsActivity activity = this.settingsActivity;
        if (isChecked) {
            // As in the overlay listener, the network checks run only when accessibility_broadcast
            // is already set.
            if (SettingsStore.getBoolean("accessibility_broadcast", EdgeOverlaySettingsActivity.context) && App.isNetworkConnected(activity) && AppUtils.hasInternetConnection(activity)) {
                activity.loadInterstitialAd();
                activity.showInterstitialAd(activity.getResources().getString(R.string.EL_I_Activities));
            }
            // Cases: a live view with the flag set starts the service; an unset flag shows the
            // dialog whether or not a live view exists; a set flag with no live view does nothing.
            if (MyAccessibilityService.dordaVoView != null && SettingsStore.getBoolean("accessibility_broadcast", EdgeOverlaySettingsActivity.context)) {
                ColorPreviewHolder colorPreviewHolder = EdgeOverlaySettingsActivity.binding;
                // A missing binding or layout just skips showing the layout; the flag store, the
                // service start and the analytics event still happen.
                if (colorPreviewHolder != null && colorPreviewHolder.chargingLayout != null) {
                    colorPreviewHolder.chargingLayout.setVisibility(View.VISIBLE);
                }
                SettingsStore.putBoolean("charging", Boolean.TRUE, App.appContext);
                activity.startService(new Intent(activity, WindowService.class));
                Bundle bundle = new Bundle();
                bundle.putString("low_battery_edge_on", "1");
                FirebaseAnalytics.getInstance(activity).logEvent("low_battery_edge_lighting_event", bundle);
            } else if (!SettingsStore.getBoolean("accessibility_broadcast", EdgeOverlaySettingsActivity.context)) {
                activity.showAccessibilityDialog();
            }
            // When WindowService is reported running and the charging switch is checked, the
            // preview leaves the layout. This branch has no catch, so a null binding here throws
            // to the caller.
            if (activity.isServiceRunning(WindowService.class)) {
                if (EdgeOverlaySettingsActivity.binding.chargingSwitch.isChecked()) {
                    EdgeOverlaySettingsActivity.binding.dordaVoView.setVisibility(View.GONE);
                    return;
                }
                return;
            }
            return;
        }
        // Turning off: a null binding or switch aborts the rest through the catch, so the services
        // are then not stopped and charging is not cleared.
        try {
            EdgeOverlaySettingsActivity.binding.chargingLayout.setVisibility(View.GONE);
            // With the overlay switch still on and an overlay view, the accessibility overlay is made
            // VISIBLE from INVISIBLE or GONE; otherwise the preview is shown in its place.
            if (EdgeOverlaySettingsActivity.binding.overlaySwitch.isChecked() && MyAccessibilityService.dordaVoView != null) {
                View view = MyAccessibilityService.dordaVoView;
                if (view.getVisibility() != View.INVISIBLE) {
                    if (view.getVisibility() == View.GONE) {
                        view.setVisibility(View.VISIBLE);
                    }
                } else {
                    view.setVisibility(View.VISIBLE);
                }
            } else {
                EdgeOverlaySettingsActivity.binding.dordaVoView.setVisibility(View.VISIBLE);
            }
            SettingsStore.putBoolean("charging", Boolean.FALSE, activity);
            // TimerService is stopped along with WindowService; stopService on a service that is
            // not running simply returns false.
            activity.stopService(new Intent(activity, TimerService.class));
            activity.stopService(new Intent(activity, WindowService.class));
            new ServiceCommand("setEdgeBorderColor", activity).execute(new String[]{""});
            // EdgeVisibilityRunnable is posted to the main looper 500 ms later, so it runs after
            // this handler and the stop requests have returned.
            new Handler(Looper.getMainLooper()).postDelayed(EdgeVisibilityRunnable.INSTANCE, 500L);
        } catch (NullPointerException unused) {
        }
    }
}
