/*
 * One click handler serves two screens, chosen by the integer given with the owning activity. Kind
 * 0 logs an analytics event on MainActivity and opens the edge-lighting settings. Any other kind
 * finishes the onboarding screen and moves to the onboarding finish screen with a slide animation.
 */
package app.dordavo.ui;

import androidx.appcompat.app.AppCompatActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.rensavex.dordavo.R;
import com.rensavex.dordavo.activities.EdgeOverlaySettingsActivity;
import com.rensavex.dordavo.activities.MainActivity;
import com.thecode.onboardingviewagerexamples.activities.OnboardingExample1Activity;
import com.thecode.onboardingviewagerexamples.activities.OnboardingFinishActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DualActionClickListener implements View.OnClickListener {

    /**
     * 0 selects the MainActivity branch; every other value selects the onboarding branch.
     */
    public final int kind;
    /**
     * Must be of the activity type its kind expects; otherwise the cast in onClick throws
     * ClassCastException.
     */
    public final Object owner;

    public DualActionClickListener(AppCompatActivity compatActivity, int i) {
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
                bundle.putString("edge_lighting_btn_clicked", "1");
                FirebaseAnalytics firebaseAnalytics = mainActivity.firebaseAnalytics;
                // The settings screen opens only after the event is logged; if analytics was never
                // set, the throw below means no navigation.
                if (firebaseAnalytics != null) {
                    firebaseAnalytics.logEvent("edge_lighting_event", bundle);
                    mainActivity.startActivity(new Intent(mainActivity, EdgeOverlaySettingsActivity.class));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("firebaseAnalytics");
                    throw null;
                }
            }
            default: {
                OnboardingExample1Activity onboardingExample1Activity = (OnboardingExample1Activity) this.owner;
                Intrinsics.checkNotNullParameter(onboardingExample1Activity, "this$0");
                // finish() only marks the activity to close, so the startActivity and
                // overridePendingTransition calls after it still apply to this transition.
                onboardingExample1Activity.finish();
                onboardingExample1Activity.startActivity(new Intent(onboardingExample1Activity.getApplicationContext(), OnboardingFinishActivity.class));
                onboardingExample1Activity.overridePendingTransition(R.anim.animate_slide_left_enter, R.anim.animate_slide_left_exit);
            }
        }
    }
}
