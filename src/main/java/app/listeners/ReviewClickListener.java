/*
 * Starts a review request through the static ReviewHelper that EdgeOverlaySettingsActivity holds;
 * that helper must be set before any click.
 */
package app.listeners;

import android.view.View;

import com.rensavex.dordavo.activities.EdgeOverlaySettingsActivity;
import rating.ReviewHelper;

public final class ReviewClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        //noinspection ConstantConditions
        ReviewHelper reviewHelper = EdgeOverlaySettingsActivity.reviewHelper;
        //noinspection ConstantConditions
        reviewHelper.requestReview();
    }
}
