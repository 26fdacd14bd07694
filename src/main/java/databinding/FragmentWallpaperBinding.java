/*
 * Binds a wallpaper list layout: a ConstraintLayout root holding a RecyclerView and a ProgressBar,
 * all final references fixed by the constructor.
 */
package databinding;

import android.widget.ProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding: the root of its layout and the views that the code looks up in it. */
public final class FragmentWallpaperBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    /**
     * Shows nothing until screen code gives it a layout manager and an adapter.
     */
    public final RecyclerView parentRecyclerview;
    public final ProgressBar progressBar;

    public FragmentWallpaperBinding(ConstraintLayout rootView, RecyclerView parentRecyclerview, ProgressBar progressBar) {
        this.rootView = rootView;
        this.parentRecyclerview = parentRecyclerview;
        this.progressBar = progressBar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
