/*
 * Binds a ConstraintLayout that holds a RecyclerView and a ProgressBar. One mapBindings pass fills
 * three slots. Slots 1 and 2 go to the base as fields, and the root at slot 0 only has its tag
 * cleared. The dirty flag goes from 1 to 0 through requestRebind and executeBindings, with nothing
 * to set on the views.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rensavex.dordavo.R;

public final class ListBinding extends ListBaseBinding  {
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.parent_recyclerview, 1);
        sViewsWithIds.put(R.id.progressBar, 2);
    }
    public long mDirtyFlags = -1L;

    public ListBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 3, null, sViewsWithIds));
    }

    /**
     * Private, so the mapped array can only come from the public constructor's single mapBindings
     * call.
     */
    private ListBinding(View root, Object[] bindings) {
        super(root
            , (RecyclerView) bindings[1]
            , (ProgressBar) bindings[2]
        );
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

    /**
     * No variables are declared, so every id is refused with false.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the flag; hasPendingBindings then returns false until the next invalidateAll.
     */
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
