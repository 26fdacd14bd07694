/*
 * Empty base for ImageProgressBinding; it passes the root up with no observed fields.
 */
package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ImageBaseBinding extends ViewDataBinding {
  public ImageBaseBinding(View _root) {
    super((DataBindingComponent) null, _root, 0);
  }
}
