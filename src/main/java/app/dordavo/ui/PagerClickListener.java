/*
 * One click handler serves two screens, chosen by the integer given with the owning activity. Kind
 * 0 logs a wallpaper analytics event on MainActivity and opens the live-wallpaper screen. Any
 * other kind moves the onboarding pager on by one page, or leaves onboarding for the finish screen
 * when the current index exceeds the pager's child count.
 */
package app.dordavo.ui;

import androidx.appcompat.app.AppCompatActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.rensavex.dordavo.R;
import com.rensavex.dordavo.activities.LiveWallpaperActivity;
import com.rensavex.dordavo.activities.MainActivity;
import com.thecode.onboardingviewagerexamples.activities.OnboardingExample1Activity;
import com.thecode.onboardingviewagerexamples.activities.OnboardingFinishActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PagerClickListener implements View.OnClickListener {

    /**
     * 0 selects the MainActivity branch; every other value selects the onboarding branch.
     */
    public final int kind;
    /**
     * Must be of the activity type its kind expects; otherwise the cast in onClick throws
     * ClassCastException.
     */
    public final Object owner;

    public PagerClickListener(AppCompatActivity compatActivity, int i) {
        this.kind = i;
        this.owner = compatActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                MainActivity mainActivity = (MainActivity) this.owner;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                Bundle bundle = new Bundle();
                bundle.putString("wallpaper_btn_clicked", "1");
                // The wallpaper screen opens only after the event is logged; an unset analytics
                // instance throws before any navigation.
                FirebaseAnalytics firebaseAnalytics = mainActivity.firebaseAnalytics;
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent("wallpaper_event", bundle);
                    mainActivity.startActivity(new Intent(mainActivity, LiveWallpaperActivity.class));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
            }
            default: {
                OnboardingExample1Activity onboardingExample1Activity = (OnboardingExample1Activity) this.owner;
                Intrinsics.checkNotNullParameter(onboardingExample1Activity, "this$0");

                // Each use of mViewPager is checked again, so an unset pager throws
                // UninitializedPropertyAccessException instead of a NullPointerException.
                ViewPager2 pager = onboardingExample1Activity.mViewPager;
                if (pager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewPager");
                    throw null;
                }
                int currentItem = pager.getCurrentItem();
                ViewGroup viewGroup = onboardingExample1Activity.mViewPager;
                if (viewGroup == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewPager");
                    throw null;
                }
                // The index is compared with the ViewGroup child count, not the adapter's item
                // count. Example: index 2 with child count 1 finishes onboarding; index 1 with
                // child count 1 advances to page 2.
                if (currentItem > viewGroup.getChildCount()) {
                    onboardingExample1Activity.finish();
                    onboardingExample1Activity.startActivity(new Intent(onboardingExample1Activity.getApplicationContext(), OnboardingFinishActivity.class));
                    // The slide animation applies to the switch to the finish screen.
                    onboardingExample1Activity.overridePendingTransition(R.anim.animate_slide_left_enter, R.anim.animate_slide_left_exit);
                    return;
                }
                ViewPager2 nextPager = onboardingExample1Activity.mViewPager;
                if (nextPager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mViewPager");
                    throw null;
                }
                // Smooth-scrolls to the next index, read again from the pager at this moment.
                nextPager.setCurrentItem(nextPager.getCurrentItem() + 1, true);
                return;
            }
        }
    }
}
