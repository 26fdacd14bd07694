package binding;

import android.view.View;
import com.rensavex.dordavo.R;

/** Data binding of the settings screen: the preview and the controls that the handlers use. */
public final class ActivityEdgeOverlaySettingsBinding extends ColorPreviewHolder {
    public ActivityEdgeOverlaySettingsBinding(View root) {
        super(root);
        root.setTag(null);
        root.setTag(R.id.dataBinding, this);
    }

    @Override
    public final void invalidateAll() {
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
    protected final void executeBindings() {
    }

    @Override
    public final boolean hasPendingBindings() {
        return false;
    }
}
