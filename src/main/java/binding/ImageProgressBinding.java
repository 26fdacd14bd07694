/*
 * Binds a frame that holds an image and a progress bar, and keeps only the root frame as a field.
 * The base takes no views, so the constructor calls it first and maps the tree afterwards. The
 * dirty flag is set to 1 at the end of construction and by invalidateAll, cleared by
 * executeBindings and read by hasPendingBindings, all under this object's lock.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.rensavex.dordavo.R;

public final class ImageProgressBinding extends ImageBaseBinding  {
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img, 1);
        sViewsWithIds.put(R.id.progressBar, 2);
    }
    public long mDirtyFlags = -1L;
    /**
     * The root FrameLayout from slot 0; it is final, so the constructor assigns it exactly once.
     */
    public final FrameLayout mboundView0;

    public ImageProgressBinding(View root) {
        super(root
        );
        // Three slots: the root at 0, img at 1 and progressBar at 2.
        final Object[] bindings = ViewDataBinding.mapBindings(null, root, 3, null, sViewsWithIds);
        // Type checks of the bound views that have no field
        ImageView img = (ImageView) bindings[1];
        ProgressBar progressBar = (ProgressBar) bindings[2];
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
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
