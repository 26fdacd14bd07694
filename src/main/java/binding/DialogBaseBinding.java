/*
 * Keeps four dialog views, a back image, two buttons and a plain view, which the concrete subclass
 * passes in after locating them.
 */
package binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DialogBaseBinding extends ViewDataBinding {
  public final ImageView backImage;

  public final ImageButton noButton;

  public final View view;

  public final ImageButton yesButton;

  public DialogBaseBinding(View _root,
      ImageView backImage, ImageButton noButton, View view, ImageButton yesButton) {
    // The parent tracks zero observed fields for this binding.
    super((DataBindingComponent) null, _root, 0);
    this.backImage = backImage;
    this.noButton = noButton;
    this.view = view;
    this.yesButton = yesButton;
  }
}
