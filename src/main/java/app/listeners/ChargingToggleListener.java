/*
 * Reacts to a switch that controls the "charging" preference, working through static fields of
 * EdgeOverlaySettingsActivity (views, instance, preview settings) and the static overlay view and
 * service instance of MyAccessibilityService. Turning it off stores the flag, stops the timer and
 * window services and, depending on the theme switch, either shows the accessibility overlay again
 * or disables the service and moves the look to the in-app preview. Turning it on needs a live
 * overlay view and an enabled service; without them it enables the overlay or asks for the
 * draw-over-apps permission instead.
 */
package app.listeners;

import android.accessibilityservice.AccessibilityService;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertController;

import binding.MainViews;
import com.rensavex.WindowService;
import com.rensavex.dordavo.App;
import com.rensavex.dordavo.MyAccessibilityService;
import com.rensavex.dordavo.R;
import com.rensavex.dordavo.activities.EdgeOverlaySettingsActivity;
import com.rensavex.dordavo.service.TimerService;
import com.rensavex.dordavo.views.DordaVoView;

import prefs.PrefsUtil;
import commands.ServiceCommand;
import analytics.AnalyticsLogger;
import checks.NullChecks;

/**
 * Bound to the settings activity, which serves as context for services and preferences and owns
 * the dialog field and enableOverlay; everything else is read from static fields.
 */
public final class ChargingToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final EdgeOverlaySettingsActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        EdgeOverlaySettingsActivity settingsActivity = this.activity;
        boolean debug = EdgeOverlaySettingsActivity.DEBUG;
        NullChecks.checkNotNullParameter(settingsActivity, "this$0");
        // Off path: the preference is written with the activity as context, and both services are
        // stopped before the edge border color command goes out with a single empty argument.
        if (!isChecked) {
            PrefsUtil.putBoolean("charging", Boolean.FALSE, settingsActivity);
            settingsActivity.stopService(new Intent(settingsActivity, TimerService.class));
            settingsActivity.stopService(new Intent(settingsActivity, WindowService.class));
            new ServiceCommand("setEdgeBorderColor", settingsActivity).send(new String[]{""});
            MainViews mainViews = EdgeOverlaySettingsActivity.views;
            NullChecks.checkNotNull(mainViews);
            // With the theme switch off, the overlay is dismantled only when the overlay view
            // exists and the accessibility service is reported enabled; otherwise the callback
            // ends here.
            if (!mainViews.themeSwitch.isChecked()) {
                if (MyAccessibilityService.overlayView == null || !PrefsUtil.isServiceEnabled(EdgeOverlaySettingsActivity.instance)) {
                    return;
                }
                // AccessibilityService.disableSelf exists only from API 24, so on older devices
                // this branch returns with the service still running and the preview untouched.
                if (Build.VERSION.SDK_INT >= 24) {
                    AccessibilityService accessibilityService = MyAccessibilityService.serviceInstance;
                    NullChecks.checkNotNull(accessibilityService);
                    accessibilityService.disableSelf();
                    PrefsUtil.setOverlayEnabled(Boolean.FALSE, EdgeOverlaySettingsActivity.instance);
                    MainViews mainViews2 = EdgeOverlaySettingsActivity.views;
                    NullChecks.checkNotNull(mainViews2);
                    View view = mainViews2.edgeView;
                    NullChecks.checkNotNull(view);
                    // 0 is View.VISIBLE; the preview then takes its image, colors, brightness,
                    // speed, size and notch geometry from the activity's static fields.
                    view.setVisibility(0);
                    DordaVoView dordaVoView = mainViews2.edgeView;
                    NullChecks.checkNotNull(dordaVoView);
                    dordaVoView.loadImage(EdgeOverlaySettingsActivity.imagePath);
                    DordaVoView dordaVoView2 = mainViews2.edgeView;
                    NullChecks.checkNotNull(dordaVoView2);
                    dordaVoView2.setColors(EdgeOverlaySettingsActivity.colors);
                    DordaVoView dordaVoView3 = mainViews2.edgeView;
                    NullChecks.checkNotNull(dordaVoView3);
                    dordaVoView3.setBrightness(EdgeOverlaySettingsActivity.brightness);
                    DordaVoView dordaVoView4 = mainViews2.edgeView;
                    NullChecks.checkNotNull(dordaVoView4);
                    dordaVoView4.setSpeed(EdgeOverlaySettingsActivity.speed);
                    DordaVoView dordaVoView5 = mainViews2.edgeView;
                    NullChecks.checkNotNull(dordaVoView5);
                    dordaVoView5.setRenderSize(EdgeOverlaySettingsActivity.top, EdgeOverlaySettingsActivity.bottom);
                    DordaVoView dordaVoView6 = mainViews2.edgeView;
                    NullChecks.checkNotNull(dordaVoView6);
                    dordaVoView6.setEdgeParams(EdgeOverlaySettingsActivity.checkNotch, EdgeOverlaySettingsActivity.notchTop, EdgeOverlaySettingsActivity.notchBottom, EdgeOverlaySettingsActivity.notchHeight, EdgeOverlaySettingsActivity.notchRadiusTop, EdgeOverlaySettingsActivity.notchRadiusBottom);
                    return;
                }
                return;
            }
            // With the theme switch on, the overlay view is shown again; a NullPointerException
            // raised in this block is swallowed.
            try {
                View view2 = MyAccessibilityService.overlayView;
                NullChecks.checkNotNull(view2);
                view2.setVisibility(0);
                return;
            } catch (NullPointerException ignored) {
                return;
            }
        } else if (MyAccessibilityService.overlayView == null || !PrefsUtil.isServiceEnabled(EdgeOverlaySettingsActivity.instance)) {
            if (Settings.canDrawOverlays(settingsActivity)) {
                settingsActivity.enableOverlay();
                return;
            }
            // Ask the user to grant the draw-over-apps permission
            try {
                EdgeOverlaySettingsActivity instance = EdgeOverlaySettingsActivity.instance;
                NullChecks.checkNotNull(instance);
                androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(instance);
                AlertController.b_2 alertParams = builder.a;
                alertParams.d = alertParams.a.getText(R.string.permission_required);
                SettingsDialogClickListener settingsDialogClickListener = new SettingsDialogClickListener(settingsActivity);
                AlertController.b_2 alertParams2 = builder.a;
                alertParams2.g = "Allow";
                alertParams2.h = settingsDialogClickListener;
                OverlayCancelListener overlayCancelListener = new OverlayCancelListener();
                alertParams2.i = "Not Now";
                alertParams2.j = overlayCancelListener;
                alertParams2.f = alertParams2.a.getText(R.string.you_must);
                (settingsActivity.dialog = builder.a()).show();
                Dialog dialog = settingsActivity.dialog;
                NullChecks.checkNotNull(dialog);
                // Not cancelable, so back presses and outside taps leave it open and the user has
                // to choose one of its buttons.
                dialog.setCancelable(false);
                return;
            } catch (WindowManager.BadTokenException ignored2) {
                return;
            }
        } else {
            // On path with the overlay live: the flag is stored with the application context, the
            // window service is started and an analytics event is logged with the value "1".
            PrefsUtil.putBoolean("charging", Boolean.TRUE, App.appContext);
            settingsActivity.startService(new Intent(settingsActivity, WindowService.class));
            Bundle bundle = new Bundle();
            bundle.putString("low_battery_edge_on", "1");
            AnalyticsLogger.getInstance().logEvent(bundle, "low_battery_edge_lighting_event");
        }
    }

    public ChargingToggleListener(EdgeOverlaySettingsActivity activity) {
        this.activity = activity;
    }
}
