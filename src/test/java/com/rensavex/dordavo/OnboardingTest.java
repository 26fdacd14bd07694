/*
 * Drives the onboarding flow under Robolectric. Next moves the pager one page at a time, and on
 * the last page it finishes and starts the finish screen. That screen's Get Started button then
 * starts the main activity. Skip goes straight to the finish screen from the first page.
 */
package com.rensavex.dordavo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.rensavex.dordavo.activities.MainActivity;
import com.thecode.onboardingviewagerexamples.activities.OnboardingExample4Activity;
import com.thecode.onboardingviewagerexamples.activities.OnboardingFinishActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    @Test
    public void nextWalksThePagesThenFinishesOnboarding() {
        OnboardingExample4Activity onboarding = Robolectric.buildActivity(OnboardingExample4Activity.class).setup().get();
        // The pager starts on page 0, so two Next clicks should land on pages 1 and 2.
        for (int page = 1; page <= 2; page++) {
            onboarding.findViewById(R.id.btn_next).performClick();
            // The page change may be posted to the main looper, so the looper is drained before
            // the current item is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(page, onboarding.mViewPager.getCurrentItem());
        }
        // A third Next on page 2 finishes the activity instead of paging further, which means the
        // test expects exactly three pages.
        onboarding.findViewById(R.id.btn_next).performClick();
        assertTrue(onboarding.isFinishing());
        Intent finish = shadowOf(onboarding).getNextStartedActivity();
        assertEquals(OnboardingFinishActivity.class.getName(), finish.getComponent().getClassName());

        // The finish screen is built from the captured intent, so it receives whatever extras the
        // onboarding put on it.
        OnboardingFinishActivity end = Robolectric.buildActivity(OnboardingFinishActivity.class, finish).setup().get();
        end.findViewById(R.id.btn_get_started).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(end).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void skipEndsOnboardingAtOnce() {
        OnboardingExample4Activity onboarding = Robolectric.buildActivity(OnboardingExample4Activity.class).setup().get();
        onboarding.findViewById(R.id.btn_skip).performClick();
        assertTrue(onboarding.isFinishing());
        assertEquals(OnboardingFinishActivity.class.getName(),
                shadowOf(onboarding).getNextStartedActivity().getComponent().getClassName());
    }
}
