package com.rensavex.dordavo.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import binding.ActivityEdgeOverlaySettingsBinding
import com.rensavex.dordavo.R

/** The edge-lighting settings screen. */
class EdgeOverlaySettingsActivity : AppCompatActivity() {
    var binding: ActivityEdgeOverlaySettingsBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edge_overlay_settings)
    }
}
