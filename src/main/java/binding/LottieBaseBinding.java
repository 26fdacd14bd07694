/*
 * Empty base for LottieBinding; it passes the root up with zero observed fields.
 */
package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class LottieBaseBinding extends ViewDataBinding {
  public LottieBaseBinding(View _root) {
    super((DataBindingComponent) null, _root, 0);
  }
}
