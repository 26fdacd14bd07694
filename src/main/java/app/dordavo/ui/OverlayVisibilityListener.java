/*
 * Reacts to the overlay switch by keeping three things in step: stored flags, the preview view in
 * the activity's static binding, and the live overlay view held statically by
 * MyAccessibilityService. Turning on keeps the preview and the live view from both showing, may
 * show an interstitial ad, either asks for accessibility access or stores display_overLay as true,
 * and loads stored shape, size, speed and notch settings into the live view. Turning off stores
 * display_overLay as false and, when the charging switch is off, either sets up the preview or
 * runs a removeWallpaperAndEdge command. Most steps sit inside catches that silently end the
 * branch on a null binding.
 */
package app.dordavo.ui;

import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.rensavex.WindowService;
import com.rensavex.dordavo.App;
import com.rensavex.dordavo.MyAccessibilityService;
import com.rensavex.dordavo.R;
import com.rensavex.dordavo.activities.EdgeOverlaySettingsActivity;
import com.rensavex.dordavo.views.DordaVoView;

import binding.ColorPreviewHolder;
import settings.SettingsStore;
import command.ServiceCommand;
import app.utils.AppUtils;

// Shows or hides the edge-lighting overlay (and syncs the accessibility overlay) when the display switch toggles.
public final class OverlayVisibilityListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Used for the network checks, the ad and the accessibility dialog; the views and most stored
     * values are reached through EdgeOverlaySettingsActivity's static fields instead.
     */
    public final EdgeOverlaySettingsActivity settingsActivity;

    public OverlayVisibilityListener(EdgeOverlaySettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        EdgeOverlaySettingsActivity activity = this.settingsActivity;
        // Holds the binding's preview view after each null check; it stays null when there is no
        // binding or no preview, which skips the visibility change.
        View preview = null;
        // This first step lies outside any catch but null-checks every view, so it runs even when
        // the binding is gone.
        if (isChecked) {
            View view = MyAccessibilityService.dordaVoView;
            if (view != null) {
                // The preview is set opposite to the live overlay: a VISIBLE live view hides the
                // preview, and an INVISIBLE or GONE one shows it. With no live view nothing
                // changes here.
                if (view.getVisibility() == View.VISIBLE) {
                    ColorPreviewHolder colorPreviewHolder = EdgeOverlaySettingsActivity.binding;
                    if (colorPreviewHolder == null) {
                        preview = null;
                    } else {
                        preview = colorPreviewHolder.dordaVoView;
                    }
                    if (preview != null) {
                        preview.setVisibility(View.INVISIBLE);
                    }
                } else {
                    ColorPreviewHolder colorPreviewHolder2 = EdgeOverlaySettingsActivity.binding;
                    if (colorPreviewHolder2 == null) {
                        preview = null;
                    } else {
                        preview = colorPreviewHolder2.dordaVoView;
                    }
                    if (preview != null) {
                        preview.setVisibility(View.VISIBLE);
                    }
                }
            }
            // From here on, a NullPointerException, for example from a null binding at the
            // charging-switch read, silently ends the rest of the on path.
            try {
                // The ad is tried only when accessibility_broadcast is already set; because of the
                // && order, the two network checks are skipped otherwise.
                if (SettingsStore.getBoolean("accessibility_broadcast", EdgeOverlaySettingsActivity.context) && App.isNetworkConnected(activity) && AppUtils.hasInternetConnection(activity)) {
                    activity.loadInterstitialAd();
                    activity.showInterstitialAd(activity.getResources().getString(R.string.EL_I_Activities));
                }
                // This is a second step, again only with the flag set: when the overlay switch
                // reads checked, display_overLay is stored, the preview leaves the layout and a
                // hidden live view is brought back.
                if (SettingsStore.getBoolean("accessibility_broadcast", EdgeOverlaySettingsActivity.context)) {
                    ColorPreviewHolder colorPreviewHolder3 = EdgeOverlaySettingsActivity.binding;
                    Switch overlaySwitch;
                    boolean z = false;
                    // A null binding or switch counts as unchecked here instead of throwing.
                    if (colorPreviewHolder3 != null && (overlaySwitch = colorPreviewHolder3.overlaySwitch) != null) {
                        z = overlaySwitch.isChecked();
                    }
                    if (z) {
                        SettingsStore.putBoolean("display_overLay", Boolean.TRUE, EdgeOverlaySettingsActivity.context);
                        ColorPreviewHolder colorPreviewHolder4 = EdgeOverlaySettingsActivity.binding;
                        if (colorPreviewHolder4 == null) {
                            preview = null;
                        } else {
                            preview = colorPreviewHolder4.dordaVoView;
                        }
                        // GONE rather than INVISIBLE, so the preview also gives up its space in
                        // the layout.
                        if (preview != null) {
                            preview.setVisibility(View.GONE);
                        }
                        View view2 = MyAccessibilityService.dordaVoView;
                        // This covers both INVISIBLE and GONE, re-reading the static view for the
                        // second test; a live view that is already VISIBLE is left as it is.
                        if ((view2 != null && view2.getVisibility() == View.INVISIBLE) || ((view2 = MyAccessibilityService.dordaVoView) != null && view2.getVisibility() == View.GONE)) {
                            View view3 = MyAccessibilityService.dordaVoView;
                            if (view3 != null) {
                                view3.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                // Example: with the flag unset and the charging switch off, the accessibility
                // dialog is shown and nothing is stored. With charging on or the flag set,
                // display_overLay is stored as true instead, so the dialog never appears once the
                // flag is set.
                ColorPreviewHolder colorPreviewHolder5 = EdgeOverlaySettingsActivity.binding;
                if (!colorPreviewHolder5.chargingSwitch.isChecked() && !SettingsStore.getBoolean("accessibility_broadcast", EdgeOverlaySettingsActivity.context)) {
                    activity.showAccessibilityDialog();
                } else {
                    SettingsStore.putBoolean("display_overLay", Boolean.TRUE, EdgeOverlaySettingsActivity.context);
                }
                // With a live overlay present, whatever the earlier steps did, the preview ends
                // INVISIBLE and the live view VISIBLE, and the live view is then reloaded from
                // stored values.
                if (MyAccessibilityService.dordaVoView != null) {
                    ColorPreviewHolder colorPreviewHolder6 = EdgeOverlaySettingsActivity.binding;
                    colorPreviewHolder6.dordaVoView.setVisibility(View.INVISIBLE);
                    DordaVoView dordaVoView = MyAccessibilityService.dordaVoView;
                    dordaVoView.setVisibility(View.VISIBLE);
                    DordaVoView dordaVoView2 = MyAccessibilityService.dordaVoView;
                    // Shape, size, speed, top, bottom and the notch values are read from
                    // SettingsStore through App.appContext; only the colours come from the
                    // activity's static colors field.
                    dordaVoView2.setShape(SettingsStore.getString("shape", App.appContext));
                    DordaVoView dordaVoView3 = MyAccessibilityService.dordaVoView;
                    dordaVoView3.setColors(EdgeOverlaySettingsActivity.colors);
                    DordaVoView dordaVoView4 = MyAccessibilityService.dordaVoView;
                    dordaVoView4.setBrightness(SettingsStore.getInt("size", App.appContext));
                    DordaVoView dordaVoView5 = MyAccessibilityService.dordaVoView;
                    dordaVoView5.setSpeed(SettingsStore.getInt("speed", App.appContext));
                    DordaVoView dordaVoView6 = MyAccessibilityService.dordaVoView;
                    dordaVoView6.setRenderSize(SettingsStore.getInt("top", App.appContext), SettingsStore.getInt("bottom", App.appContext));
                    DordaVoView dordaVoView7 = MyAccessibilityService.dordaVoView;
                    dordaVoView7.setEdgeParams(SettingsStore.getBoolean("checknotch", App.appContext), SettingsStore.getInt("notchtop", App.appContext), SettingsStore.getInt("notchbottom", App.appContext), SettingsStore.getInt("notchheight", App.appContext), SettingsStore.getInt("notchradiustop", App.appContext), SettingsStore.getInt("notchradiusbottom", App.appContext));
                    // Once the flag is set here, later toggles take the flag-set paths above,
                    // including the ad attempt and the early display_overLay store.
                    SettingsStore.putBoolean("accessibility_broadcast", Boolean.TRUE, App.appContext);
                }
            } catch (NullPointerException unused) {
            }
        } else {
            // This is stored before the try, so display_overLay becomes false even when a later
            // step throws.
            SettingsStore.putBoolean("display_overLay", Boolean.FALSE, EdgeOverlaySettingsActivity.context);
            try {
                ColorPreviewHolder colorPreviewHolder7 = EdgeOverlaySettingsActivity.binding;
                // Both blocks of the off path need the charging switch off. So turning the overlay
                // off while charging is on only stores display_overLay as false and leaves every
                // view unchanged.
                if (!colorPreviewHolder7.chargingSwitch.isChecked()) {
                    // With a live overlay and the flag set, the preview is set up below; with no
                    // live view or with the flag unset, the removeWallpaperAndEdge command runs
                    // instead.
                    if (MyAccessibilityService.dordaVoView != null && SettingsStore.getBoolean("accessibility_broadcast", EdgeOverlaySettingsActivity.context)) {
                        ColorPreviewHolder colorPreviewHolder8 = EdgeOverlaySettingsActivity.binding;
                        Switch lowBatterySwitch = colorPreviewHolder8.chargingSwitch;
                        if (!lowBatterySwitch.isChecked()) {
                            ColorPreviewHolder colorPreviewHolder9 = EdgeOverlaySettingsActivity.binding;
                            Switch chargingSwitch = colorPreviewHolder9.chargingSwitch;
                            if (!chargingSwitch.isChecked()) {
                                ColorPreviewHolder colorPreviewHolder10 = EdgeOverlaySettingsActivity.binding;
                                Switch overlaySwitch = colorPreviewHolder10.overlaySwitch;
                                // This needs the overlay switch to read unchecked and an API level
                                // of at least Nougat (24).
                                if (!overlaySwitch.isChecked() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    ColorPreviewHolder colorPreviewHolder11 = EdgeOverlaySettingsActivity.binding;
                                    // The binding is used here without a null check, so a null
                                    // binding ends the block through the catch.
                                    View preview2 = colorPreviewHolder11.dordaVoView;
                                    preview2.setVisibility(View.VISIBLE);
                                    DordaVoView dordaVoView8 = colorPreviewHolder11.dordaVoView;
                                    // Unlike the on path and the second block below, the preview
                                    // here is loaded from the activity's in-memory static fields,
                                    // not from SettingsStore.
                                    dordaVoView8.setShape(EdgeOverlaySettingsActivity.selectedShape);
                                    DordaVoView dordaVoView9 = colorPreviewHolder11.dordaVoView;
                                    dordaVoView9.setColors(EdgeOverlaySettingsActivity.colors);
                                    DordaVoView dordaVoView10 = colorPreviewHolder11.dordaVoView;
                                    dordaVoView10.setBrightness(EdgeOverlaySettingsActivity.borderSize);
                                    DordaVoView dordaVoView11 = colorPreviewHolder11.dordaVoView;
                                    dordaVoView11.setSpeed(EdgeOverlaySettingsActivity.speed);
                                    DordaVoView dordaVoView12 = colorPreviewHolder11.dordaVoView;
                                    dordaVoView12.setRenderSize(EdgeOverlaySettingsActivity.radiusTop, EdgeOverlaySettingsActivity.radiusBottom);
                                    DordaVoView dordaVoView13 = colorPreviewHolder11.dordaVoView;
                                    dordaVoView13.setEdgeParams(EdgeOverlaySettingsActivity.notchEnabled, EdgeOverlaySettingsActivity.notchTop, EdgeOverlaySettingsActivity.notchBottom, EdgeOverlaySettingsActivity.notchHeight, EdgeOverlaySettingsActivity.notchRadiusTop, EdgeOverlaySettingsActivity.notchRadiusBottom);
                                    ColorPreviewHolder colorPreviewHolder18 = EdgeOverlaySettingsActivity.binding;
                                    // The preview and the live view are again kept from both
                                    // showing: when both are VISIBLE the preview is hidden, and
                                    // otherwise only a debug log line is written.
                                    if ((colorPreviewHolder18 == null || (preview2 = colorPreviewHolder18.dordaVoView) == null || preview2.getVisibility() != View.VISIBLE) ? false : true) {
                                        View view4 = MyAccessibilityService.dordaVoView;
                                        if (view4 != null && view4.getVisibility() == View.VISIBLE) {
                                            ColorPreviewHolder colorPreviewHolder19 = EdgeOverlaySettingsActivity.binding;
                                            if (colorPreviewHolder19 == null) {
                                                preview = null;
                                            } else {
                                                preview = colorPreviewHolder19.dordaVoView;
                                            }
                                            if (preview != null) {
                                                preview.setVisibility(View.INVISIBLE);
                                            }
                                        } else {
                                            Log.d("checkedgelighting", "both are not visible");
                                        }
                                    } else {
                                        Log.d("checkedgelighting", "both are not visible");
                                    }
                                }
                            }
                        }
                    } else {
                        // The command gets the activity's static context and a single empty-string
                        // argument.
                        EdgeOverlaySettingsActivity edgeOverlaySettingsActivity = EdgeOverlaySettingsActivity.context;
                        new ServiceCommand("removeWallpaperAndEdge", edgeOverlaySettingsActivity).execute(new String[]{""});
                    }
                }
            } catch (NullPointerException unused2) {
            }
            // This second block runs even if the first one threw, has its own catch, and needs a
            // live overlay, the charging switch off and the overlay switch unchecked.
            if (MyAccessibilityService.dordaVoView != null) {
                try {
                    ColorPreviewHolder colorPreviewHolder20 = EdgeOverlaySettingsActivity.binding;
                    Switch lowBatterySwitch = colorPreviewHolder20.chargingSwitch;
                    if (!lowBatterySwitch.isChecked()) {
                        ColorPreviewHolder colorPreviewHolder21 = EdgeOverlaySettingsActivity.binding;
                        Switch chargingSwitch = colorPreviewHolder21.chargingSwitch;
                        if (!chargingSwitch.isChecked()) {
                            ColorPreviewHolder colorPreviewHolder22 = EdgeOverlaySettingsActivity.binding;
                            Switch overlaySwitch = colorPreviewHolder22.overlaySwitch;
                            if (!overlaySwitch.isChecked()) {
                                DordaVoView dordaVoView14 = MyAccessibilityService.dordaVoView;
                                // The live overlay leaves the layout and the preview is shown in
                                // its place, loaded from stored values the same way the on path
                                // loads the live view.
                                dordaVoView14.setVisibility(View.GONE);
                                ColorPreviewHolder colorPreviewHolder23 = EdgeOverlaySettingsActivity.binding;
                                View preview3 = colorPreviewHolder23.dordaVoView;
                                preview3.setVisibility(View.VISIBLE);
                                DordaVoView dordaVoView15 = colorPreviewHolder23.dordaVoView;
                                dordaVoView15.setShape(SettingsStore.getString("shape", App.appContext));
                                DordaVoView dordaVoView16 = colorPreviewHolder23.dordaVoView;
                                dordaVoView16.setColors(EdgeOverlaySettingsActivity.colors);
                                DordaVoView dordaVoView17 = colorPreviewHolder23.dordaVoView;
                                dordaVoView17.setBrightness(SettingsStore.getInt("size", App.appContext));
                                DordaVoView dordaVoView18 = colorPreviewHolder23.dordaVoView;
                                dordaVoView18.setSpeed(SettingsStore.getInt("speed", App.appContext));
                                DordaVoView dordaVoView19 = colorPreviewHolder23.dordaVoView;
                                dordaVoView19.setRenderSize(SettingsStore.getInt("top", App.appContext), SettingsStore.getInt("bottom", App.appContext));
                                DordaVoView dordaVoView20 = colorPreviewHolder23.dordaVoView;
                                dordaVoView20.setEdgeParams(SettingsStore.getBoolean("checknotch", App.appContext), SettingsStore.getInt("notchtop", App.appContext), SettingsStore.getInt("notchbottom", App.appContext), SettingsStore.getInt("notchheight", App.appContext), SettingsStore.getInt("notchradiustop", App.appContext), SettingsStore.getInt("notchradiusbottom", App.appContext));
                                ColorPreviewHolder colorPreviewHolder30 = EdgeOverlaySettingsActivity.binding;
                                // When both views are VISIBLE the preview is hidden and the method
                                // returns; any other combination falls through to the debug log.
                                if (colorPreviewHolder30.dordaVoView.getVisibility() == View.VISIBLE) {
                                    View view5 = MyAccessibilityService.dordaVoView;
                                    if (view5.getVisibility() == View.VISIBLE) {
                                        ColorPreviewHolder colorPreviewHolder31 = EdgeOverlaySettingsActivity.binding;
                                        if (colorPreviewHolder31 == null) {
                                            preview = null;
                                        } else {
                                            preview = colorPreviewHolder31.dordaVoView;
                                        }
                                        // A null preview returns at once, skipping the log line.
                                        if (preview == null) {
                                            return;
                                        }
                                        preview.setVisibility(View.INVISIBLE);
                                        return;
                                    }
                                }
                                Log.d("checkedgelighting", "both are not visible");
                            }
                        }
                    }
                } catch (NullPointerException unused3) {
                }
            }
        }
    }
}
