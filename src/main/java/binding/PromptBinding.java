/*
 * Binds a prompt screen. Seven slots are mapped once; the root and two buttons become base fields,
 * while an image, two texts and a progress bar are only cast. The root is then untagged and this
 * binding is stored on it. A lock-guarded dirty bit is set on construction and by invalidateAll,
 * and executeBindings clears it.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.rensavex.dordavo.R;

public final class PromptBinding extends PromptBaseBinding  {
    /**
     * turn_on at 5 and later at 6 feed turnOnButton and laterButton.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView4, 1);
        sViewsWithIds.put(R.id.textView3, 2);
        sViewsWithIds.put(R.id.textView4, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
        sViewsWithIds.put(R.id.turn_on, 5);
        sViewsWithIds.put(R.id.later, 6);
    }
    public long mDirtyFlags = -1L;

    public PromptBinding(View root) {
        // Seven slots: the root at 0 plus six ids.
        this(root, ViewDataBinding.mapBindings(null, root, 7, null, sViewsWithIds));
    }

    private PromptBinding(View root, Object[] bindings) {
        super(root
            , (ConstraintLayout) bindings[0]
            , (ImageButton) bindings[6]
            , (ImageButton) bindings[5]
        );
        // Type checks of the bound views that have no field
        ImageView imageView4 = (ImageView) bindings[1];
        ProgressBar progressBar = (ProgressBar) bindings[4];
        TextView textView3 = (TextView) bindings[2];
        TextView textView4 = (TextView) bindings[3];
        // rootLayout is slot 0 and was set by the super call, so the root's tag can be cleared
        // through the field.
        this.rootLayout.setTag(null);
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
     * Always false: no variable id is accepted.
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
