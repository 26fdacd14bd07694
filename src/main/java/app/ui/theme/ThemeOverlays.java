/*
 * Wraps a context in the theme overlay named by materialThemeOverlay. It reads that overlay from
 * the style attributes and wraps the context only if it is set and not already applied. It then
 * layers android:theme, or else the app theme attribute, on top with force. Otherwise it returns
 * the context unchanged.
 */
package app.ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.rensavex.dordavo.R;

import androidx.appcompat.view.ContextThemeWrapper;

public class ThemeOverlays {
    /**
     * Index 0 is android:theme and index 1 is the app theme attribute; this order sets precedence
     * below.
     */
    public static final int[] THEME_ATTRS = {android.R.attr.theme, R.attr.theme};
    public static final int[] OVERLAY_ATTRS = {R.attr.materialThemeOverlay};

    public static Context applyThemeOverlay(
    Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray tempParentOverlayTaArray =
            context.obtainStyledAttributes(attrs, OVERLAY_ATTRS, defStyleAttr, defStyleRes);
        // A result of 0 means no overlay is set, which leads straight to returning the original
        // context.
        int parentOverlayThemeResId = tempParentOverlayTaArray.getResourceId(0, 0);
        tempParentOverlayTaArray.recycle();

        // Avoids wrapping again when the context is already a ContextThemeWrapper with this overlay's theme.
        boolean themeApplied =
            context instanceof ContextThemeWrapper && ((ContextThemeWrapper) context).getThemeResId() == parentOverlayThemeResId;

        if (parentOverlayThemeResId != 0 && !themeApplied) {
            ContextThemeWrapper themedContext = new ContextThemeWrapper(context, parentOverlayThemeResId);

            // The theme attributes are read from the original context, not the wrapper.
            TypedArray tempOverlayTaArray = context.obtainStyledAttributes(attrs, THEME_ATTRS);
            int overlayThemeResId = tempOverlayTaArray.getResourceId(0, 0);
            int resId = tempOverlayTaArray.getResourceId(1, 0);
            tempOverlayTaArray.recycle();

            // android:theme wins when set; if it is 0, the app theme attribute is used instead,
            // and 0 from both skips applyStyle.
            overlayThemeResId = overlayThemeResId == 0 ? resId : overlayThemeResId;
            if (overlayThemeResId != 0) {
                // Passing true forces these values over the overlay's values.
                themedContext.getTheme().applyStyle(overlayThemeResId, true);
            }
            return themedContext;
        }

        return context;
    }
}
