package com.rensavex.dordavo.activities

import app.ads.CommonHelper
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import base.CompatActivity
import callbacks.CompletionCallback
import com.rensavex.dordavo.R
import config.ActivityConfig
import databinding.ActivityExitBinding
import review.InAppReviewManager
import review.ReviewFailure
import review.ReviewFlowRequest
import review.ReviewServiceClient
import service.ExecuteRequestRunnable
import service.ServiceConnector
import service.ServiceLogger
import tasks.TaskHandle
import tasks.TaskResults
import tasks.TaskSource
import app.dordavo.ui.ExitMainClickListener
import app.dordavo.ui.ExitMainRestartClickListener
import app.dordavo.ui.FinishClickListener
import app.dordavo.ui.ReviewFlowListener
import views.ViewFinder

class ExitActivity : CompatActivity() {

    var binding: ActivityExitBinding? = null

    var reviewPending = false

    /**
     * Back clears the shared adLoader and starts MainActivity instead of calling super, so it
     * never just pops this screen.
     */
    override fun onBackPressed() {
        CommonHelper.adLoader = null
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        ActivityConfig.configure(this)

        val view = layoutInflater.inflate(R.layout.activity_exit, null, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.a1
        // Each lookup first sets missingId, so when one returns null the exception below names
        // that exact view.
        val a1Layout = ViewFinder.findChildViewById(view, R.id.a1) as RelativeLayout?
        if (a1Layout != null) {
            missingId = R.id.back
            val backView = ViewFinder.findChildViewById(view, R.id.back) as ImageView?
            if (backView != null) {
                missingId = R.id.buttons
                val buttonsLayout = ViewFinder.findChildViewById(view, R.id.buttons) as LinearLayout?
                if (buttonsLayout != null) {
                    missingId = R.id.no
                    val noButton = ViewFinder.findChildViewById(view, R.id.no) as ImageButton?
                    if (noButton != null) {
                        missingId = R.id.textLabel
                        val textLabel = ViewFinder.findChildViewById(view, R.id.textLabel) as TextView?
                        if (textLabel != null) {
                            missingId = R.id.toolbar
                            val toolbar = ViewFinder.findChildViewById(view, R.id.toolbar) as Toolbar?
                            if (toolbar != null) {
                                missingId = R.id.tv
                                val tv = ViewFinder.findChildViewById(view, R.id.tv) as TextView?
                                if (tv != null) {
                                    missingId = R.id.view
                                    val divider: View? = ViewFinder.findChildViewById(view, R.id.view)
                                    if (divider != null) {
                                        missingId = R.id.yes
                                        val yesButton = ViewFinder.findChildViewById(view, R.id.yes) as ImageButton?
                                        if (yesButton != null) {
                                            // The cast expects the layout's root to be a
                                            // RelativeLayout; any other root throws
                                            // ClassCastException rather than the message below.
                                            val root = view as RelativeLayout
                                            binding = ActivityExitBinding(
                                                root, a1Layout, backView, buttonsLayout, noButton,
                                                textLabel, toolbar, tv, divider, yesButton
                                            )
                                            setContentView(root)

                                            // Set only once the layout is fully bound, so onResume
                                            // asks for a review only for a built screen.
                                            reviewPending = true

                                            binding!!.no.setOnClickListener(FinishClickListener(this))
                                            binding!!.back.setOnClickListener(ExitMainClickListener(this))
                                            binding!!.a1.setOnClickListener(ExitMainRestartClickListener(this))
                                            return
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName gives the full
        // package:type/name form of missingId.
        val message = "Missing required view with ID: ".plus(view.resources.getResourceName(missingId))
        throw NullPointerException(message)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the binding so its views are not held after destroy.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Cleared before the request so later resumes of this instance skip it; a newly created
        // instance sets it again.
        if (!reviewPending) return
        reviewPending = false
        val context: Context = applicationContext ?: this
        // Requests the in-app review flow once per launch of this screen
        val reviewManager = InAppReviewManager(ReviewServiceClient(context))
        val client = reviewManager.client
        val logger = ReviewServiceClient.logger
        logger.info("requestInAppReview (%s)", client.packageName)
        val task: TaskHandle<Any>
        // Without a service connection the task fails at once with ReviewFailure(-1); the error is
        // logged only when the PlayCore tag allows ERROR.
        if (client.connection == null) {
            if (Log.isLoggable("PlayCore", Log.ERROR)) {
                Log.e(
                    "PlayCore",
                    ServiceLogger.format(
                        logger.tag,
                        "Play Store app is either not installed or not the official version",
                        *arrayOfNulls<Any>(0)
                    )
                )
            }
            task = TaskResults.failed(ReviewFailure(-1))
        } else {
            val taskSource = TaskSource<Any>()
            val connector: ServiceConnector = client.connection
            val request = ReviewFlowRequest(client, taskSource, taskSource)
            // The task is recorded as pending and its completion callback added under the
            // connector lock before the request is posted, so neither can miss completion.
            synchronized(connector.lock) {
                connector.pendingTasks.add(taskSource)
                taskSource.task.addCompletionListener(CompletionCallback(connector, taskSource, 3))
            }
            synchronized(connector.lock) {
                // The count is incremented on every request; the message appears only when it was
                // already above zero.
                if (connector.connectionCount.getAndIncrement() > ZERO_VALUE) {
                    val connectorLogger: ServiceLogger = connector.logger
                    if (Log.isLoggable("PlayCore", Log.DEBUG)) {
                        Log.d(
                            "PlayCore",
                            ServiceLogger.format(
                                connectorLogger.tag,
                                "Already connected to the service.",
                                *arrayOfNulls<Any>(0)
                            )
                        )
                    }
                }
            }
            // The request runs later on the connector's handler, so the returned task may still be
            // pending.
            connector.handler().post(ExecuteRequestRunnable(connector, taskSource, request))
            task = taskSource.task
        }
        // Added in both branches, so the listener also receives the immediate failure.
        task.addCompletionListener(ReviewFlowListener(reviewManager, this))
    }

    companion object {
        const val ZERO_VALUE = 0
    }
}
