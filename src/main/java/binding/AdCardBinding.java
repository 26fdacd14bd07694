/*
 * Binds an inflated ad card. The public constructor walks the view tree once using the id table,
 * and the private one casts the found slots, hands four of them to the base and tags the root with
 * this binding. A dirty bit, guarded by this object's lock, is set on construction and by
 * invalidateAll, scheduled through requestRebind, cleared by executeBindings and reported by
 * hasPendingBindings. There are no variables or expressions, so a rebind changes no view.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.rensavex.dordavo.R;

public final class AdCardBinding extends AdCardBaseBinding  {
    /**
     * Maps each view id to its slot in the array that mapBindings fills; R.id.adtext sits at 4 and
     * so becomes the adText field.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll, 1);
        sViewsWithIds.put(R.id.edge_txt, 2);
        sViewsWithIds.put(R.id.adlayout, 3);
        sViewsWithIds.put(R.id.adtext, 4);
        sViewsWithIds.put(R.id.native_ad_exit1, 5);
        sViewsWithIds.put(R.id.edge_overlay, 6);
        sViewsWithIds.put(R.id.live_wallpaper, 7);
    }
    /**
     * Starts at -1 with all bits set, and the constructor narrows it to bit 1; 0 means nothing is
     * pending.
     */
    public long mDirtyFlags = -1L;

    public AdCardBinding(View root) {
        // Eight slots: 0 for the root layout and 1 to 7 from the id table.
        this(root, ViewDataBinding.mapBindings(null, root, 8, null, sViewsWithIds));
    }

    private AdCardBinding(View root, Object[] bindings) {
        super(root
            , (TextView) bindings[4]
            , (CardView) bindings[6]
            , (CardView) bindings[7]
            , (FrameLayout) bindings[5]
        );
        // Type checks of the bound views that have no field
        RelativeLayout adLayout = (RelativeLayout) bindings[3];
        TextView edgeText = (TextView) bindings[2];
        LinearLayout ll = (LinearLayout) bindings[1];
        ((RelativeLayout) bindings[0]).setTag(null);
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
