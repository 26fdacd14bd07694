package databinding;

import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;

/** View binding: the root of its layout and the views that the code looks up in it. */
public final class ActivitySplashBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final LottieAnimationView animationView;
    public final LinearLayout ll;

    public ActivitySplashBinding(ConstraintLayout rootView, LottieAnimationView animationView, LinearLayout ll) {
        this.rootView = rootView;
        this.animationView = animationView;
        this.ll = ll;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
