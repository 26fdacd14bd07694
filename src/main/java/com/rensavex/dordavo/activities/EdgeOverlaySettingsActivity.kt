package com.rensavex.dordavo.activities

import android.app.ActivityManager
import android.app.Dialog
import android.content.SharedPreferences
import android.preference.PreferenceManager
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.ads.CommonHelper
import app.colorpicker.ColorPresetSpinnerListener
import app.colorpicker.NotchSwitchListener
import app.colorpicker.SeekBarSettingsListener
import app.colorpicker.ShapeClickListener
import app.colorpicker.SwatchClickListener
import app.dordavo.ui.AccessibilitySettingsClickListener
import app.dordavo.ui.AlwaysOnCheckListener
import app.dordavo.ui.DismissResetListener
import app.dordavo.ui.OverlayVisibilityListener
import app.dordavo.ui.ServiceToggleListener
import binding.ActivityEdgeOverlaySettingsBinding
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.rensavex.dordavo.R
import settings.PrefsUtil
import helpers.WindowHelper
import kotlin.jvm.internal.Ref
import settings.SettingsStore

/** The edge-lighting settings screen: a live preview and the controls that the app/colorpicker handlers serve. */
class EdgeOverlaySettingsActivity : AppCompatActivity() {
    /** Editor of the always-on preferences, which the always-on switch marks as set up. */
    lateinit var prefsEditor: SharedPreferences.Editor
    private var adLoadingDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowHelper.applyEdgeToEdge(this)
        context = this
        val views: ActivityEdgeOverlaySettingsBinding = DataBindingUtil.setContentView(this, R.layout.activity_edge_overlay_settings)
        binding = views

        // Saved values, with the painter's look as the default on first run
        radiusTop = saved("top", 60)
        radiusBottom = saved("bottom", 60)
        borderSize = saved("size", 30)
        speed = saved("speed", 2)
        notchTop = saved("notchtop", 200)
        notchBottom = saved("notchbottom", 150)
        notchHeight = saved("notchheight", 100)
        notchRadiusTop = saved("notchradiustop", 100)
        notchRadiusBottom = saved("notchradiusbottom", 100)
        notchEnabled = PrefsUtil.getBoolean(this, "checknotch")
        if (PrefsUtil.getString(this, "shape") == null) PrefsUtil.putString(this, "shape", "line")
        selectedShape = PrefsUtil.getString(this, "shape")

        val swatches = listOf(views.colorSwatch1, views.colorSwatch2, views.colorSwatch3, views.colorSwatch4, views.colorSwatch5, views.colorSwatch6)
        swatches.forEachIndexed { i, swatch ->
            swatch.setBackgroundColor(DEFAULT_COLORS[i])
            swatch.setOnClickListener(SwatchClickListener())
        }
        for (i in colors.indices) colors[i] = DEFAULT_COLORS[i % DEFAULT_COLORS.size]

        views.radiusTop.progress = radiusTop
        views.radiusBottom.progress = radiusBottom
        views.borderSize.progress = borderSize
        views.animationSpeed.progress = speed * 2
        views.notchWidthTop.progress = notchTop
        views.notchWidthBottom.progress = notchBottom
        views.notchHeight.progress = notchHeight
        views.notchRadiusTop.progress = notchRadiusTop
        views.notchRadiusBottomBar.progress = notchRadiusBottom
        for (bar in listOf(views.radiusTop, views.radiusBottom, views.borderSize, views.animationSpeed)) {
            bar.setOnSeekBarChangeListener(SeekBarSettingsListener("border"))
        }
        for (bar in listOf(views.notchWidthTop, views.notchWidthBottom, views.notchHeight, views.notchRadiusTop, views.notchRadiusBottomBar)) {
            bar.setOnSeekBarChangeListener(SeekBarSettingsListener("notch"))
        }

        views.overlaySwitch.isChecked = SettingsStore.getBoolean("display_overLay", this)
        views.chargingSwitch.isChecked = SettingsStore.getBoolean("charging", this)
        if (views.chargingSwitch.isChecked) views.chargingLayout.visibility = View.VISIBLE
        overlaySwitchListener = OverlayVisibilityListener(this)
        switchListener = ServiceToggleListener(this)
        views.overlaySwitch.setOnCheckedChangeListener(overlaySwitchListener)
        views.chargingSwitch.setOnCheckedChangeListener(switchListener)

        val alwaysOnPrefs = PreferenceManager.getDefaultSharedPreferences(this)
        prefsEditor = alwaysOnPrefs.edit()
        views.alwaysOnSwitch.isChecked = alwaysOnPrefs.getBoolean("always_on", false)
        views.alwaysOnSwitch.setOnCheckedChangeListener(AlwaysOnCheckListener(this, alwaysOnPrefs))

        views.switchNotch.isChecked = notchEnabled
        views.notchContainer.visibility = if (notchEnabled) View.VISIBLE else View.GONE
        views.switchNotch.setOnCheckedChangeListener(NotchSwitchListener())

        val shapeListener = ShapeClickListener()
        for (tile in listOf(views.lineView, views.dotView, views.heartView, views.sunView, views.moonView, views.snowView, views.flowerView,
                views.moon1View, views.emojiView, views.chrismisTreeView, views.footView, views.spaceshipView, views.starView, views.art1View)) {
            tile.setOnClickListener(shapeListener)
        }
        ShapeClickListener.ShapeHelper.highlightSelectedShape(selectedShape)

        // the preview takes the saved look (DemoController), then this screen's colours
        views.dordaVoView.refreshDemo()
        views.dordaVoView.setColors(colors)

        // Selecting the saved colour count restores the swatch rows and the colours
        views.spinSelectPreset.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, arrayOf("1", "2", "3", "4", "5", "6"))
        views.spinSelectPreset.onItemSelectedListener = ColorPresetSpinnerListener()
        views.spinSelectPreset.setSelection(PrefsUtil.getPresetIndex(this))
    }

    // Reads a saved setting, saving the default the first time
    private fun saved(key: String, default: Int): Int {
        if (!getSharedPreferences("DUONGCV", MODE_PRIVATE).contains(key)) PrefsUtil.putInt(default, this, key)
        return PrefsUtil.getInt(this, key)
    }

    /** Loads an interstitial into CommonHelper.adLoader; showInterstitialAd shows it once it is there. */
    @JvmOverloads
    fun loadInterstitialAd(adUnitId: String = getString(R.string.EL_I_Activities)) {
        InterstitialAd.load(this, adUnitId, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                CommonHelper.adLoader = interstitialAd
                adLoadingDialog?.dismiss()
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                CommonHelper.adLoader = null
                adLoadingDialog?.dismiss()
            }
        })
    }

    /** Shown while an interstitial loads; the load's answer closes it. */
    fun showAdLoadingDialog() {
        adLoadingDialog = LiveWallpaperActivity.LoadingDialog(this).apply { show() }
    }

    fun showInterstitialAd(adUnitId: String) {
        val ad = CommonHelper.adLoader ?: return
        ad.setFullScreenContentCallback(InterstitialAdCallback())
        ad.show(this)
    }

    /** Asks the user to turn on the accessibility service that shows the edge light. */
    fun showAccessibilityDialog() {
        val dialog = Ref.ObjectRef<Dialog>()
        dialog.element = Dialog(this)
        dialog.element.setContentView(R.layout.dialog_accessibility)
        dialog.element.setCancelable(false)
        dialog.element.findViewById<View>(R.id.btn_open_settings).setOnClickListener(AccessibilitySettingsClickListener(dialog, this))
        dialog.element.findViewById<View>(R.id.btn_cancel).setOnClickListener(DismissResetListener(dialog))
        dialog.element.show()
    }

    @Suppress("DEPRECATION")
    fun isServiceRunning(service: Class<*>): Boolean =
        (getSystemService(ACTIVITY_SERVICE) as ActivityManager).getRunningServices(Int.MAX_VALUE).any { it.service.className == service.name }

    override fun onDestroy() {
        super.onDestroy()
        if (binding?.root?.context === this) binding = null
    }

    companion object {
        private val DEFAULT_COLORS = intArrayOf(Color.RED, Color.YELLOW, Color.GREEN, Color.parseColor("#FF03A9F4"), Color.BLUE, Color.MAGENTA)

        /** The screen that is open; the handlers read and write through it. */
        @JvmStatic
        lateinit var context: EdgeOverlaySettingsActivity

        @JvmField
        var binding: ActivityEdgeOverlaySettingsBinding? = null

        /** The overlay switch's handler, set again after a reset unchecks the switch. */
        @JvmField
        var overlaySwitchListener: CompoundButton.OnCheckedChangeListener? = null

        /** The charging switch's handler, set again after a reset unchecks the switch. */
        @JvmField
        var switchListener: CompoundButton.OnCheckedChangeListener? = null

        /** The seven colours of the edge, slot colours repeated for the chosen count. */
        @JvmField
        val colors = IntArray(7)

        /** The keys the six colours are saved under. */
        @JvmField
        val colorNames = arrayOf("color1", "color2", "color3", "color4", "color5", "color6")

        /** The colour count as the spinner shows it, "1" to "6". */
        @JvmStatic
        val colorCount: String
            get() = (PrefsUtil.getPresetIndex(context) + 1).toString()

        @JvmField var selectedColor = 0
        @JvmField var savedColor1 = 0
        @JvmField var savedColor2 = 0
        @JvmField var savedColor3 = 0
        @JvmField var savedColor4 = 0
        @JvmField var savedColor5 = 0
        @JvmField var savedColor6 = 0
        @JvmField var swatchColor1 = 0
        @JvmField var swatchColor2 = 0
        @JvmField var swatchColor3 = 0
        @JvmField var swatchColor4 = 0
        @JvmField var swatchColor5 = 0
        @JvmField var swatchColor6 = 0
        @JvmField var selectedShape: String? = "line"
        /** The line styles; the line tile picks the first. */
        @JvmField var lineStyles: Array<String>? = arrayOf("line")
        @JvmField var lineStyle: String? = null
        @JvmField var radiusTop = 0
        @JvmField var radiusBottom = 0
        @JvmField var borderSize = 0
        @JvmField var speed = 0
        @JvmField var notchEnabled = false
        @JvmField var notchTop = 0
        @JvmField var notchBottom = 0
        @JvmField var notchHeight = 0
        @JvmField var notchRadiusTop = 0
        @JvmField var notchRadiusBottom = 0
        /** The live wallpaper's background (type, colour, image link) that a pick of the settings' look carries. */
        @JvmField var background = 0
        @JvmField var backgroundColor: String? = null
        @JvmField var backgroundLink: String? = null
        /** Set while a notch-width change has moved the bottom width, so its own bar is not applied again. */
        @JvmField var notchBottomLocked = false
    }
}
