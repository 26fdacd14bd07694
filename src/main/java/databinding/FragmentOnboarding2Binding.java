/*
 * Has the same shape as the first onboarding page's binding: a RelativeLayout root with a
 * LottieAnimationView and two AppCompatTextView fields, all final and fixed at construction.
 */
package databinding;

import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;

/** View binding: the root of its layout and the views that the code looks up in it. */
public final class FragmentOnboarding2Binding implements ViewBinding {
    private final RelativeLayout rootView;

    public final LottieAnimationView imageOnboarding;
    public final AppCompatTextView textOnboardingDescription;
    public final AppCompatTextView textOnboardingTitle;

    public FragmentOnboarding2Binding(RelativeLayout rootView, LottieAnimationView imageOnboarding, AppCompatTextView textOnboardingDescription, AppCompatTextView textOnboardingTitle) {
        this.rootView = rootView;
        this.imageOnboarding = imageOnboarding;
        this.textOnboardingDescription = textOnboardingDescription;
        this.textOnboardingTitle = textOnboardingTitle;
    }

    /**
     * Returns the RelativeLayout root itself, narrowing ViewBinding's View, so the caller can add
     * it to a container or set it as content without a cast.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
