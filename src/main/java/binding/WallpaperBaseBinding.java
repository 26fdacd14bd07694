/*
 * Exposes only the imgPanel FrameLayout, which the concrete subclass hands in.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class WallpaperBaseBinding extends ViewDataBinding {
  public final FrameLayout imgPanel;

  public WallpaperBaseBinding(View _root,
      FrameLayout imgPanel) {
    // Zero observed fields are tracked.
    super((DataBindingComponent) null, _root, 0);
    this.imgPanel = imgPanel;
  }
}
