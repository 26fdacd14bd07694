/*
 * Hosts the wallpaper list and finishes the apply step after the system live-wallpaper picker
 * returns. onStart computes default notch offsets and the colors array, then fetches wallpapers
 * through WallpaperCallback, which builds the list and launches the picker. When the picker
 * returns RESULT_OK for request code 200, onActivityResult shows a loaded interstitial and copies
 * the plain overlay preference keys into their finish_ counterparts. It then broadcasts within
 * this package and logs an analytics event. WallpaperCallback reads the notch fields and the
 * companion colors array while writing defaults, so onStart must run before any selection.
 */
package app.imageloader

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.WallpaperManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import binding.ProgressListBaseBinding
import com.rensavex.dordavo.App
import com.rensavex.dordavo.R
import com.rensavex.dordavo.WallpaperWindowEdgeService
import ads.AdManager
import api.ApiClient
import org.greenrobot.eventbus.EventBus
import app.edge.async.GifDrawableEncoder
import app.analytics.AnalyticsLogger
import app.prefs.PrefsUtil

class WallpaperFragment : Fragment() {
    /**
     * Assigned in onCreateView; each later use dereferences it with !!.
     */
    var binding: ProgressListBaseBinding? = null

    /**
     * A val that is never reassigned, so the action check in applyWallpaper always passes.
     */
    val action: String = "update"
    /**
     * Both are set in onStart from the screen width and read by WallpaperCallback when it writes
     * the default notch offsets.
     */
    var notchTop = 0
    var notchBottom = 0
    /**
     * Copies the shape and the three background keys into their finish_ versions exactly as read,
     * with no defaults applied.
     */
    fun copyBackgroundToFinish() {
        val background = PrefsUtil.getInt(activity, "background")
        val backgroundColor = PrefsUtil.getString(activity, "backgroundcolor")
        val backgroundLink = PrefsUtil.getString(activity, "backgroundlink")
        PrefsUtil.putString(activity, "finish_shape", PrefsUtil.getString(activity, "shape"))
        PrefsUtil.putInt(background, activity, "finish_background")
        PrefsUtil.putString(activity, "finish_backgroundcolor", backgroundColor)
        PrefsUtil.putString(activity, "finish_backgroundlink", backgroundLink)
    }

    /**
     * Copies colors, speed, size, margins and notch settings from the plain keys to the finish_
     * keys. Only the six colors get a fallback when the stored string is null; numbers and the
     * notch flag are copied as PrefsUtil returns them. Example: if "color3" was never written,
     * finish_color3 becomes "#EB11DA".
     */
    fun copyColorsToFinish() {
        val savedColor1 = PrefsUtil.getString(activity, "color1")
        val savedColor2 = PrefsUtil.getString(activity, "color2")
        val savedColor3 = PrefsUtil.getString(activity, "color3")
        val savedColor5 = PrefsUtil.getString(activity, "color5")
        val savedColor6 = PrefsUtil.getString(activity, "color6")
        val savedColor4 = PrefsUtil.getString(activity, "color4")
        val color1: String = savedColor1?:"#EB1111"
        val color2: String = savedColor2?:"#1A11EB"
        val color3: String = savedColor3?:"#EB11DA"
        val color5: String = savedColor5?:"#11D6EB"
        val color6: String = savedColor6?:"#EBDA11"
        val color4: String = savedColor4?:"#11EB37"
        val speed = PrefsUtil.getInt(activity, "speed")
        val size = PrefsUtil.getInt(activity, "size")
        val top = PrefsUtil.getInt(activity, "top")
        val bottom = PrefsUtil.getInt(activity, "bottom")
        val checkNotch = PrefsUtil.getBoolean(activity, "checknotch")
        val storedNotchTop = PrefsUtil.getInt(activity, "notchtop")
        val notchRadiusTop = PrefsUtil.getInt(activity, "notchradiustop")
        val notchRadiusBottom = PrefsUtil.getInt(activity, "notchradiusbottom")
        val storedNotchBottom = PrefsUtil.getInt(activity, "notchbottom")
        val notchHeight = PrefsUtil.getInt(activity, "notchheight")
        PrefsUtil.putInt(size, activity, "finish_size")
        PrefsUtil.putInt(top, activity, "finish_top")
        PrefsUtil.putInt(bottom, activity, "finish_bottom")
        PrefsUtil.putInt(storedNotchTop, activity, "finish_notchtop")
        PrefsUtil.putInt(notchRadiusTop, activity, "finish_notchradiustop")
        PrefsUtil.putInt(notchRadiusBottom, activity, "finish_notchradiusbottom")
        PrefsUtil.putInt(storedNotchBottom, activity, "finish_notchbottom")
        PrefsUtil.putInt(notchHeight, activity, "finish_notchheight")
        PrefsUtil.putString(activity, "finish_color1", color1)
        PrefsUtil.putString(activity, "finish_color2", color2)
        PrefsUtil.putString(activity, "finish_color3", color3)
        PrefsUtil.putString(activity, "finish_color5", color5)
        PrefsUtil.putString(activity, "finish_color6", color6)
        PrefsUtil.putString(activity, "finish_color4", color4)
        PrefsUtil.putInt(speed, activity, "finish_speed")
        PrefsUtil.putBoolean(activity, "finish_checknotch", checkNotch)
    }

    /**
     * The current wallpaper info and the edge-service state are read first, then both copy helpers
     * run. A toast is shown only if this package's live wallpaper is active or
     * WallpaperWindowEdgeService is running. Last, a sticky GifDrawableEncoder event is posted.
     * Any exception skips the remaining steps.
     */
    fun applyWallpaper() {
        try {
            val wallpaperInfo = WallpaperManager.getInstance(activity).wallpaperInfo
            val edgeServiceRunning = isServiceRunning(WallpaperWindowEdgeService::class.java)
            copyBackgroundToFinish()
            copyColorsToFinish()
            // && binds tighter than ||, so this reads as (info present and package matches) or
            // service running, with the outer parentheses grouping that before the action test.
            if ((wallpaperInfo != null && wallpaperInfo.packageName == requireActivity().packageName || edgeServiceRunning)
                && action == "update"
            ) {
                Toast.makeText(
                    requireContext(),
                    requireContext().resources.getString(R.string.Update_finish),
                    Toast.LENGTH_LONG
                )
                    .show()
            }
            // postSticky keeps the event in EventBus, so subscribers that register later still
            // receive the most recent one.
            EventBus.getDefault().postSticky(GifDrawableEncoder())
        } catch (e: Exception) {
        }
    }

    @SuppressLint("WrongConstant")
    fun isServiceRunning(cls: Class<*>): Boolean {
        val activityManager = requireActivity().getSystemService("activity") as ActivityManager
        for (runningServiceInfo in activityManager.getRunningServices(Int.MAX_VALUE)) {
            if (cls.name == runningServiceInfo.service.className) {
                return true
            }
        }
        return false
    }

    /**
     * Runs on each start, so the notch defaults, colors and network request are redone each time
     * the fragment becomes visible, with a new callback enqueued each time.
     */
    override fun onStart() {
        super.onStart()
        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        // Half the screen width minus 300 px; e.g. 1440 px wide gives 420.
        notchBottom = (displayMetrics.widthPixels / 2) - 300
        notchTop = notchBottom
        // Holds seven entries, of which WallpaperCallback reads indices 0 to 5 when writing
        // default colors.
        colors = intArrayOf(
            Color.parseColor("#EB1111"),
            Color.parseColor("#1A11EB"),
            Color.parseColor("#EB11DA"),
            Color.parseColor("#11D6EB"),
            Color.parseColor("#EBDA11"),
            Color.parseColor("#EBDA11"),
            Color.parseColor("#EB1111")
        )
        val appContext = App.Companion.appContext
        // Without a network connection nothing is requested and the progress bar is not made
        // visible.
        if (App.Companion.isNetworkAvailable(requireContext())) {
            binding!!.progressBar.visibility = View.VISIBLE
            val service = ApiClient.Companion.service("https://api.example/Admin/icon-frames/")
            val call = service.wallpapers
            // The callback keeps this fragment and re-checks isAdded, since the response can
            // arrive after the fragment has stopped.
            call.enqueue(WallpaperCallback(this))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only the picker launched with request code 200 and confirmed with RESULT_OK continues; a
        // cancel leaves the preferences as WallpaperCallback wrote them.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            try {
                // The ad is shown first, and applyWallpaper runs right after while the ad is on
                // screen.
                if (AdManager.interstitialAd != null) {
                    val hostActivity = requireActivity()
                    val interstitialAd = AdManager.interstitialAd
                    interstitialAd!!.show(hostActivity)
                }
                applyWallpaper()
                val broadcastIntent = Intent("actionsetlivewallpaper")
                broadcastIntent.putExtra("actionStoplivewallpaper", "run")
                // setPackage limits delivery of "actionsetlivewallpaper" to receivers inside this
                // app.
                broadcastIntent.setPackage(requireActivity().packageName)
                requireActivity().sendBroadcast(broadcastIntent)
                val bundle = Bundle()
                bundle.putString("wallpaper_applied", "1")
                AnalyticsLogger.getInstance().logEvent(bundle, "wallpaper_applied_event")
            } catch (e: Exception) {
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view. The cast
        // assumes fragment_wallpaper's generated binding is ProgressListBaseBinding.
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.fragment_wallpaper,
            viewGroup,
            false
        ) as ProgressListBaseBinding
        return binding!!.root
    }

    /**
     * Static, so selectedBitmap and colors persist across fragment instances; colors stays empty
     * until the first onStart.
     */
    companion object {
        var selectedBitmap: Bitmap? = null
        var colors = intArrayOf()
    }
}
