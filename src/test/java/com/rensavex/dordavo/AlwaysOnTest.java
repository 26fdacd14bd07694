/*
 * Exercises the always-on feature under Robolectric: the settings switch, ForegroundService with
 * its notification and broadcast handling, the wake screen, the AlwaysOn screen's edge and exits,
 * and the quick-settings tile. "always_on" lives in the default preferences while the app's other
 * flags go through SettingsStore, so the tests read both stores.
 */
package com.rensavex.dordavo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import app.dordavo.ui.AudioModeFinishListener;
import binding.ActivityEdgeOverlaySettingsBinding;
import com.rensavex.dordavo.activities.AlwaysOn;
import com.rensavex.dordavo.activities.EdgeOverlaySettingsActivity;
import com.rensavex.dordavo.activities.TurnOnScreenActivity;
import com.rensavex.dordavo.service.AlwaysOnTileService;
import com.rensavex.dordavo.service.ForegroundService;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import settings.SettingsStore;

/**
 * Each test builds its own screens and services from scratch through Robolectric's controllers.
 */
@RunWith(RobolectricTestRunner.class)
public class AlwaysOnTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This is a different file from SettingsStore's, which is why "always_on" is checked here and
     * "always_on_display" through SettingsStore.
     */
    private final SharedPreferences alwaysOnPrefs = PreferenceManager.getDefaultSharedPreferences(app);

    /**
     * setup runs create, start and resume. The views are read from the activity's static binding
     * field, which the newest setup overwrites.
     */
    private static ActivityEdgeOverlaySettingsBinding openSettings() {
        Robolectric.buildActivity(EdgeOverlaySettingsActivity.class).setup();
        return EdgeOverlaySettingsActivity.binding;
    }

    /**
     * Pops the next started activity and returns its class name when the intent is explicit, its
     * action when it is implicit, or null when none is left.
     */
    private String nextStarted() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null ? null : intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    @Test
    public void alwaysOnSwitchStartsTheForegroundServiceOnlyWithTheOverlayServiceOn() {
        ActivityEdgeOverlaySettingsBinding views = openSettings();
        // Without "accessibility_broadcast", the switch only opens a dialog and leaves "always_on"
        // false.
        views.alwaysOnSwitch.setChecked(true);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(alwaysOnPrefs.getBoolean("always_on", false));

        // Once that flag is saved, a fresh screen lets the switch save three flags and start
        // ForegroundService.
        SettingsStore.putBoolean("accessibility_broadcast", true, app);
        views = openSettings();
        views.alwaysOnSwitch.setChecked(true);
        assertTrue(alwaysOnPrefs.getBoolean("always_on", false));
        assertTrue(alwaysOnPrefs.getBoolean("setup_complete", false));
        assertTrue(SettingsStore.getBoolean("always_on_display", app));
        assertEquals(ForegroundService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        // Switching off clears the flag and stops the same service.
        views.alwaysOnSwitch.setChecked(false);
        assertFalse(alwaysOnPrefs.getBoolean("always_on", true));
        assertEquals(ForegroundService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void foregroundServiceNotifiesAndItsReceiverBringsUpTheScreens() {
        // Running onCreate alone is enough for the service to post its foreground notification and
        // to react to the broadcasts below.
        ServiceController<ForegroundService> service = Robolectric.buildService(ForegroundService.class).create();
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals("Edge Lighting is running in the background", shadowOf(notification).getContentText().toString());

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Broadcasts reach receivers through the main looper, so it must be idled before checking.
        shadowOf(Looper.getMainLooper()).idle();
        // With "always_on" unset, the receiver returns before starting anything.
        assertNull(nextStarted());

        // commit writes synchronously, so the receiver sees the flag on the next broadcast.
        alwaysOnPrefs.edit().putBoolean("always_on", true).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AlwaysOn.class.getName(), nextStarted());
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TurnOnScreenActivity.class.getName(), nextStarted());
        service.destroy();
    }

    @Test
    public void turnOnScreenWakesTheScreenThenGoesHome() {
        TurnOnScreenActivity activity = Robolectric.buildActivity(TurnOnScreenActivity.class).setup().get();
        // The activity leaves after a short delay; 20 ms of looper time is enough for it to start
        // the home screen and finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void alwaysOnScreenShowsTheSavedEdgeAndClosesOnADoubleTap() throws InterruptedException {
        SettingsStore.putInt("size", 33, app);
        AlwaysOn screen = Robolectric.buildActivity(AlwaysOn.class).setup().get();
        com.rensavex.dordavo.views.DordaVoView edge = screen.findViewById(R.id.always_on_edge);
        // A saved "size" of 33 becomes the renderer's stroke width of 33.
        assertEquals(33f, edge.getRenderer().strokeWidth, 0f);
        // Back is consumed, so this screen is not left by the back key.
        assertTrue(screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));

        edge.performClick();
        // Sleeping past the interval plus 50 ms makes the first tap too old, so the second tap
        // starts a new pair and the third completes it.
        Thread.sleep(screen.doubleClickInterval + 50);
        edge.performClick();
        assertFalse(screen.isFinishing());
        edge.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void alwaysOnScreenClosesWhenThePhoneRings() {
        AlwaysOn screen = Robolectric.buildActivity(AlwaysOn.class).setup().get();
        AudioModeFinishListener listener = new AudioModeFinishListener(screen);
        // Mode 0 is AudioManager.MODE_NORMAL and 1 is MODE_RINGTONE: the normal mode leaves the
        // screen open, while ringing closes it.
        listener.onModeChanged(0);
        assertFalse(screen.isFinishing());
        listener.onModeChanged(1);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void tileFlipsAlwaysOn() {
        AlwaysOnTileService tile = Robolectric.buildService(AlwaysOnTileService.class).create().get();
        // Each click flips "always_on"; onStartListening then shows the tile as active.
        tile.onClick();
        assertTrue(alwaysOnPrefs.getBoolean("always_on", false));
        tile.onStartListening();
        assertEquals(android.service.quicksettings.Tile.STATE_ACTIVE, tile.getQsTile().getState());
        tile.onClick();
        assertFalse(alwaysOnPrefs.getBoolean("always_on", true));
    }
}
