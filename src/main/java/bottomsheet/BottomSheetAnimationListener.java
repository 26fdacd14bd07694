/*
 * Copies each animated float from a ValueAnimator into field j of the object held in behavior.h,
 * setting its u flag and calling invalidateSelf only when the value differs.
 */
package bottomsheet;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import n8.f_2;

public final class BottomSheetAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final BottomSheetBehavior behavior;

    public BottomSheetAnimationListener(BottomSheetBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The animator must produce Float values, since the cast unboxes and throws
        // ClassCastException otherwise; a null h skips the update.
        float value = (float) animator.getAnimatedValue();
        f_2 materialShapeDrawable = behavior.h;
        if (materialShapeDrawable != null) {
            f_2.b_2 materialShapeState = materialShapeDrawable.q;
            // Only redraw when the animated value actually changed
            if (materialShapeState.j != value) {
                materialShapeState.j = value;
                materialShapeDrawable.u = true;
                materialShapeDrawable.invalidateSelf();
            }
        }
    }
}
