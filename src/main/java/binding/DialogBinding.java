/*
 * Binds an inflated dialog layout. The public constructor calls mapBindings once to fill ten
 * slots, and the private constructor casts them, passes four to the base and records itself on the
 * root under R.id.dataBinding. The dirty flag is 1 after construction or invalidateAll and 0 after
 * executeBindings, and hasPendingBindings reads it under the same lock. A rebind sets no view
 * values.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.rensavex.dordavo.R;

public final class DialogBinding extends DialogBaseBinding  {
    /**
     * Slot number for each id: yes sits at 8 and no at 9, so yesButton takes bindings[8] and
     * noButton takes bindings[9].
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view, 1);
        sViewsWithIds.put(R.id.a1, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.back, 4);
        sViewsWithIds.put(R.id.textLabel, 5);
        sViewsWithIds.put(R.id.tv, 6);
        sViewsWithIds.put(R.id.buttons, 7);
        sViewsWithIds.put(R.id.yes, 8);
        sViewsWithIds.put(R.id.no, 9);
    }
    public long mDirtyFlags = -1L;

    public DialogBinding(View root) {
        // Ten slots: the root at 0 plus nine ids.
        this(root, ViewDataBinding.mapBindings(null, root, 10, null, sViewsWithIds));
    }

    private DialogBinding(View root, Object[] bindings) {
        super(root
            , (ImageView) bindings[4]
            , (ImageButton) bindings[9]
            , (View) bindings[1]
            , (ImageButton) bindings[8]
        );
        // Type checks of the bound views that have no field
        RelativeLayout a1 = (RelativeLayout) bindings[2];
        // If the layout holds a view of another type under one of these ids, its cast throws
        // ClassCastException during construction.
        LinearLayout buttons = (LinearLayout) bindings[7];
        TextView textLabel = (TextView) bindings[5];
        Toolbar toolbar = (Toolbar) bindings[3];
        TextView tv = (TextView) bindings[6];
        ((RelativeLayout) bindings[0]).setTag(null);
        // Storing the binding under R.id.dataBinding lets a later lookup on the root view return
        // this object.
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
