/*
 * Drives the app's first screens under Robolectric and checks which activity each one starts next.
 * Activities go through setup(), then the main looper is idled so that callbacks the ad stubs
 * post, such as their no-fill answers, run before the assertions. routeFromSplash sets the Net
 * state and the accessibility_broadcast setting before building a splash, and next maps the intent
 * an activity started to a class for comparison.
 */
package com.rensavex.dordavo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import com.airbnb.lottie.LottieAnimationView;
import com.rensavex.dordavo.activities.MainActivity;
import com.rensavex.dordavo.activities.RequestPermissionActivity;
import com.rensavex.dordavo.activities.SplashActivity;
import com.rensavex.dordavo.activities.StartActivity;
import java.time.Duration;
import com.thecode.onboardingviewagerexamples.activities.OnboardingExample4Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import settings.SettingsStore;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    /**
     * Both inputs are written before the splash is built so that it sees them; the flag is
     * rewritten on every call, so a second call in one test gets its own value rather than the
     * first one's.
     */
    private static Class<?> routeFromSplash(boolean online, boolean accessibilityOn) {
        Net.online(online);
        SettingsStore.putBoolean("accessibility_broadcast", accessibilityOn, RuntimeEnvironment.getApplication());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs the callbacks queued on the main looper, including any ad no-fill answer, so the
        // splash has routed and finished by the check below.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        return next(splash);
    }

    private static Class<?> next(Activity activity) {
        // The shadow hands out each started intent only once, so a second call for the same
        // activity gives the next started intent or null.
        Intent started = shadowOf(activity).getNextStartedActivity();
        return started == null ? null : classOf(started);
    }

    private static Class<?> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void appStartsAdsAndSplashPlaysItsAnimation() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("m").stream().anyMatch(l -> l.msg.equals("MobileAds init")));
        LottieAnimationView animation = splash.findViewById(R.id.animation_view);
        // the animation is read off the main thread, then plays
        for (int i = 0; i < 100 && animation.getProgress() == 0f; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        }
        assertTrue(animation.getProgress() > 0f);
        // ScreenHelper saved the screen's size for the painters
        assertTrue(SettingsStore.getInt("width", splash) > 0);
    }

    @Test
    public void offlineSplashRoutesOnTheAccessibilityFlag() {
        assertEquals(RequestPermissionActivity.class, routeFromSplash(false, false));
        assertEquals(MainActivity.class, routeFromSplash(false, true));
    }

    @Test
    public void onlineSplashRoutesAfterTheInterstitialAnswersNoFill() {
        // The routes match the offline case, but they are reached only after the no-fill answer,
        // which the looper idle in routeFromSplash lets arrive.
        assertEquals(RequestPermissionActivity.class, routeFromSplash(true, false));
        assertEquals(MainActivity.class, routeFromSplash(true, true));
    }

    @Test
    public void permissionScreenOpensOnboardingUntilAccessibilityIsOn() {
        RequestPermissionActivity screen = Robolectric.buildActivity(RequestPermissionActivity.class).setup().get();
        assertEquals(OnboardingExample4Activity.class, next(screen));
        assertTrue(screen.isFinishing());
        // A fresh screen is built because the flag is read when a screen is set up, and the first
        // screen has already finished.
        SettingsStore.putBoolean("accessibility_broadcast", true, RuntimeEnvironment.getApplication());
        screen = Robolectric.buildActivity(RequestPermissionActivity.class).setup().get();
        assertEquals(MainActivity.class, next(screen));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void startScreenStopsWaitingForAnAdOnceDestroyed() {
        Net.online(true);
        Robolectric.buildActivity(StartActivity.class).setup().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // idle() runs only tasks that are already due, so a delayed ad wait left behind would show
        // up as a non-zero time here; Duration.ZERO means the queue is empty.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void activityStartAsksForAnAppOpenAdAndGoesOnWithoutOne() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The no-fill reply is posted to the main looper, so this log line exists only after the
        // idle above.
        assertTrue(ShadowLog.getLogsForTag("MyApplication").stream().anyMatch(l -> l.msg.contains("onAdFailedToLoad")));
        assertFalse(main.isFinishing());
    }
}
