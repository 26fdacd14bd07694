/*
 * When the request for review info completes, starts Play's in-app review flow on the exit
 * activity. A failed request is dropped without any other action.
 */
package app.dordavo.ui;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;
import com.rensavex.dordavo.activities.ExitActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the result of the review-info request and opens the in-app review dialog.
 */
public final class ReviewFlowListener implements OnCompleteListener<ReviewInfo> {

    /**
     * Must be the same manager that produced the task, since its ReviewInfo is passed back to it.
     */
    public final ReviewManager manager;

    public final ExitActivity activity;

    public ReviewFlowListener(ReviewManager reviewManager, ExitActivity exitActivity) {
        this.manager = reviewManager;
        this.activity = exitActivity;
    }

    @Override
    public final void onComplete(Task<ReviewInfo> task) {
        ReviewManager reviewManager = this.manager;
        ExitActivity exitActivity = this.activity;
        Intrinsics.checkNotNullParameter(reviewManager, "$manager");
        Intrinsics.checkNotNullParameter(exitActivity, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        // On failure no flow is launched and nothing is logged or retried.
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = task.getResult();
            // Nothing here waits on the flow's task.
            Task<Void> flowTask = reviewManager.launchReviewFlow(exitActivity, reviewInfo);
            // Throws if the manager returns a null task instead of a Task.
            Intrinsics.checkNotNullExpressionValue(flowTask, "manager.launchReviewFlow\u2026ExitActivity, reviewInfo)");
        }
    }
}
