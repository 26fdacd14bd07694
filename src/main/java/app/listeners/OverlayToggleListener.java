/*
 * Applies the display-overlay switch. Turning it on enables or requests the draw-over-apps overlay
 * and, while the charge receiver is registered and the tick receiver is not, moves the edge
 * animation from the in-app preview to the accessibility overlay configured from stored
 * preferences. Turning it off clears the "display_overLay" flag and, with overlaySwitch unchecked,
 * either sends a command to remove wallpaper and edge or disables the accessibility service and
 * restores the preview. All state is shared through static fields of EdgeOverlaySettingsActivity,
 * WindowService and MyAccessibilityService.
 */
package app.listeners;

import android.accessibilityservice.AccessibilityService;
import android.app.Dialog;
import android.os.Build;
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
import com.rensavex.dordavo.views.DordaVoView;

import prefs.PrefsUtil;
import commands.ServiceCommand;
import checks.NullChecks;

/**
 * Bound to the settings activity for its dialog field, its enableOverlay method and as the context
 * for the permission check and commands.
 */
public final class OverlayToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final EdgeOverlaySettingsActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        EdgeOverlaySettingsActivity settingsActivity = this.activity;
        boolean debug = EdgeOverlaySettingsActivity.DEBUG;
        NullChecks.checkNotNullParameter(settingsActivity, "this$0");
        // The whole on path sits in one try, so a NullPointerException at any step, such as a
        // missing view or overlay, ends the callback silently and skips every later step.
        if (isChecked) {
            try {
                MainViews mainViews = EdgeOverlaySettingsActivity.views;
                NullChecks.checkNotNull(mainViews);
                // If overlaySwitch already reads checked, only the flag is stored; the permission
                // check and dialog are reached only when it reads unchecked.
                if (mainViews.overlaySwitch.isChecked()) {
                    PrefsUtil.putBoolean("display_overLay", Boolean.TRUE, EdgeOverlaySettingsActivity.instance);
                } else if (Settings.canDrawOverlays(settingsActivity)) {
                    settingsActivity.enableOverlay();
                } else {
                    // Ask the user to grant the draw-over-apps permission
                    try {
                        EdgeOverlaySettingsActivity instance = EdgeOverlaySettingsActivity.instance;
                        NullChecks.checkNotNull(instance);
                        androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(instance);
                        AlertController.b_2 alertParams = builder.a;
                        alertParams.d = alertParams.a.getText(R.string.permission_required);
                        ConfirmDialogListener confirmDialogListener = new ConfirmDialogListener(settingsActivity);
                        AlertController.b_2 alertParams2 = builder.a;
                        alertParams2.g = "Allow";
                        alertParams2.h = confirmDialogListener;
                        // Allow gets a ConfirmDialogListener that opens the overlay settings,
                        // while Not Now gets a DisableSwitchDialogListener.
                        DisableSwitchDialogListener disableSwitchDialogListener = new DisableSwitchDialogListener();
                        alertParams2.i = "Not Now";
                        alertParams2.j = disableSwitchDialogListener;
                        alertParams2.f = alertParams2.a.getText(R.string.you_must);
                        (settingsActivity.dialog = builder.a()).show();
                        Dialog dialog = settingsActivity.dialog;
                        NullChecks.checkNotNull(dialog);
                        dialog.setCancelable(false);
                    } catch (WindowManager.BadTokenException ignored) {
                    }
                }
                // This hand-off runs after whichever branch above ran, even one that just opened
                // the permission dialog, but only while chargeReceiver is set and tickReceiver is
                // null.
                if (WindowService.chargeReceiver == null || WindowService.tickReceiver != null) {
                    return;
                }
                MainViews mainViews2 = EdgeOverlaySettingsActivity.views;
                NullChecks.checkNotNull(mainViews2);
                // 4 is View.INVISIBLE, so the preview keeps its layout space while the overlay is
                // made visible with 0.
                mainViews2.edgeView.setVisibility(4);
                View view = MyAccessibilityService.overlayView;
                NullChecks.checkNotNull(view);
                view.setVisibility(0);
                DordaVoView dordaVoView = MyAccessibilityService.overlayView;
                NullChecks.checkNotNull(dordaVoView);
                // Settings here come from preferences, with the "size" key feeding brightness;
                // only colors still come from the activity's static field.
                dordaVoView.loadImage(PrefsUtil.getString(App.appContext, "shape"));
                DordaVoView dordaVoView2 = MyAccessibilityService.overlayView;
                NullChecks.checkNotNull(dordaVoView2);
                dordaVoView2.setColors(EdgeOverlaySettingsActivity.colors);
                DordaVoView dordaVoView3 = MyAccessibilityService.overlayView;
                NullChecks.checkNotNull(dordaVoView3);
                dordaVoView3.setBrightness(PrefsUtil.getInt(App.appContext, "size"));
                DordaVoView dordaVoView4 = MyAccessibilityService.overlayView;
                NullChecks.checkNotNull(dordaVoView4);
                dordaVoView4.setSpeed(PrefsUtil.getInt(App.appContext, "speed"));
                DordaVoView dordaVoView5 = MyAccessibilityService.overlayView;
                NullChecks.checkNotNull(dordaVoView5);
                dordaVoView5.setRenderSize(PrefsUtil.getInt(App.appContext, "top"), PrefsUtil.getInt(App.appContext, "bottom"));
                DordaVoView dordaVoView6 = MyAccessibilityService.overlayView;
                NullChecks.checkNotNull(dordaVoView6);
                dordaVoView6.setEdgeParams(PrefsUtil.getBoolean(App.appContext, "checknotch"), PrefsUtil.getInt(App.appContext, "notchtop"), PrefsUtil.getInt(App.appContext, "notchbottom"), PrefsUtil.getInt(App.appContext, "notchheight"), PrefsUtil.getInt(App.appContext, "notchradiustop"), PrefsUtil.getInt(App.appContext, "notchradiusbottom"));
                // The overlay is marked enabled only after every setter has run; a
                // NullPointerException earlier leaves the stored state unchanged.
                PrefsUtil.setOverlayEnabled(Boolean.TRUE, App.appContext);
                return;
            } catch (NullPointerException ignored2) {
                return;
            }
        }
        // Off path: the flag is cleared first, and no exception handler covers anything below.
        PrefsUtil.putBoolean("display_overLay", Boolean.FALSE, EdgeOverlaySettingsActivity.instance);
        MainViews mainViews3 = EdgeOverlaySettingsActivity.views;
        NullChecks.checkNotNull(mainViews3);
        // The service is touched only when overlaySwitch reads unchecked; otherwise the code goes
        // straight to the receiver gate.
        if (!mainViews3.overlaySwitch.isChecked()) {
            // Without a live overlay and enabled service, the window service is asked through a
            // command, with one empty argument, to remove wallpaper and edge.
            if (MyAccessibilityService.overlayView == null || !PrefsUtil.isServiceEnabled(EdgeOverlaySettingsActivity.instance)) {
                EdgeOverlaySettingsActivity instance2 = EdgeOverlaySettingsActivity.instance;
                NullChecks.checkNotNull(instance2);
                new ServiceCommand("removeWallpaperAndEdge", instance2).send(new String[]{""});
            } else if (Build.VERSION.SDK_INT >= 24) {
                AccessibilityService accessibilityService = MyAccessibilityService.serviceInstance;
                NullChecks.checkNotNull(accessibilityService);
                accessibilityService.disableSelf();
                PrefsUtil.setOverlayEnabled(Boolean.FALSE, EdgeOverlaySettingsActivity.instance);
                MainViews mainViews4 = EdgeOverlaySettingsActivity.views;
                NullChecks.checkNotNull(mainViews4);
                View view2 = mainViews4.edgeView;
                NullChecks.checkNotNull(view2);
                view2.setVisibility(0);
                DordaVoView dordaVoView7 = mainViews4.edgeView;
                NullChecks.checkNotNull(dordaVoView7);
                dordaVoView7.loadImage(EdgeOverlaySettingsActivity.imagePath);
                DordaVoView dordaVoView8 = mainViews4.edgeView;
                NullChecks.checkNotNull(dordaVoView8);
                dordaVoView8.setColors(EdgeOverlaySettingsActivity.colors);
                DordaVoView dordaVoView9 = mainViews4.edgeView;
                NullChecks.checkNotNull(dordaVoView9);
                dordaVoView9.setBrightness(EdgeOverlaySettingsActivity.brightness);
                DordaVoView dordaVoView10 = mainViews4.edgeView;
                NullChecks.checkNotNull(dordaVoView10);
                dordaVoView10.setSpeed(EdgeOverlaySettingsActivity.speed);
                DordaVoView dordaVoView11 = mainViews4.edgeView;
                NullChecks.checkNotNull(dordaVoView11);
                dordaVoView11.setRenderSize(EdgeOverlaySettingsActivity.top, EdgeOverlaySettingsActivity.bottom);
                DordaVoView dordaVoView12 = mainViews4.edgeView;
                NullChecks.checkNotNull(dordaVoView12);
                dordaVoView12.setEdgeParams(EdgeOverlaySettingsActivity.checkNotch, EdgeOverlaySettingsActivity.notchTop, EdgeOverlaySettingsActivity.notchBottom, EdgeOverlaySettingsActivity.notchHeight, EdgeOverlaySettingsActivity.notchRadiusTop, EdgeOverlaySettingsActivity.notchRadiusBottom);
            }
        }
        // Same receiver gate as on the turn-on path, and the overlay view must exist. When it
        // passes, the overlay is hidden with 8 (View.GONE) and marked disabled. The preview is then reconfigured from preferences,
        // overriding the static-field values set above.
        if (WindowService.chargeReceiver == null || WindowService.tickReceiver != null || MyAccessibilityService.overlayView == null) {
            return;
        }
        View view3 = MyAccessibilityService.overlayView;
        NullChecks.checkNotNull(view3);
        view3.setVisibility(8);
        PrefsUtil.setOverlayEnabled(Boolean.FALSE, App.appContext);
        MainViews mainViews5 = EdgeOverlaySettingsActivity.views;
        NullChecks.checkNotNull(mainViews5);
        View view4 = mainViews5.edgeView;
        NullChecks.checkNotNull(view4);
        view4.setVisibility(0);
        DordaVoView dordaVoView13 = mainViews5.edgeView;
        NullChecks.checkNotNull(dordaVoView13);
        // Same preference keys as the turn-on path: "shape" for the image, "size" for brightness,
        // "speed", "top", "bottom" and the six notch keys, with colors from the static field.
        dordaVoView13.loadImage(PrefsUtil.getString(App.appContext, "shape"));
        DordaVoView dordaVoView14 = mainViews5.edgeView;
        NullChecks.checkNotNull(dordaVoView14);
        dordaVoView14.setColors(EdgeOverlaySettingsActivity.colors);
        DordaVoView dordaVoView15 = mainViews5.edgeView;
        NullChecks.checkNotNull(dordaVoView15);
        dordaVoView15.setBrightness(PrefsUtil.getInt(App.appContext, "size"));
        DordaVoView dordaVoView16 = mainViews5.edgeView;
        NullChecks.checkNotNull(dordaVoView16);
        dordaVoView16.setSpeed(PrefsUtil.getInt(App.appContext, "speed"));
        DordaVoView dordaVoView17 = mainViews5.edgeView;
        NullChecks.checkNotNull(dordaVoView17);
        dordaVoView17.setRenderSize(PrefsUtil.getInt(App.appContext, "top"), PrefsUtil.getInt(App.appContext, "bottom"));
        DordaVoView dordaVoView18 = mainViews5.edgeView;
        NullChecks.checkNotNull(dordaVoView18);
        dordaVoView18.setEdgeParams(PrefsUtil.getBoolean(App.appContext, "checknotch"), PrefsUtil.getInt(App.appContext, "notchtop"), PrefsUtil.getInt(App.appContext, "notchbottom"), PrefsUtil.getInt(App.appContext, "notchheight"), PrefsUtil.getInt(App.appContext, "notchradiustop"), PrefsUtil.getInt(App.appContext, "notchradiusbottom"));
    }

    public OverlayToggleListener(EdgeOverlaySettingsActivity activity) {
        this.activity = activity;
    }
}
