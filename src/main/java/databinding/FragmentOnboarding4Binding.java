/*
 * Binds the fourth onboarding page. Unlike the first three, it holds a plain ImageView instead of
 * a LottieAnimationView, so code shared across pages cannot call animation methods on this page's
 * imageOnboarding.
 */
package databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/** View binding: the root of its layout and the views that the code looks up in it. */
public final class FragmentOnboarding4Binding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ImageView imageOnboarding;
    public final AppCompatTextView textOnboardingDescription;
    public final AppCompatTextView textOnboardingTitle;

    /**
     * Only assigns the fields; getRoot later returns the first argument unchanged.
     */
    public FragmentOnboarding4Binding(RelativeLayout rootView, ImageView imageOnboarding, AppCompatTextView textOnboardingDescription, AppCompatTextView textOnboardingTitle) {
        this.rootView = rootView;
        this.imageOnboarding = imageOnboarding;
        this.textOnboardingDescription = textOnboardingDescription;
        this.textOnboardingTitle = textOnboardingTitle;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
