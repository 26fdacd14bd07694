/*
 * Routing screen that inflates its layout, checking that four buttons exist. Each time it resumes,
 * it forwards to MainActivity when the stored "accessibility_broadcast" flag is true, or to
 * OnboardingExample4Activity otherwise, and then finishes. Because the flag is read on every
 * resume, a change made while another screen was in front is picked up on return.
 */
package com.rensavex.dordavo.activities

import androidx.viewbinding.ViewBindings
import androidx.appcompat.app.AppCompatActivity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import com.rensavex.dordavo.App
import com.rensavex.dordavo.R
import com.thecode.onboardingviewagerexamples.activities.OnboardingExample4Activity
import helpers.WindowHelper
import settings.SettingsStore

class RequestPermissionActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowHelper.applyEdgeToEdge(this)
        // Inflate the layout, failing on the first missing button
        val rootView = layoutInflater.inflate(R.layout.activity_request_permission, null, false)
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        // The found buttons are not kept; these lookups only make inflation fail at once when one
        // is missing.
        ViewBindings.findChildViewById(rootView, R.id.btn_example1) as Button? ?: missingView(R.id.btn_example1)
        ViewBindings.findChildViewById(rootView, R.id.btn_example2) as Button? ?: missingView(R.id.btn_example2)
        ViewBindings.findChildViewById(rootView, R.id.btn_example3) as Button? ?: missingView(R.id.btn_example3)
        ViewBindings.findChildViewById(rootView, R.id.btn_example4) as Button? ?: missingView(R.id.btn_example4)
        // The cast throws ClassCastException if the layout root is not a LinearLayout.
        setContentView(rootView as LinearLayout)


    }

    fun onClick(view: View) {
        when (view.id) {
            R.id.btn_example1 -> {

            }

            R.id.btn_example2 -> {

            }

            R.id.btn_example3 -> {
            }

            R.id.btn_example4 -> {
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Both branches call finish, so this activity does not stay in the back stack.
        if (SettingsStore.getBoolean("accessibility_broadcast", App.appContext)) {
            startActivity(Intent(this,MainActivity::class.java))
            finish()
        } else {
            startActivity(Intent(applicationContext,OnboardingExample4Activity::class.java))
            finish()
        }
    }
}
