package app.ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.rensavex.dordavo.R;

import j.c_2;

public class ThemeOverlays {
    public static final int[] THEME_ATTRS = {android.R.attr.theme, R.attr.theme};
    public static final int[] OVERLAY_ATTRS = {R.attr.materialThemeOverlay};

    public static Context applyThemeOverlay(
    Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray tempParentOverlayTaArray =
            context.obtainStyledAttributes(attrs, OVERLAY_ATTRS, defStyleAttr, defStyleRes);
        // A resource id of 0 means no overlay is set, and the original context is returned
        // unchanged.
        int parentOverlayThemeResId = tempParentOverlayTaArray.getResourceId(0, 0);
        tempParentOverlayTaArray.recycle();

        // Avoids wrapping again when the context is already a c_2 whose a equals this overlay id.
        boolean themeApplied =
            context instanceof c_2 && ((c_2) context).a == parentOverlayThemeResId;

        if (parentOverlayThemeResId != 0 && !themeApplied) {
            c_2 themedContext = new c_2(context, parentOverlayThemeResId);

            // The theme attributes are read from the original context, not the wrapper.
            TypedArray tempOverlayTaArray = context.obtainStyledAttributes(attrs, THEME_ATTRS);
            int overlayThemeResId = tempOverlayTaArray.getResourceId(0, 0);
            int resId = tempOverlayTaArray.getResourceId(1, 0);
            tempOverlayTaArray.recycle();

            // android:theme wins; the app's theme attribute is used only when the first is 0.
            overlayThemeResId = overlayThemeResId == 0 ? resId : overlayThemeResId;
            if (overlayThemeResId != 0) {
                themedContext.getTheme().applyStyle(overlayThemeResId, true);
            }
            return themedContext;
        }

        return context;
    }
}
