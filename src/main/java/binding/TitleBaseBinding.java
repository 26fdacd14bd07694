package binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Exposes no view fields; the title and child list stay local to subclasses.
 */
public abstract class TitleBaseBinding extends ViewDataBinding {
  public TitleBaseBinding(View _root) {
    super(0, _root, null);
  }
}
