/*
 * Stores four ad-card views that a concrete subclass finds in the layout and passes in, so callers
 * reach them by field.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class AdCardBaseBinding extends ViewDataBinding {
  public final TextView adText;

  public final CardView edgeOverlay;

  public final CardView liveWallpaper;

  public final FrameLayout nativeAdExit;

  public AdCardBaseBinding(View _root,
      TextView adText, CardView edgeOverlay, CardView liveWallpaper, FrameLayout nativeAdExit) {
    // Zero observed fields are given to the parent, so no data change can start a rebind.
    super((DataBindingComponent) null, _root, 0);
    this.adText = adText;
    this.edgeOverlay = edgeOverlay;
    this.liveWallpaper = liveWallpaper;
    this.nativeAdExit = nativeAdExit;
  }
}
