/*
 * Binds a list row: a LinearLayout root with a title TextView and a nested RecyclerView, neither
 * of which is kept as a field. It extends TitleBaseBinding, which takes only the root, and then
 * maps three slots itself. A dirty bit is set at construction and in invalidateAll, cleared by
 * executeBindings and reported by hasPendingBindings under this object's lock.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.rensavex.dordavo.R;

public final class ParentItemBinding extends TitleBaseBinding  {
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.parent_item_title, 1);
        sViewsWithIds.put(R.id.child_recyclerview, 2);
    }
    /**
     * Holds -1 from field initialization until the constructor sets it to 1, and stays 1 until the
     * scheduled executeBindings zeroes it.
     */
    public long mDirtyFlags = -1L;

    public ParentItemBinding(View root) {
        super(root
        );
        final Object[] bindings = ViewDataBinding.mapBindings(null, root, 3, null, sViewsWithIds);
        // Type checks of the bound views that have no field
        RecyclerView childRecyclerview = (RecyclerView) bindings[2];
        TextView parentItemTitle = (TextView) bindings[1];
        ((LinearLayout) bindings[0]).setTag(null);
        // Lets a later lookup of the binding on the row's root view return this instance.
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
