/*
 * Holds the same two fields as ListBaseBinding, a RecyclerView and a ProgressBar, handed in by the
 * concrete subclass.
 */
package binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ProgressListBaseBinding extends ViewDataBinding {
  public final RecyclerView parentRecyclerview;

  public final ProgressBar progressBar;

  public ProgressListBaseBinding(View _root,
      RecyclerView parentRecyclerview, ProgressBar progressBar) {
    // The parent tracks zero observable fields for this binding.
    super((DataBindingComponent) null, _root, 0);
    this.parentRecyclerview = parentRecyclerview;
    this.progressBar = progressBar;
  }
}
