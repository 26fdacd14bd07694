/*
 * Continues the review flow once the request for review info completes. When the request succeeds,
 * it either produces an already-completed task (if the review info is a no-op) or starts
 * PlayCoreDialogWrapperActivity with the review's pending intent. In the second case it also
 * passes the current system UI visibility and a result receiver built from the manager's handler
 * and a new task source. A failed request does nothing and raises no exception.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.rensavex.dordavo.activities.ExitActivity;
import kotlin.jvm.internal.Intrinsics;
import playreview.ReviewInfo;
import playreview.ReviewManager;
import playreview.ReviewResultReceiver;
import tasks.ReviewTask;
import tasks.ReviewTaskSource;
import tasks.Task;
import tasks.TaskCompleteListener;
import tasks.Tasks;

public final class ReviewFlowCompleteListener implements TaskCompleteListener {
    /**
     * Supplies the handler that the result receiver uses.
     */
    public final ReviewManager manager;
    /**
     * Serves both as the Context that launches the wrapper activity and as the source of the
     * window's UI visibility.
     */
    public final ExitActivity activity;

    @Override
    public final void onComplete(Task task) {
        ReviewManager manager = this.manager;
        Activity activity = this.activity;
        int i = ExitActivity.defaultValue;
        Intrinsics.checkNotNullParameter(manager, "$manager");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(task, "task");
        // An unsuccessful task skips the whole flow, so no dialog is shown.
        if (task.isSuccessful()) {
            ReviewInfo reviewInfo = (ReviewInfo) task.getResult();
            ReviewTask reviewTask;
            // For a no-op review info, no activity is started and the task is completed with a
            // null result.
            if (reviewInfo.isNoOp()) {
                reviewTask = Tasks.forResult(null);
            } else {
                Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", reviewInfo.getPendingIntent());
                intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                ReviewTaskSource reviewTaskSource = new ReviewTaskSource();
                // The receiver gets the same task source whose task becomes reviewTask below.
                intent.putExtra("result_receiver", new ReviewResultReceiver(manager.handler, reviewTaskSource));
                activity.startActivity(intent);
                reviewTask = reviewTaskSource.task;
            }
            // Throws only if the chosen task is null; the task is not used any further after this
            // check.
            Intrinsics.checkNotNullExpressionValue(reviewTask, "manager.launchReviewFlow…ExitActivity, reviewInfo)");
        }
    }

    public ReviewFlowCompleteListener(ReviewManager manager, ExitActivity activity) {
        this.manager = manager;
        this.activity = activity;
    }
}
