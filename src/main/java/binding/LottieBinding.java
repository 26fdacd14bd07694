/*
 * Binds a ConstraintLayout holding a LinearLayout and a LottieAnimationView, and exposes none of
 * them as fields. The base takes only the root, so mapping runs after the super call. Construction
 * marks the binding dirty and schedules a rebind, executeBindings clears the mark, and
 * hasPendingBindings reports it.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.rensavex.dordavo.R;

public final class LottieBinding extends LottieBaseBinding  {
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll, 1);
        sViewsWithIds.put(R.id.animation_view, 2);
    }
    public long mDirtyFlags = -1L;

    public LottieBinding(View root) {
        super(root
        );
        // Three slots: 0 for the root, and 1 and 2 from the id table; a view of the wrong type
        // makes the casts below throw ClassCastException.
        final Object[] bindings = ViewDataBinding.mapBindings(null, root, 3, null, sViewsWithIds);
        // Type checks of the bound views that have no field
        LottieAnimationView animationView = (LottieAnimationView) bindings[2];
        LinearLayout ll = (LinearLayout) bindings[1];
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * No observable fields exist, so a change callback never asks for a rebind.
     */
    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
