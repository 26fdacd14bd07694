/*
 * Holds a layout's root and four of its views, so screen code reaches them through fields rather
 * than through id lookups of its own. The constructor only stores what it is given, and getRoot
 * hands back the root.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding: the root of its layout and the views that the code looks up in it. */
public final class ActivityStartBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final FrameLayout frame;
    public final ImageView imageView;
    public final RelativeLayout relativeBack;
    public final RelativeLayout splashLayout;

    public ActivityStartBinding(ConstraintLayout rootView, FrameLayout frame, ImageView imageView, RelativeLayout relativeBack, RelativeLayout splashLayout) {
        this.rootView = rootView;
        this.frame = frame;
        this.imageView = imageView;
        this.relativeBack = relativeBack;
        this.splashLayout = splashLayout;
    }

    /**
     * Narrows ViewBinding's View return type to ConstraintLayout, so callers need no cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
