/*
 * Exposes the four views of a tabbed screen, a FrameLayout, a TabLayout, a plain view and a
 * ViewPager, as final fields set once from the subclass's mapped views.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class TabsBaseBinding extends ViewDataBinding {
  public final FrameLayout frameLayout;

  public final TabLayout tabLayout;

  public final View view;

  public final ViewPager viewPager;

  public TabsBaseBinding(View _root,
      FrameLayout frameLayout, TabLayout tabLayout, View view, ViewPager viewPager) {
    // The parent is told of zero observed fields.
    super((DataBindingComponent) null, _root, 0);
    this.frameLayout = frameLayout;
    this.tabLayout = tabLayout;
    this.view = view;
    this.viewPager = viewPager;
  }
}
