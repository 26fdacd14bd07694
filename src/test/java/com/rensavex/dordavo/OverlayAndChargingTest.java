/*
 * Exercises the edge overlay from end to end. The accessibility service attaches the overlay view
 * and publishes it through a static field. The settings screen, reached through its static
 * binding, changes that live view. The window service reacts to battery broadcasts by recolouring
 * the overlay and starting the timer, whose tick broadcasts make it blink. Settings are shared
 * through SettingsStore and preference files that persist within a test, and every helper drains
 * the main looper so that asserts see finished work.
 */
package com.rensavex.dordavo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import binding.ActivityEdgeOverlaySettingsBinding;
import com.rensavex.WindowService;
import com.rensavex.dordavo.activities.EdgeOverlaySettingsActivity;
import com.rensavex.dordavo.service.TimerService;
import com.rensavex.dordavo.views.DordaVoView;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import settings.SettingsStore;

@RunWith(RobolectricTestRunner.class)
public class OverlayAndChargingTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Both controllers are null unless a test created them; a test that destroys one itself sets
     * it back to null so the teardown does not destroy it twice.
     */
    private ServiceController<MyAccessibilityService> accessibility;
    private ServiceController<WindowService> window;

    private DordaVoView connectOverlay() {
        // onServiceConnected is called by hand because Robolectric's buildService does not bind an
        // accessibility service; the overlay only exists after that call.
        accessibility = Robolectric.buildService(MyAccessibilityService.class).create();
        accessibility.get().onServiceConnected();
        shadowOf(Looper.getMainLooper()).idle();
        // The service exposes its overlay through a static field, not through the controller.
        return MyAccessibilityService.dordaVoView;
    }

    private static ActivityEdgeOverlaySettingsBinding openSettings() {
        // Each call builds a fresh activity, and the static binding then points at the newest one;
        // older bindings stay stale.
        Robolectric.buildActivity(EdgeOverlaySettingsActivity.class).setup();
        return EdgeOverlaySettingsActivity.binding;
    }

    private void battery(String action, int level) {
        Intent intent = new Intent(action);
        // A negative level sends no extras, which suits the power connect and disconnect
        // broadcasts. With scale fixed at 100, level equals percent, so level 18 reads as 18%.
        if (level >= 0) intent.putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100);
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tick(long seconds) {
        // Sends the timer's broadcast directly, limited to the app's own package, so blinking can
        // be driven without waiting on TimerService; seconds carries the elapsed time being
        // simulated.
        app.sendBroadcast(new Intent("com.rensavex.dordavo.ACTION_TICK").setPackage(app.getPackageName()).putExtra("seconds", seconds));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void stopServices() {
        // The window service is destroyed before the accessibility service, so it never acts on an
        // overlay whose service is already gone.
        if (window != null) window.destroy();
        if (accessibility != null) accessibility.destroy();
    }

    @Test
    public void theServiceShowsTheSavedEdgeOverTheScreenAndFollowsTheSettings() {
        SettingsStore.putInt("size", 25, app);
        DordaVoView overlay = connectOverlay();
        assertNotNull(overlay);
        assertTrue(overlay.isAttachedToWindow());
        // The saved size of 25 is expected to reach the renderer unchanged as the stroke width.
        assertEquals(25f, overlay.getRenderer().strokeWidth, 0f);
        // Connecting is expected to set the accessibility_broadcast flag, and destroying the
        // service clears it again below.
        assertTrue(SettingsStore.getBoolean("accessibility_broadcast", app));

        ActivityEdgeOverlaySettingsBinding views = openSettings();
        views.borderSize.setProgress(50);
        // The settings screen has no direct reference to the service here, yet its seek bar
        // updates the live overlay's stroke width.
        assertEquals(50f, overlay.getRenderer().strokeWidth, 0f);

        accessibility.destroy();
        accessibility = null;
        // Destroying the service must clear the static view, or later tests would see a detached
        // overlay.
        assertNull(MyAccessibilityService.dordaVoView);
        assertFalse(SettingsStore.getBoolean("accessibility_broadcast", app));
    }

    @Test
    public void overlaySwitchAsksForTheServiceThenShowsAndRemovesTheEdge() {
        ActivityEdgeOverlaySettingsBinding views = openSettings();
        // With no service connected, turning the switch on opens a dialog instead of showing
        // anything.
        views.overlaySwitch.setChecked(true);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_cancel).performClick();
        // Cancel is expected to undo the check, so the switch never stays on without a service.
        assertFalse(views.overlaySwitch.isChecked());
        views.overlaySwitch.setChecked(true);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_open_settings).performClick();
        // Open settings is expected to launch the system accessibility settings screen by its
        // action string.
        assertEquals("android.settings.ACCESSIBILITY_SETTINGS", shadowOf(app).getNextStartedActivity().getAction());

        DordaVoView overlay = connectOverlay();
        views = openSettings();
        // Once the service is connected, a fresh screen turns the switch on without any dialog.
        views.overlaySwitch.setChecked(true);
        assertTrue(SettingsStore.getBoolean("display_overLay", app));
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // While the real overlay is showing, the in-screen preview is made INVISIBLE, so it still
        // keeps its layout space.
        assertEquals(View.INVISIBLE, views.dordaVoView.getVisibility());
        views.overlaySwitch.setChecked(false);
        // Turning the switch off makes the overlay GONE and brings the preview back.
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals(View.VISIBLE, views.dordaVoView.getVisibility());
    }

    private static void settle() {
        // the charge colour command runs off the main thread, then the restyle 500 ms later
        SettingsScreenTest.idle();
        // Without this extra 500 ms of virtual time, the delayed restyle would not have run yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void chargingSwitchStartsAndStopsWindowService() {
        DordaVoView overlay = connectOverlay();
        ActivityEdgeOverlaySettingsBinding views = openSettings();
        views.overlaySwitch.setChecked(true);
        views.chargingSwitch.setChecked(true);
        // Turning charging on is expected to start WindowService and to save the charging flag.
        assertEquals(WindowService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(SettingsStore.getBoolean("charging", app));
        assertEquals(View.VISIBLE, views.chargingLayout.getVisibility());
        views.chargingSwitch.setChecked(false);
        // Turning it off stops TimerService before WindowService; getNextStoppedService returns
        // the services in that order.
        assertEquals(TimerService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(WindowService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertFalse(SettingsStore.getBoolean("charging", app));
        assertEquals(View.GONE, views.chargingLayout.getVisibility());
        // with the overlay switch on, the overlay takes the edge settings back
        settle();
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertArrayEquals(EdgeOverlaySettingsActivity.colors, overlay.getRenderer().colors);
    }

    @Test
    public void chargingSwitchStopsTheServicesAfterTheOverlayServiceWentAway() {
        // The overlay is connected first, because the screen's overlay switch needs a service to
        // turn on.
        connectOverlay();
        ActivityEdgeOverlaySettingsBinding views = openSettings();
        views.overlaySwitch.setChecked(true);
        views.chargingSwitch.setChecked(true);
        accessibility.destroy();
        accessibility = null;
        // With the accessibility service already destroyed, turning charging off still has to stop
        // the timer and clear the flag without failing.
        views.chargingSwitch.setChecked(false);
        assertEquals(TimerService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertFalse(SettingsStore.getBoolean("charging", app));
        // The preview stays visible because no overlay is left to hide it behind.
        assertEquals(View.VISIBLE, views.dordaVoView.getVisibility());
    }

    @Test
    public void timerTicksOncePerSecondHoweverOftenStarted() {
        // The two start commands are given ids 1 and 2, so a second timer would be started if
        // repeated starts were not ignored.
        ServiceController<TimerService> timer = Robolectric.buildService(TimerService.class).create().startCommand(0, 1).startCommand(0, 2);
        shadowOf(Looper.getMainLooper()).idle();
        long start = timer.get().getElapsedSeconds();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Ten seconds of virtual time must add exactly 10, not 20, which shows that only one
        // ticker runs however many times the service was started.
        assertEquals(start + 10, timer.get().getElapsedSeconds());
        timer.destroy();
    }

    @Test
    public void lowBatteryRecoloursAndBlinksTheOverlayUntilCharged() {
        DordaVoView overlay = connectOverlay();
        openSettings();
        window = Robolectric.buildService(WindowService.class).create().startCommand(0, 1);
        // An 18% reading falls in the band this test covers, which recolours the first slot and
        // saves the colour in a separate preference file.
        battery(Intent.ACTION_BATTERY_CHANGED, 18);
        assertEquals(Color.parseColor("#FFAC1C"), overlay.getRenderer().colors[0]);
        assertEquals(Color.parseColor("#FFAC1C"), app.getSharedPreferences("ALEXKV", 0).getInt("color_charge", 0));
        // The low reading also starts TimerService, and its ticks drive the blinking.
        assertEquals(TimerService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        tick(3);
        // Going by these asserts, the overlay is hidden on odd seconds (3 and 7) and shown on even
        // ones (4).
        assertEquals(View.INVISIBLE, overlay.getVisibility());
        tick(4);
        assertEquals(View.VISIBLE, overlay.getVisibility());

        battery(Intent.ACTION_POWER_CONNECTED, -1);
        // Plugging in hides the overlay completely, and tick 5, which would otherwise hide it, is
        // then ignored.
        assertEquals(View.GONE, overlay.getVisibility());
        tick(5);
        assertEquals(View.GONE, overlay.getVisibility());

        // unplugged: the overlay comes back from the saved settings and blinks again
        battery(Intent.ACTION_POWER_DISCONNECTED, -1);
        // The colours come back from the settings screen's saved colours, not from the low-battery
        // colour.
        assertEquals(EdgeOverlaySettingsActivity.colors[0], overlay.getRenderer().colors[0]);
        tick(7);
        assertEquals(View.INVISIBLE, overlay.getVisibility());
    }

    @Test
    public void belowFifteenPercentTheOverlayTurnsRed() {
        DordaVoView overlay = connectOverlay();
        openSettings();
        window = Robolectric.buildService(WindowService.class).create().startCommand(0, 1);
        battery(Intent.ACTION_BATTERY_CHANGED, 10);
        // A 10% reading sets the last of the seven slots, index 6, and saves the colour as a hex
        // string under color1.
        assertEquals(Color.parseColor("#EB1111"), overlay.getRenderer().colors[6]);
        assertEquals("#EB1111", SettingsStore.getString("color1", app));
        // one reading per discharge: a later level does not recolour
        battery(Intent.ACTION_BATTERY_CHANGED, 18);
        // The later 18% reading leaves slot 0 in the colour the 10% reading gave it.
        assertEquals(Color.parseColor("#EB1111"), overlay.getRenderer().colors[0]);
    }

    @Test
    public void aboveTwentyPercentNothingChanges() {
        DordaVoView overlay = connectOverlay();
        openSettings();
        int[] before = overlay.getRenderer().colors.clone();
        window = Robolectric.buildService(WindowService.class).create().startCommand(0, 1);
        // At 21% nothing is recoloured and no service is started, so the band ends at or below 20.
        battery(Intent.ACTION_BATTERY_CHANGED, 21);
        assertEquals(before[0], overlay.getRenderer().colors[0]);
        assertNull(shadowOf(app).getNextStartedService());
        // the battery drains into range later in the same discharge
        battery(Intent.ACTION_BATTERY_CHANGED, 18);
        // Because the first reading was out of range, the later 18% reading still counts as the
        // discharge's first one and recolours the overlay.
        assertEquals(Color.parseColor("#FFAC1C"), overlay.getRenderer().colors[0]);
    }
}
