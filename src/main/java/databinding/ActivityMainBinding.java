package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/** View binding: the root of its layout and the views that the code looks up in it. */
public final class ActivityMainBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final FrameLayout adViewContainer;
    public final ImageView edgeIv;
    public final CardView edgeOverlay;
    public final TextView edgeTxt;
    public final CardView liveWallpaper;
    public final LinearLayout ll;
    public final ImageView wallpaperIv;

    public ActivityMainBinding(RelativeLayout rootView, FrameLayout adViewContainer, ImageView edgeIv, CardView edgeOverlay, TextView edgeTxt, CardView liveWallpaper, LinearLayout ll, ImageView wallpaperIv) {
        this.rootView = rootView;
        this.adViewContainer = adViewContainer;
        this.edgeIv = edgeIv;
        this.edgeOverlay = edgeOverlay;
        this.edgeTxt = edgeTxt;
        this.liveWallpaper = liveWallpaper;
        this.ll = ll;
        this.wallpaperIv = wallpaperIv;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
