package app.dordavo.ui;

import android.content.Intent;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.rensavex.dordavo.activities.ExitActivity;

import kotlin.jvm.internal.Intrinsics;
import review.ReviewClient;
import review.ReviewData;
import review.ReviewResultReceiver;
import tasks.AsyncResult;
import tasks.AsyncResults;
import tasks.ResultSource;
import tasks.TaskListener;

/**
 * Handles the result of the review-info request and opens the in-app review dialog through the
 * Play Core wrapper activity.
 */
public final class ReviewFlowListener implements TaskListener {

    public final ReviewClient manager;

    public final ExitActivity activity;

    public ReviewFlowListener(ReviewClient reviewClient, ExitActivity exitActivity) {
        this.manager = reviewClient;
        this.activity = exitActivity;
    }

    @Override
    public final void onComplete(AsyncResult task) {
        AsyncResult flowTask;
        ReviewClient reviewManager = this.manager;
        ExitActivity exitActivity = this.activity;
        int i = ExitActivity.ZERO_VALUE;
        Intrinsics.checkNotNullParameter(reviewManager, "$manager");
        Intrinsics.checkNotNullParameter(exitActivity, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        // A failed request is ignored: no dialog appears and no error is shown.
        if (task.isSuccessful()) {
            ReviewData reviewInfo = (ReviewData) task.getResult();
            // No-op review info yields an already completed task, and no dialog opens.
            if (reviewInfo.isNoOp()) {
                flowTask = AsyncResults.forResult(null);
            } else {
                Intent intent = new Intent(exitActivity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", reviewInfo.getConfirmationIntent());
                // Passes the current system UI flags so the wrapper activity matches this screen.
                intent.putExtra("window_flags", exitActivity.getWindow().getDecorView().getWindowSystemUiVisibility());
                ResultSource completionSource = new ResultSource<>();
                intent.putExtra("result_receiver", new ReviewResultReceiver(reviewManager.packageName, completionSource));
                exitActivity.startActivity(intent);
                // This task completes when ReviewResultReceiver reports back. Nothing here waits
                // on it.
                flowTask = completionSource.task;
            }
            Intrinsics.checkNotNullExpressionValue(flowTask, "manager.launchReviewFlow\u2026ExitActivity, reviewInfo)");
        }
    }
}
