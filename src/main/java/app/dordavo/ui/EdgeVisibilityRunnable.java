/*
 * Brings the edge-lighting overlays in line with the settings switches, reading all state from
 * static fields of EdgeOverlaySettingsActivity and MyAccessibilityService. If the overlay switch
 * is on while the charging and always-on switches are off, the accessibility service's overlay is
 * shown and given the current style values. If the overlay switch is off and the service overlay
 * exists with the setting on, and the other two switches are also off, the activity's preview is
 * restyled instead. The preview is then hidden when both views are visible. The two branches
 * handle nulls differently, as the comments inside note.
 */
package app.dordavo.ui;

import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.Switch;

import com.rensavex.dordavo.MyAccessibilityService;
import com.rensavex.dordavo.activities.EdgeOverlaySettingsActivity;
import com.rensavex.dordavo.views.DordaVoView;

import kotlin.jvm.internal.Intrinsics;
import binding.ColorPreviewHolder;
import settings.SettingsStore;

public final class EdgeVisibilityRunnable implements Runnable {

    /**
     * Has no fields of its own, so one shared instance can be posted any number of times.
     */
    public static final EdgeVisibilityRunnable INSTANCE = new EdgeVisibilityRunnable();

    @Override
    public final void run() {

        // A null binding throws here, outside every try block, so the exception leaves run().
        ColorPreviewHolder holder = EdgeOverlaySettingsActivity.binding;
        Intrinsics.checkNotNull(holder);
        if (holder.overlaySwitch.isChecked()) {
            // Only NullPointerException is caught, which covers checkNotNull failures on the
            // binding, the switches or a missing service overlay; any step already applied stays
            // applied.
            try {
                ColorPreviewHolder chargingHolder = EdgeOverlaySettingsActivity.binding;
                Intrinsics.checkNotNull(chargingHolder);
                // The service overlay is restyled only when both the charging and always-on
                // switches are off.
                if (!chargingHolder.chargingSwitch.isChecked()) {
                    ColorPreviewHolder callHolder = EdgeOverlaySettingsActivity.binding;
                    Intrinsics.checkNotNull(callHolder);
                    if (!callHolder.alwaysOnSwitch.isChecked()) {
                        ColorPreviewHolder notificationHolder = EdgeOverlaySettingsActivity.binding;
                        Intrinsics.checkNotNull(notificationHolder);
                        // The switch is read again from the binding as it is now, not from the
                        // check above.
                        if (notificationHolder.overlaySwitch.isChecked()) {
                            // This branch styles the service's overlay itself, unlike the else
                            // branch, which styles the activity's preview.
                            View view = MyAccessibilityService.dordaVoView;
                            Intrinsics.checkNotNull(view);
                            view.setVisibility(View.VISIBLE);
                            DordaVoView serviceView = MyAccessibilityService.dordaVoView;
                            Intrinsics.checkNotNull(serviceView);
                            serviceView.setColors(EdgeOverlaySettingsActivity.colors);
                            DordaVoView serviceView2 = MyAccessibilityService.dordaVoView;
                            Intrinsics.checkNotNull(serviceView2);
                            serviceView2.setBrightness(EdgeOverlaySettingsActivity.borderSize);
                            DordaVoView serviceView3 = MyAccessibilityService.dordaVoView;
                            Intrinsics.checkNotNull(serviceView3);
                            serviceView3.setSpeed(EdgeOverlaySettingsActivity.speed);
                            DordaVoView serviceView4 = MyAccessibilityService.dordaVoView;
                            Intrinsics.checkNotNull(serviceView4);
                            serviceView4.setShape(EdgeOverlaySettingsActivity.selectedShape);
                            DordaVoView serviceView5 = MyAccessibilityService.dordaVoView;
                            Intrinsics.checkNotNull(serviceView5);
                            serviceView5.setRenderSize(EdgeOverlaySettingsActivity.radiusTop, EdgeOverlaySettingsActivity.radiusBottom);
                            DordaVoView serviceView6 = MyAccessibilityService.dordaVoView;
                            Intrinsics.checkNotNull(serviceView6);
                            serviceView6.setEdgeParams(EdgeOverlaySettingsActivity.notchEnabled, EdgeOverlaySettingsActivity.notchTop, EdgeOverlaySettingsActivity.notchBottom, EdgeOverlaySettingsActivity.notchHeight, EdgeOverlaySettingsActivity.notchRadiusTop, EdgeOverlaySettingsActivity.notchRadiusBottom);
                        }
                    }
                }
            } catch (NullPointerException unused) {
            }
        } else if (MyAccessibilityService.dordaVoView != null && SettingsStore.getBoolean("accessibility_broadcast", EdgeOverlaySettingsActivity.context)) {
            // Here the overlay switch is off, the service overlay exists and the setting is on.
            // Nothing in this branch is inside a try, so any checkNotNull failure leaves run().
            ColorPreviewHolder callHolder = EdgeOverlaySettingsActivity.binding;
            Boolean bool = null;
            Switch callSwitch;
            // Null when the binding or the switch is missing, which makes checkNotNull on the next
            // line throw.
            Boolean callChecked = (callHolder != null && (callSwitch = callHolder.alwaysOnSwitch) != null) ? Boolean.valueOf(callSwitch.isChecked()) : null;
            Intrinsics.checkNotNull(callChecked);
            if (!callChecked) {
                ColorPreviewHolder chargingHolder = EdgeOverlaySettingsActivity.binding;
                Switch chargingSwitch;
                Boolean chargingChecked = (chargingHolder != null && (chargingSwitch = chargingHolder.chargingSwitch) != null) ? Boolean.valueOf(chargingSwitch.isChecked()) : null;
                Intrinsics.checkNotNull(chargingChecked);
                if (!chargingChecked) {
                    ColorPreviewHolder notificationHolder = EdgeOverlaySettingsActivity.binding;
                    if (notificationHolder != null) {
                        Switch notificationSwitch = notificationHolder.overlaySwitch;
                        if (notificationSwitch != null) {
                            bool = Boolean.valueOf(notificationSwitch.isChecked());
                        }
                    }
                    Intrinsics.checkNotNull(bool);
                    // Reached only with all three switches off; example: alwaysOnSwitch on stops
                    // the run at the first check.
                    if (!bool) {
                        // Before Android 7.0 (N) the preview is not restyled
                        // before the visibility check.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            ColorPreviewHolder previewHolder = EdgeOverlaySettingsActivity.binding;
                            Intrinsics.checkNotNull(previewHolder);
                            View view2 = previewHolder.dordaVoView;
                            Intrinsics.checkNotNull(view2);
                            // The preview then takes every current style value
                            // from the activity's static fields.
                            view2.setVisibility(View.VISIBLE);
                            DordaVoView dordaVoView = previewHolder.dordaVoView;
                            Intrinsics.checkNotNull(dordaVoView);
                            dordaVoView.setColors(EdgeOverlaySettingsActivity.colors);
                            DordaVoView dordaVoView2 = previewHolder.dordaVoView;
                            Intrinsics.checkNotNull(dordaVoView2);
                            dordaVoView2.setBrightness(EdgeOverlaySettingsActivity.borderSize);
                            DordaVoView dordaVoView3 = previewHolder.dordaVoView;
                            Intrinsics.checkNotNull(dordaVoView3);
                            dordaVoView3.setSpeed(EdgeOverlaySettingsActivity.speed);
                            DordaVoView dordaVoView4 = previewHolder.dordaVoView;
                            Intrinsics.checkNotNull(dordaVoView4);
                            dordaVoView4.setShape(EdgeOverlaySettingsActivity.selectedShape);
                            DordaVoView dordaVoView5 = previewHolder.dordaVoView;
                            Intrinsics.checkNotNull(dordaVoView5);
                            dordaVoView5.setRenderSize(EdgeOverlaySettingsActivity.radiusTop, EdgeOverlaySettingsActivity.radiusBottom);
                            DordaVoView dordaVoView6 = previewHolder.dordaVoView;
                            Intrinsics.checkNotNull(dordaVoView6);
                            dordaVoView6.setEdgeParams(EdgeOverlaySettingsActivity.notchEnabled, EdgeOverlaySettingsActivity.notchTop, EdgeOverlaySettingsActivity.notchBottom, EdgeOverlaySettingsActivity.notchHeight, EdgeOverlaySettingsActivity.notchRadiusTop, EdgeOverlaySettingsActivity.notchRadiusBottom);
                        }
                        ColorPreviewHolder visibleHolder = EdgeOverlaySettingsActivity.binding;
                        Intrinsics.checkNotNull(visibleHolder);
                        // The preview view is not null-checked before its visibility is read; a
                        // null view throws NullPointerException.
                        if (visibleHolder.dordaVoView.getVisibility() == View.VISIBLE) {
                            View view4 = MyAccessibilityService.dordaVoView;
                            Intrinsics.checkNotNull(view4);
                            // Example: the preview was just made VISIBLE above, so on API N and
                            // later the outcome depends on whether the service overlay is VISIBLE.
                            if (view4.getVisibility() == View.VISIBLE) {
                                ColorPreviewHolder hideHolder = EdgeOverlaySettingsActivity.binding;
                                Intrinsics.checkNotNull(hideHolder);
                                // INVISIBLE keeps the preview's layout space.
                                hideHolder.dordaVoView.setVisibility(View.INVISIBLE);
                                return;
                            }
                        }
                        // Logged when either view is not visible; neither view is changed.
                        Log.d("checkedgelighting", "both are not visible");
                    }
                }
            }
        }
    }
}
