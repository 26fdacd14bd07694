/*
 * Exposes the list's RecyclerView and ProgressBar, both supplied by the concrete subclass from its
 * mapped views.
 */
package binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBaseBinding extends ViewDataBinding {
  public final RecyclerView parentRecyclerview;

  public final ProgressBar progressBar;

  public ListBaseBinding(View _root,
      RecyclerView parentRecyclerview, ProgressBar progressBar) {
    // No observed fields are registered with the parent.
    super((DataBindingComponent) null, _root, 0);
    this.parentRecyclerview = parentRecyclerview;
    this.progressBar = progressBar;
  }
}
