/*
 * Turns the always-on edge lighting on or off when its switch changes, working through the
 * settings activity, its preferences and static fields on EdgeOverlaySettingsActivity. Switching
 * on is gated by the "accessibility_broadcast" setting. If it is set, the code stores the flag,
 * refreshes the quick-settings tile, starts the foreground service, broadcasts the change and
 * records setup and analytics; if not, it only shows the accessibility dialog. Switching off
 * always clears the flag and stops the service. It may then restyle the activity's preview from
 * the activity's static style values, or hide it while the accessibility service's overlay is
 * showing.
 */
package app.dordavo.ui;

import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.service.quicksettings.TileService;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.rensavex.WindowService;
import com.rensavex.dordavo.App;
import com.rensavex.dordavo.MyAccessibilityService;
import com.rensavex.dordavo.R;
import com.rensavex.dordavo.activities.EdgeOverlaySettingsActivity;
import com.rensavex.dordavo.service.AlwaysOnTileService;
import com.rensavex.dordavo.service.ForegroundService;
import com.rensavex.dordavo.views.DordaVoView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.utils.AppUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import kotlin.jvm.internal.Intrinsics;
import binding.ColorPreviewHolder;
import settings.SettingsStore;

public final class AlwaysOnCheckListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Host screen: supplies the context, dialogs, ad loading, the prefsEditor and isServiceRunning
     * used below.
     */
    public final EdgeOverlaySettingsActivity activity;

    /**
     * Holds the "always_on" flag; "setup_complete" goes through the activity's own prefsEditor
     * instead, not through this object.
     */
    public final SharedPreferences prefs;

    public AlwaysOnCheckListener(EdgeOverlaySettingsActivity edgeOverlaySettingsActivity, SharedPreferences sharedPreferences) {
        this.activity = edgeOverlaySettingsActivity;
        this.prefs = sharedPreferences;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        EdgeOverlaySettingsActivity edgeOverlaySettingsActivity = this.activity;
        SharedPreferences sharedPreferences = this.prefs;
        // Fails at once if the listener was built with a null activity, before any preference or
        // service is touched.
        Intrinsics.checkNotNullParameter(edgeOverlaySettingsActivity, "this$0");
        if (z) {
            // The ad is shown only when the setting is on and both network checks pass. The
            // enabling steps below do not wait for the ad and run even when offline.
            if (SettingsStore.getBoolean("accessibility_broadcast", EdgeOverlaySettingsActivity.context) && App.isNetworkConnected(edgeOverlaySettingsActivity) && AppUtils.hasInternetConnection(edgeOverlaySettingsActivity)) {
                edgeOverlaySettingsActivity.showAdLoadingDialog();
                edgeOverlaySettingsActivity.loadInterstitialAd(edgeOverlaySettingsActivity.getResources().getString(R.string.EL_I_Activities));
            }
            // The same key gates the enabling steps, so with the setting off nothing is stored and
            // only the dialog below appears.
            if (SettingsStore.getBoolean("accessibility_broadcast", EdgeOverlaySettingsActivity.context)) {
                try {
                    // apply() updates the in-memory map at once and writes to disk in the
                    // background, so later reads through these preferences already see true.
                    sharedPreferences.edit().putBoolean("always_on", true).apply();
                    // Asks the system to bind the tile service so the tile can refresh its shown
                    // state.
                    TileService.requestListeningState(edgeOverlaySettingsActivity.getApplicationContext(), new ComponentName(edgeOverlaySettingsActivity, AlwaysOnTileService.class));
                    // On API 26 and later ContextCompat uses startForegroundService, so the
                    // service must call startForeground soon after it starts; below 26 it falls
                    // back to startService.
                    ContextCompat.startForegroundService(edgeOverlaySettingsActivity.getApplicationContext(), new Intent(edgeOverlaySettingsActivity, ForegroundService.class));
                    // LocalBroadcastManager delivers only within this process, to receivers
                    // registered with it for this exact action string.
                    LocalBroadcastManager.getInstance(edgeOverlaySettingsActivity.getApplicationContext()).sendBroadcast(new Intent().setAction("example.alwayson.ALWAYS_ON_STATE_CHANGED"));
                    // A null editor means the activity never set it up; in that case the flag,
                    // tile request, service start and broadcast have already taken effect.
                    SharedPreferences.Editor editor = edgeOverlaySettingsActivity.prefsEditor;
                    if (editor != null) {
                        editor.putBoolean("setup_complete", true).apply();
                        SettingsStore.putBoolean("always_on_display", Boolean.TRUE, EdgeOverlaySettingsActivity.context);
                        Bundle bundle = new Bundle();
                        bundle.putString("always_on_display_edge_lighting", "1");
                        FirebaseAnalytics.getInstance(edgeOverlaySettingsActivity).logEvent("always_on_display_edge_lighting_event", bundle);
                        return;
                    }
                    // The UninitializedPropertyAccessException is not caught by the
                    // NoClassDefFoundError handler below, so it leaves the listener.
                    Intrinsics.throwUninitializedPropertyAccessException("prefsEditor");
                    throw null;
                } catch (NoClassDefFoundError unused) {
                }
            } else if (!SettingsStore.getBoolean("accessibility_broadcast", EdgeOverlaySettingsActivity.context)) {
                // No preference or service changes in this case; only the dialog is shown.
                edgeOverlaySettingsActivity.showAccessibilityDialog();
                return;
            } else {
                return;
            }
        } else {
            // Disabling needs no setting check: the flag, the service and "always_on_display" are
            // always cleared first.
            sharedPreferences.edit().putBoolean("always_on", false).apply();
            // stopService on a service that is not running just returns false, so repeated
            // unchecks are harmless.
            edgeOverlaySettingsActivity.stopService(new Intent(edgeOverlaySettingsActivity.getApplicationContext(), ForegroundService.class));
            SettingsStore.putBoolean("always_on_display", Boolean.FALSE, EdgeOverlaySettingsActivity.context);
            try {
                // The preview is only considered when neither service reports running and the
                // setting is on; otherwise disabling ends here.
                if (!edgeOverlaySettingsActivity.isServiceRunning(WindowService.class) && !edgeOverlaySettingsActivity.isServiceRunning(MyAccessibilityService.class) && SettingsStore.getBoolean("accessibility_broadcast", EdgeOverlaySettingsActivity.context)) {
                    ColorPreviewHolder notificationHolder = EdgeOverlaySettingsActivity.binding;
                    Switch notificationSwitch;
                    // Null when the binding or the switch is missing; checkNotNull then throws
                    // NullPointerException, which the outer catch prints, ending this branch.
                    Boolean notificationChecked = (notificationHolder != null && (notificationSwitch = notificationHolder.overlaySwitch) != null) ? Boolean.valueOf(notificationSwitch.isChecked()) : null;
                    Intrinsics.checkNotNull(notificationChecked);
                    // All three switches (overlaySwitch, chargingSwitch, alwaysOnSwitch) must be
                    // off before the preview is touched.
                    if (!notificationChecked) {
                        ColorPreviewHolder chargingHolder = EdgeOverlaySettingsActivity.binding;
                        Switch chargingSwitch;
                        Boolean chargingChecked = (chargingHolder != null && (chargingSwitch = chargingHolder.chargingSwitch) != null) ? Boolean.valueOf(chargingSwitch.isChecked()) : null;
                        Intrinsics.checkNotNull(chargingChecked);
                        if (!chargingChecked) {
                            ColorPreviewHolder callHolder = EdgeOverlaySettingsActivity.binding;
                            Switch callSwitch;
                            Boolean callChecked = (callHolder != null && (callSwitch = callHolder.alwaysOnSwitch) != null) ? Boolean.valueOf(callSwitch.isChecked()) : null;
                            Intrinsics.checkNotNull(callChecked);
                            if (!callChecked) {
                                // Below Android 7.0 (N), the preview is not restyled,
                                // but the visibility check still runs.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    try {
                                        // Restyling depends only on the accessibility service's
                                        // static overlay existing. The preview is then shown and
                                        // given every style value held in the activity's static
                                        // fields.
                                        if (MyAccessibilityService.dordaVoView != null) {
                                            ColorPreviewHolder previewHolder = EdgeOverlaySettingsActivity.binding;
                                            Intrinsics.checkNotNull(previewHolder);
                                            View view = previewHolder.dordaVoView;
                                            if (view != null) {
                                                view.setVisibility(View.VISIBLE);
                                            }
                                            DordaVoView dordaVoView = previewHolder.dordaVoView;
                                            if (dordaVoView != null) {
                                                dordaVoView.setColors(EdgeOverlaySettingsActivity.colors);
                                            }
                                            DordaVoView dordaVoView2 = previewHolder.dordaVoView;
                                            if (dordaVoView2 != null) {
                                                dordaVoView2.setBrightness(EdgeOverlaySettingsActivity.borderSize);
                                            }
                                            DordaVoView dordaVoView3 = previewHolder.dordaVoView;
                                            if (dordaVoView3 != null) {
                                                dordaVoView3.setSpeed(EdgeOverlaySettingsActivity.speed);
                                            }
                                            DordaVoView dordaVoView4 = previewHolder.dordaVoView;
                                            if (dordaVoView4 != null) {
                                                dordaVoView4.setShape(EdgeOverlaySettingsActivity.selectedShape);
                                            }
                                            DordaVoView dordaVoView5 = previewHolder.dordaVoView;
                                            if (dordaVoView5 != null) {
                                                dordaVoView5.setRenderSize(EdgeOverlaySettingsActivity.radiusTop, EdgeOverlaySettingsActivity.radiusBottom);
                                            }
                                            DordaVoView dordaVoView6 = previewHolder.dordaVoView;
                                            if (dordaVoView6 != null) {
                                                dordaVoView6.setEdgeParams(EdgeOverlaySettingsActivity.notchEnabled, EdgeOverlaySettingsActivity.notchTop, EdgeOverlaySettingsActivity.notchBottom, EdgeOverlaySettingsActivity.notchHeight, EdgeOverlaySettingsActivity.notchRadiusTop, EdgeOverlaySettingsActivity.notchRadiusBottom);
                                            }
                                        }
                                    } catch (Exception e) {
                                        // A failure part-way leaves the setters already applied in
                                        // place and continues to the visibility check below.
                                        e.printStackTrace();
                                    }
                                }
                                ColorPreviewHolder visibleHolder = EdgeOverlaySettingsActivity.binding;
                                View previewView;
                                // Example: preview VISIBLE and service overlay GONE skips the hide
                                // and goes to the log. A missing or non-visible preview also goes
                                // to the log.
                                if (visibleHolder != null && (previewView = visibleHolder.dordaVoView) != null && previewView.getVisibility() == View.VISIBLE) {
                                    View serviceView = MyAccessibilityService.dordaVoView;
                                    // Both the preview and the service overlay are showing: hide the preview.
                                    if (serviceView != null && serviceView.getVisibility() == View.VISIBLE) {
                                        ColorPreviewHolder hideHolder = EdgeOverlaySettingsActivity.binding;
                                        View hideView = hideHolder != null ? hideHolder.dordaVoView : null;
                                        if (hideView == null) {
                                            return;
                                        }
                                        // INVISIBLE, so the preview keeps its layout
                                        // space while the service overlay shows.
                                        hideView.setVisibility(View.INVISIBLE);
                                        return;
                                    }
                                }
                                Log.d("checkedgelighting", "both are not visible");
                            }
                        }
                    }
                }
            } catch (Exception e2) {
                // Catches the NullPointerExceptions from the switch checks as well as any failure
                // from the service checks or the setting read.
                e2.printStackTrace();
            }
        }
    }

}
