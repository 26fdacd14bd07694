package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

/** View binding: the root of its layout and the views that the code looks up in it. */
public final class ActivityExitBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final RelativeLayout a1;
    public final ImageView back;
    public final LinearLayout buttons;
    public final ImageButton no;
    public final TextView textLabel;
    public final Toolbar toolbar;
    public final TextView tv;
    public final View view;
    public final ImageButton yes;

    public ActivityExitBinding(RelativeLayout rootView, RelativeLayout a1, ImageView back, LinearLayout buttons, ImageButton no, TextView textLabel, Toolbar toolbar, TextView tv, View view, ImageButton yes) {
        this.rootView = rootView;
        this.a1 = a1;
        this.back = back;
        this.buttons = buttons;
        this.no = no;
        this.textLabel = textLabel;
        this.toolbar = toolbar;
        this.tv = tv;
        this.view = view;
        this.yes = yes;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
