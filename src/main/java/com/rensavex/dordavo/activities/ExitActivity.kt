/*
 * Builds an exit screen by inflating its layout and binding each required child view by hand,
 * throwing with the name of the first view that is not found. Once every view is bound, it
 * attaches click handlers to the no button, the back image and the a1 layout, and sets a flag that
 * marks a review as pending. The next onResume clears that flag and requests the in-app review
 * flow. Back press clears the shared ad loader field, opens MainActivity and closes this screen,
 * and onDestroy drops the binding.
 */
package com.rensavex.dordavo.activities

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBindings
import app.ads.CommonHelper
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.google.android.play.core.review.ReviewManagerFactory
import com.rensavex.dordavo.R
import helpers.WindowHelper
import databinding.ActivityExitBinding
import app.dordavo.ui.ExitMainClickListener
import app.dordavo.ui.ExitMainRestartClickListener
import app.dordavo.ui.FinishClickListener
import app.dordavo.ui.ReviewFlowListener

class ExitActivity : AppCompatActivity() {

    /**
     * Holds a value only between a successful onCreate and onDestroy, so the non-null assertions
     * below rely on running inside the branch where every view was found.
     */
    var binding: ActivityExitBinding? = null

    /**
     * Set in onCreate and cleared by the first onResume, so later resumes of the same instance do
     * not request another review.
     */
    var reviewPending = false

    /**
     * Does not call super, so the default back handling is replaced by these three steps.
     */
    override fun onBackPressed() {
        CommonHelper.adLoader = null
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        WindowHelper.applyEdgeToEdge(this)

        val view = layoutInflater.inflate(R.layout.activity_exit, null, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = R.id.a1
        // Each lookup runs only if the previous one succeeded, and missingId is set just before
        // each lookup. For example, if a1 and back exist but buttons does not, missingId still
        // holds R.id.buttons when control reaches the throw.
        val a1Layout = ViewBindings.findChildViewById(view, R.id.a1) as RelativeLayout?
        if (a1Layout != null) {
            missingId = R.id.back
            val backView = ViewBindings.findChildViewById(view, R.id.back) as ImageView?
            if (backView != null) {
                missingId = R.id.buttons
                val buttonsLayout = ViewBindings.findChildViewById(view, R.id.buttons) as LinearLayout?
                if (buttonsLayout != null) {
                    missingId = R.id.no
                    val noButton = ViewBindings.findChildViewById(view, R.id.no) as ImageButton?
                    if (noButton != null) {
                        missingId = R.id.textLabel
                        val textLabel = ViewBindings.findChildViewById(view, R.id.textLabel) as TextView?
                        if (textLabel != null) {
                            missingId = R.id.toolbar
                            val toolbar = ViewBindings.findChildViewById(view, R.id.toolbar) as Toolbar?
                            if (toolbar != null) {
                                missingId = R.id.tv
                                val tv = ViewBindings.findChildViewById(view, R.id.tv) as TextView?
                                if (tv != null) {
                                    missingId = R.id.view
                                    // Only its presence is checked, so it stays a plain View.
                                    val divider: View? = ViewBindings.findChildViewById(view, R.id.view)
                                    if (divider != null) {
                                        missingId = R.id.yes
                                        val yesButton = ViewBindings.findChildViewById(view, R.id.yes) as ImageButton?
                                        if (yesButton != null) {
                                            // Assumes the inflated root is a RelativeLayout; any
                                            // other root type fails this cast with
                                            // ClassCastException.
                                            val root = view as RelativeLayout
                                            binding = ActivityExitBinding(
                                                root, a1Layout, backView, buttonsLayout, noButton,
                                                textLabel, toolbar, tv, divider, yesButton
                                            )
                                            setContentView(root)

                                            reviewPending = true

                                            binding!!.no.setOnClickListener(FinishClickListener(this))
                                            binding!!.back.setOnClickListener(ExitMainClickListener(this))
                                            binding!!.a1.setOnClickListener(ExitMainRestartClickListener(this))
                                            // Skips the throw below, which is reached only when
                                            // some lookup returned null.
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
        // getResourceName turns the numeric id into its full resource name for the message.
        val message = "Missing required view with ID: ".plus(view.resources.getResourceName(missingId))
        throw NullPointerException(message)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the view references once the activity is gone.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        if (!reviewPending) return
        reviewPending = false
        // Falls back to the activity itself if the application context is null.
        val context: Context = applicationContext ?: this
        // Requests the in-app review flow once per launch of this screen
        val reviewManager = ReviewManagerFactory.create(context)
        // The listener is given both the manager and this activity, which the Play review API
        // needs to launch the flow once the request completes.
        reviewManager.requestReviewFlow().addOnCompleteListener(ReviewFlowListener(reviewManager, this))
    }
}
