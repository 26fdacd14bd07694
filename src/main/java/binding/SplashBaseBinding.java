/*
 * Stores a splash screen's frame and two RelativeLayouts, which the concrete subclass supplies
 * after it maps the layout.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SplashBaseBinding extends ViewDataBinding {
  public final FrameLayout frame;

  public final RelativeLayout relativeBack;

  public final RelativeLayout splashLayout;

  public SplashBaseBinding(View _root,
      FrameLayout frame, RelativeLayout relativeBack, RelativeLayout splashLayout) {
    // Zero observed fields are tracked, so only invalidation can mark this binding dirty.
    super((DataBindingComponent) null, _root, 0);
    this.frame = frame;
    this.relativeBack = relativeBack;
    this.splashLayout = splashLayout;
  }
}
