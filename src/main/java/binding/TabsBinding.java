/*
 * Binds a ConstraintLayout holding a view, a TabLayout, a ViewPager and a FrameLayout. A single
 * mapBindings pass fills five slots, and slots 1 to 4 all become base fields; the root only has
 * its tag cleared. The lock-guarded dirty bit is set at construction and in invalidateAll, and
 * executeBindings clears it without touching any view.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.rensavex.dordavo.R;

public final class TabsBinding extends TabsBaseBinding  {
    /**
     * Registration order gives view 1, tabLayout 2, viewPager 3 and frameLayout 4; the super call
     * reorders them to match the base's parameters.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view, 1);
        sViewsWithIds.put(R.id.tabLayout, 2);
        sViewsWithIds.put(R.id.viewPager, 3);
        sViewsWithIds.put(R.id.frameLayout, 4);
    }
    public long mDirtyFlags = -1L;

    public TabsBinding(View root) {
        // Five slots: the root plus four ids.
        this(root, ViewDataBinding.mapBindings(null, root, 5, null, sViewsWithIds));
    }

    private TabsBinding(View root, Object[] bindings) {
        super(root
            , (FrameLayout) bindings[4]
            , (TabLayout) bindings[2]
            , (View) bindings[1]
            , (ViewPager) bindings[3]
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
     * Returns false for every id, since this binding has no variables.
     */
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
