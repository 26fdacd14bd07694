/*
 * Binds a wallpaper list item. Six slots are mapped once; the FrameLayout at slot 2 becomes
 * imgPanel, while the image, the inner LinearLayout, the tick image and the category text are only
 * cast. The root is untagged and this binding is stored on it. A dirty bit guarded by the object's
 * lock is set on construction and by invalidateAll, and executeBindings clears it.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.rensavex.dordavo.R;

public final class WallpaperItemBinding extends WallpaperBaseBinding  {
    /**
     * imgPanel is registered at 2, so bindings[2] is the one view passed to the base.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout, 1);
        sViewsWithIds.put(R.id.imgPanel, 2);
        sViewsWithIds.put(R.id.img, 3);
        sViewsWithIds.put(R.id.tick, 4);
        sViewsWithIds.put(R.id.wl_category, 5);
    }
    public long mDirtyFlags = -1L;

    public WallpaperItemBinding(View root) {
        // Six slots: the root LinearLayout at 0 plus five ids.
        this(root, ViewDataBinding.mapBindings(null, root, 6, null, sViewsWithIds));
    }

    private WallpaperItemBinding(View root, Object[] bindings) {
        super(root
            , (FrameLayout) bindings[2]
        );
        // Type checks of the bound views that have no field
        ShapeableImageView img = (ShapeableImageView) bindings[3];
        LinearLayout linearLayout = (LinearLayout) bindings[1];
        ImageView tick = (ImageView) bindings[4];
        TextView wlCategory = (TextView) bindings[5];
        ((LinearLayout) bindings[0]).setTag(null);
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
        // Only resets the flag; there are no expressions, so no view changes.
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
