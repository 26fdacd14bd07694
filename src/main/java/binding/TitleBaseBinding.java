/*
 * Empty base that ParentItemBinding extends; it passes the root up with no observed fields and no
 * view fields.
 */
package binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TitleBaseBinding extends ViewDataBinding {
  public TitleBaseBinding(View _root) {
    super((DataBindingComponent) null, _root, 0);
  }
}
