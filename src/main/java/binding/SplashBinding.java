/*
 * Binds the splash layout. One mapBindings pass fills five slots. Slots 4, 3 and 1 become frame,
 * relativeBack and splashLayout, and slot 2 is only checked as an ImageView. The binding tags the
 * root under R.id.dataBinding and keeps a dirty bit that is 1 after construction or invalidateAll
 * and 0 after executeBindings.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.rensavex.dordavo.R;

public final class SplashBinding extends SplashBaseBinding  {
    /**
     * frame is registered last, at 4, yet it is the first view passed to the base because of the
     * base's parameter order.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.splash_layout, 1);
        sViewsWithIds.put(R.id.imageView, 2);
        sViewsWithIds.put(R.id.relativeBack, 3);
        sViewsWithIds.put(R.id.frame, 4);
    }
    public long mDirtyFlags = -1L;

    public SplashBinding(View root) {
        // Five slots: the root at 0 plus four ids.
        this(root, ViewDataBinding.mapBindings(null, root, 5, null, sViewsWithIds));
    }

    private SplashBinding(View root, Object[] bindings) {
        super(root
            , (FrameLayout) bindings[4]
            , (RelativeLayout) bindings[3]
            , (RelativeLayout) bindings[1]
        );
        // Type check of the bound view that has no field
        ImageView imageView = (ImageView) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root so that a lookup from that view returns it.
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

    /**
     * True while the flag is nonzero, for example from construction until the scheduled
     * executeBindings runs.
     */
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
