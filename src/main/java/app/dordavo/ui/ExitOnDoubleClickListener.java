package app.dordavo.ui;

import android.app.Activity;
import android.view.View;

import com.rensavex.dordavo.activities.AlwaysOn;

// Finishes the AlwaysOn activity on a second tap within the double-click interval; otherwise records the tap time.
public final class ExitOnDoubleClickListener implements View.OnClickListener {

    public final AlwaysOn owner;

    public ExitOnDoubleClickListener(AlwaysOn owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        AlwaysOn alwaysOn = this.owner;
        // A tap counts as the second one when it falls within doubleClickInterval of the recorded
        // tap, boundary included.
        if (System.currentTimeMillis() - alwaysOn.lastClickTime <= alwaysOn.doubleClickInterval) {
            // This finishes the static instance rather than owner, and does nothing when that
            // instance is null.
            Activity activity = AlwaysOn.instance;
            if (activity != null) {
                activity.finish();
            }
        } else {
            alwaysOn.lastClickTime = System.currentTimeMillis();
        }
    }
}
