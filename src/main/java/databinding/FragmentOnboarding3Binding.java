/*
 * Binds the third onboarding page, which exposes fakeStatusbarView and layoutContainer as well as
 * the animation and the two texts. All six references are final and are set only by the
 * constructor, which takes them in the order of the fields.
 */
package databinding;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;

/** View binding: the root of its layout and the views that the code looks up in it. */
public final class FragmentOnboarding3Binding implements ViewBinding {
    private final RelativeLayout rootView;

    /**
     * Typed as plain View, so only View's own methods, such as size or visibility changes, are
     * reachable without a cast.
     */
    public final View fakeStatusbarView;
    public final LottieAnimationView imageOnboarding;
    public final RelativeLayout layoutContainer;
    public final AppCompatTextView textOnboardingDescription;
    public final AppCompatTextView textOnboardingTitle;

    public FragmentOnboarding3Binding(RelativeLayout rootView, View fakeStatusbarView, LottieAnimationView imageOnboarding, RelativeLayout layoutContainer, AppCompatTextView textOnboardingDescription, AppCompatTextView textOnboardingTitle) {
        this.rootView = rootView;
        this.fakeStatusbarView = fakeStatusbarView;
        this.imageOnboarding = imageOnboarding;
        this.layoutContainer = layoutContainer;
        this.textOnboardingDescription = textOnboardingDescription;
        this.textOnboardingTitle = textOnboardingTitle;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
