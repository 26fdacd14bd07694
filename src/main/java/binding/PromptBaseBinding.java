/*
 * Holds a prompt's root ConstraintLayout and its later and turn-on ImageButtons, all passed in by
 * the concrete subclass.
 */
package binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class PromptBaseBinding extends ViewDataBinding {
  public final ImageButton laterButton;

  public final ConstraintLayout rootLayout;

  public final ImageButton turnOnButton;

  /**
   * The parameter order is root, later, turn-on; the subclass passes slots 0, 6 and 5 in that
   * order.
   */
  public PromptBaseBinding(View _root,
      ConstraintLayout rootLayout, ImageButton laterButton, ImageButton turnOnButton) {
    super((DataBindingComponent) null, _root, 0);
    this.laterButton = laterButton;
    this.rootLayout = rootLayout;
    this.turnOnButton = turnOnButton;
  }
}
