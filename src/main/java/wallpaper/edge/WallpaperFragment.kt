/*
 * Shows a list of wallpaper categories fetched from a server. When the user picks a wallpaper, it
 * writes a full set of edge-overlay settings and asks the system to switch to the app's live
 * wallpaper. onActivityCreated derives default notch offsets and colors, then starts the fetch.
 * Its one anonymous callback both fills the RecyclerView and receives item picks, and every third
 * pick goes through a loading dialog and an interstitial ad before saveWallpaperSettings runs.
 * saveWallpaperSettings writes two parallel key sets, the "finish_" keys and the plain keys, from
 * EdgeOverlaySettingsActivity's static values or from fixed defaults, depending on the
 * "wall_paper" argument. checkWallpaperUpdate copies the plain keys into the "finish_" keys and
 * posts an UpdateEvent.
 */
package wallpaper.edge

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.WallpaperManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import databinding.FragmentWallpaperBinding
import app.events.UpdateEvent
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.rensavex.dordavo.App
import com.rensavex.dordavo.R
import com.rensavex.dordavo.WallpaperService
import com.rensavex.dordavo.MyAccessibilityService
import com.rensavex.dordavo.activities.EdgeOverlaySettingsActivity
import com.rensavex.dordavo.activities.LiveWallpaperActivity
import com.rensavex.dordavo.models.Wallpapers
import model.WallpaperCategory
import model.WallpaperItem
import settings.SettingsStore
import app.colorpicker.SwatchClickListener
import results.PickerResultHandler
import network.ApiClient
import wallpaper.CategoryAdapter
import app.ads.CommonHelper
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback

class WallpaperFragment : Fragment() {
    /**
     * Set only by onCreateView. The network and pick callbacks dereference it with !!, so they
     * rely on onCreateView having run before they fire.
     */
    var binding: FragmentWallpaperBinding? = null
    /**
     * This value is fixed at "update", so the toast in checkWallpaperUpdate depends only on
     * whether the wallpaper or the service is active.
     */
    val action = "update"
    /**
     * Notch offsets used by the default branches of saveWallpaperSettings. Both stay 0 until
     * onActivityCreated sets them from the display width.
     */
    private var defaultNotchTop = 0
    private var defaultNotchBottom = 0
    /**
     * Held so the ad load callbacks can dismiss the dialog opened by showCustomDialog. It is set
     * back to null after a successful dismiss.
     */
    private var loadingDialog: AlertDialog? = null
    companion object {
        /** The wallpaper server (the "wallpaper.server" system property can point elsewhere). */
        const val SERVER = "https://wallpapers.example/Admin/icon-frames/"

        /**
         * Filled with six entries in onActivityCreated. The default branches of
         * saveWallpaperSettings read indexes 0 through 5, so an instance's onActivityCreated must
         * have run first, or the empty array throws on index 0. Being in the companion, the array
         * is shared by every instance.
         */
        @JvmField
        var defaultColors: IntArray = intArrayOf()

        /**
         * Shared by all instances. Each pick stores its bitmap here before either the ad path or
         * the direct save path runs.
         */
        @SuppressLint("StaticFieldLeak")
        var sharedBitmap: Bitmap? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Registered as a field initializer because AndroidX requires registration before the fragment
     * is created. It is launched at the end of saveWallpaperSettings, and its result is handed to
     * PickerResultHandler.
     */
    private var wallpaperPicker: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        PickerResultHandler(this)
    )
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val metrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
        val width = metrics.widthPixels
        val middle = width / 2

        // Both default notch offsets are half the display width minus 300. A 1080-pixel-wide
        // display gives 540 - 300 = 240, and a display narrower than 600 pixels gives a negative
        // value.
        defaultNotchBottom = middle - 300
        defaultNotchTop = defaultNotchBottom

        // Initialize default colors
        defaultColors = intArrayOf(
            Color.parseColor("#EB1111"),
            Color.parseColor("#1A11EB"),
            Color.parseColor("#EB11DA"),
            Color.parseColor("#11D6EB"),
            Color.parseColor("#EBDA11"),
            Color.parseColor("#EBDA11"),
            Color.parseColor("#EB1111") // Color[6] is Color[0] (first index color)
        )
        // The list is fetched only if the device is connected at this moment. Otherwise nothing is
        // loaded, onResume's toast is the only notice, and this method does not retry.
        if (App.isNetworkConnected(requireContext())) {
            binding!!.progressBar.visibility = View.VISIBLE
            // ApiClient.Provider builds the client for SERVER. enqueue is asynchronous, so the
            // callbacks below run later, on the main thread on Android, after this method has
            // returned.
            val call: Call<Wallpapers?> = ApiClient.Provider.create(SERVER).apiCall()
            // One object serves as both the Retrofit callback and the ItemClickCallback handed to
            // CategoryAdapter, so picks in the list come back into onWallpaperSelected below.
            call.enqueue(object : Callback<Wallpapers?>,
                ItemClickCallback {
                override fun onResponse(
                    call: Call<Wallpapers?>,
                    response: retrofit2.Response<Wallpapers?>
                ) {
                    val wallpapers: Wallpapers? = response.body()
                    if (wallpapers != null) {
                        // The response can arrive after the user has left the fragment. Returning
                        // here keeps requireContext and requireActivity from throwing.
                        if (activity == null || !isAdded()) {
                            // Handle the case when the activity is null or fragment is not added
                            return
                        }
                        val recyclerView: RecyclerView = binding!!.parentRecyclerview
                        // Group the fetched wallpapers by category for the adapter
                        val categories = ArrayList<WallpaperCategory>()
                        // Each response entry becomes one category row; two entries holding 3 and
                        // 5 wallpapers give two WallpaperCategory rows with 3 and 5 items. Every
                        // entry's category and wallpaper list must be non-null, or the !! throws
                        // inside the callback.
                        for (item in wallpapers.response) {
                            val category = item.category!!
                            val items = item.wallpapers!!
                            val wallpaperItems = ArrayList<WallpaperItem>()
                            for (wallpaper in items) {
                                wallpaperItems.add(
                                    WallpaperItem(wallpaper.id, wallpaper.thumbnail, wallpaper.background)
                                )
                            }
                            categories.add(WallpaperCategory(category, wallpaperItems))
                        }
                        // Passing this, the anonymous callback object, makes it the adapter's
                        // click target. The last argument is the fixed type string "wallpaper".
                        val adapter = CategoryAdapter(
                            requireContext(),
                            categories,
                            this,
                            "wallpaper"
                        )
                        recyclerView.setAdapter(adapter)
                        recyclerView.setLayoutManager(
                            LinearLayoutManager(
                                requireActivity(),
                                LinearLayoutManager.VERTICAL,
                                false
                            )
                        )
                        binding!!.progressBar.visibility = View.GONE
                    } else {
                        // An empty body still hides the spinner so it does not stay up, though the
                        // list stays empty.
                        binding!!.progressBar.visibility = View.GONE
                    }
                }

                // Retrofit calls this for network errors and for failures while building the
                // request or processing the response. Only the spinner is hidden, with no retry
                // and no message to the user.
                override fun onFailure(call: Call<Wallpapers?>, t: Throwable) {
                    // Handle error
                    if (activity == null || !isAdded()) {
                        // Handle the case when the activity is null or fragment is not added
                        return
                    }
                    Log.d("tag", "onFailure: ")
                    binding!!.progressBar.visibility = View.GONE
                }

                override fun onWallpaperSelected(bitmap: Bitmap) {
                    // This flag is set before the attach check, so it records the pick even when
                    // the fragment is gone and nothing else happens.
                    LiveWallpaperActivity.wallpaperClicked = true
                    if (activity == null || !isAdded()) {
                        // Handle the case when the activity is null or fragment is not added
                        return
                    }
                    Log.d("tagster", "on adapter item click from retrofit call enque: ")

                    // Increase the ad counter and check if it's time to show an ad
                    adCounter++
                    if (adCounter % 3 == 0 && App.isNetworkConnected(requireContext())) {
                        // Reached on picks 3, 6, 9 and so on while online: picks 1 and 2 save at
                        // once, pick 3 gives 3 % 3 == 0 and opens the dialog, pick 4 saves at
                        // once. A multiple-of-three pick made while offline falls to the else
                        // branch and saves at once.
                        sharedBitmap = bitmap
                        showCustomDialog()
                        // Passing true makes a failed load fall back to saveWallpaperSettings. A
                        // loaded ad hands the same flag to InterstitialCallback.
                        loadInterstitialAd(resources.getString(R.string.EL_I_Activities), true)
                    } else {
                        // Handle the logic for when the ad is not shown
                        sharedBitmap = bitmap
                        // Picks that do not trigger an ad apply the settings immediately, with no
                        // dialog.
                        saveWallpaperSettings()
                    }
                }
            })
        }
    }

    @SuppressLint("FragmentLiveDataObserve")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The fragment's own inflater is used and the container is ignored; the inflated root must
        // be a ConstraintLayout for the cast below.
        val view = layoutInflater.inflate(R.layout.fragment_wallpaper, null, false)
        // missingId follows the lookup in progress, so the exception below names whichever view
        // was absent. If the RecyclerView is found but the ProgressBar is not, the message names
        // progressBar.
        var missingId = R.id.parent_recyclerview
        val parentRecyclerview = ViewBindings.findChildViewById<RecyclerView>(view, missingId)
        if (parentRecyclerview != null) {
            missingId = R.id.progressBar
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, missingId)
            if (progressBar != null) {
                // The binding is built by hand from the two looked-up views. A view added to the
                // layout is not reachable through binding until it is looked up and passed here
                // too.
                binding = FragmentWallpaperBinding(view as ConstraintLayout, parentRecyclerview, progressBar)
                return binding!!.root
            }
        }
        // Reached only when a lookup returned null. The fragment fails here at inflation rather
        // than later at a binding!! dereference.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onResume() {
        super.onResume()
        // Connectivity is checked on every resume, while the list itself is fetched only in
        // onActivityCreated.
        if (!App.isNetworkConnected(requireContext())) {
            Toast.makeText(requireContext(), "No Internet Connection", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Not persisted: recreating the fragment resets it to 0, so the every-third-pick rhythm starts
     * over.
     */
    private var adCounter = 0 // Counter to keep track of item selections

    /**
     * Copies the four background settings, including shape, from the plain keys to the "finish_"
     * keys. Values are stored exactly as SettingsStore returns them, with no fallback for missing
     * keys.
     */
    fun copyBackgroundToFinish() {
        // activity is null when the fragment is detached. It is passed to SettingsStore unchanged
        // either way.
        val context: Context? = activity
        val background: Int = SettingsStore.getInt("background", context)
        val backgroundColor: String? = SettingsStore.getString("backgroundcolor", context)
        val backgroundLink: String? = SettingsStore.getString("backgroundlink", context)
        val shape: String? = SettingsStore.getString("shape", context)
        SettingsStore.putString(
            context,
            "finish_shape", shape
        )
        SettingsStore.putInt(
            "finish_background",
            background,
            context
        )
        SettingsStore.putString(
            context,
            "finish_backgroundcolor", backgroundColor
        )
        SettingsStore.putString(
            context,
            "finish_backgroundlink", backgroundLink
        )
    }


    /**
     * Copies border, notch, color, speed and notch-enabled settings from the plain keys to the
     * "finish_" keys. Together with copyBackgroundToFinish, it mirrors every plain key that
     * saveWallpaperSettings writes.
     */
    fun copyColorsToFinish() {
        val context: Context? = activity
        val color1: String? = SettingsStore.getString("color1", context)
        val color2: String? = SettingsStore.getString("color2", context)
        val color3: String? = SettingsStore.getString("color3", context)
        val color5: String? = SettingsStore.getString("color5", context)
        val color6: String? = SettingsStore.getString("color6", context)
        val color4: String? = SettingsStore.getString("color4", context)

        // Use the colors as needed
        val finalColor1: String = color1 ?: "#EB1111"
        // Only the colors get fallbacks. A missing color key is written as a fixed hex string, so
        // the "finish_" color keys always receive a non-null value here.
        val finalColor2: String = color2 ?: "#1A11EB"
        val finalColor3: String = color3 ?: "#EB11DA"
        val finalColor5: String = color5 ?: "#11D6EB"
        val finalColor6: String = color6 ?: "#EBDA11"
        val finalColor4: String = color4 ?: "#11EB37"
        // The numbers and the boolean are copied with whatever SettingsStore returns for an absent
        // key.
        val speed: Int = SettingsStore.getInt("speed", context)
        val size: Int = SettingsStore.getInt("size", context)
        val top: Int = SettingsStore.getInt("top", context)
        val bottom: Int = SettingsStore.getInt("bottom", context)
        val checknotch: Boolean = SettingsStore.getBoolean("checknotch", context)
        val notchtop: Int = SettingsStore.getInt("notchtop", context)
        val notchradiustop: Int = SettingsStore.getInt("notchradiustop", context)
        val notchradiusbottom: Int = SettingsStore.getInt("notchradiusbottom", context)
        val notchbottom: Int = SettingsStore.getInt("notchbottom", context)
        val notchheight: Int = SettingsStore.getInt("notchheight", context)
        SettingsStore.putInt(
            "finish_size",
            size,
            context
        )
        SettingsStore.putInt("finish_top", top, context)
        SettingsStore.putInt(
            "finish_bottom",
            bottom,
            context
        )

        SettingsStore.putInt(
            "finish_notchtop",
            notchtop,
            context
        )

        SettingsStore.putInt(
            "finish_notchradiustop",
            notchradiustop, context
        )
        SettingsStore.putInt(
            "finish_notchradiusbottom",
            notchradiusbottom,
            context
        )
        SettingsStore.putInt(
            "finish_notchbottom",
            notchbottom,
            context
        )
        SettingsStore.putInt(
            "finish_notchheight",
            notchheight,
            context
        )
        SettingsStore.putString(
            context,
            "finish_color1", finalColor1
        )
        SettingsStore.putString(
            context,
            "finish_color2", finalColor2
        )
        SettingsStore.putString(
            context,
            "finish_color3", finalColor3
        )
        SettingsStore.putString(
            context,
            "finish_color5", finalColor5
        )
        SettingsStore.putString(
            context,
            "finish_color6", finalColor6
        )
        SettingsStore.putString(
            context,
            "finish_color4", finalColor4
        )
        SettingsStore.putInt(
            "finish_speed",
            speed,
            context
        )
        SettingsStore.putBoolean(
            "finish_checknotch", checknotch,
            context
        )
    }


    /**
     * Mirrors the current settings into the "finish_" keys. It shows the update toast if this
     * app's live wallpaper is set or the accessibility service is running, then posts
     * UpdateEvent(true) whether or not the toast showed.
     */
    fun checkWallpaperUpdate() {
        // Every exception is swallowed. A failure before the post, such as requireActivity on a
        // detached fragment, means no UpdateEvent is sent and nothing is reported.
        try {
            val wallpaperManager = WallpaperManager.getInstance(activity)
            val wallpaperInfo = wallpaperManager.wallpaperInfo
            val isServiceRunning = isServiceRunning(MyAccessibilityService::class.java)
            copyBackgroundToFinish()
            copyColorsToFinish()
            var wallpaperActive = false
            // && binds tighter than ||, so this reads as (wallpaper info present and from this
            // package) or (service running). A running service alone marks the wallpaper active
            // even when another wallpaper is set.
            if (wallpaperInfo != null && wallpaperInfo.packageName == requireActivity().packageName || isServiceRunning) {
                wallpaperActive = true
            }
            if (wallpaperActive && action == "update") {
                Toast.makeText(requireContext(), resources.getString(R.string.Update_finish), Toast.LENGTH_LONG).show()
            }
            EventBus.getDefault().post(UpdateEvent(true))
        } catch (e: Exception) {
        }
    }
    /**
     * Writes every overlay setting twice, first to the "finish_" keys and then to the plain keys,
     * then asks the system to switch to this app's live wallpaper. Both halves test the same
     * "wall_paper" argument, so both key sets come from one source. That source is
     * EdgeOverlaySettingsActivity's static values when the argument is true. When it is false or
     * absent, or there are no arguments, it is fixed defaults plus defaultNotchTop,
     * defaultNotchBottom and defaultColors.
     */
    fun saveWallpaperSettings() {
        // Save wallpaper settings based on flag and if statements
        if (arguments?.getBoolean("wall_paper") == true) {
            SettingsStore.putInt(
                "finish_speed",
                EdgeOverlaySettingsActivity.speed, activity
            )
            SettingsStore.putInt(
                "finish_size",
                EdgeOverlaySettingsActivity.borderSize, activity
            )
            SettingsStore.putString(
                activity,
                "finish_shape", EdgeOverlaySettingsActivity.selectedShape
            )
            SettingsStore.putInt(
                "finish_top",
                EdgeOverlaySettingsActivity.radiusTop, activity
            )
            SettingsStore.putInt(
                "finish_bottom",
                EdgeOverlaySettingsActivity.radiusBottom, activity
            )
            SettingsStore.putInt(
                "finish_notchtop",
                EdgeOverlaySettingsActivity.notchTop, activity
            )
            SettingsStore.putInt(
                "finish_notchradiustop",
                EdgeOverlaySettingsActivity.notchRadiusTop, activity
            )
            SettingsStore.putInt(
                "finish_notchradiusbottom",
                EdgeOverlaySettingsActivity.notchRadiusBottom, activity
            )
            SettingsStore.putInt(
                "finish_notchbottom",
                EdgeOverlaySettingsActivity.notchBottom, activity
            )
            SettingsStore.putInt(
                "finish_notchheight",
                EdgeOverlaySettingsActivity.notchHeight, activity
            )

            // Each saveColor result is passed as the context of the next call, and the last result
            // becomes the context for putString. The calls depend on each other and must stay in
            // this order.
            val activity1 = saveColor(
                EdgeOverlaySettingsActivity.colors[0], activity,
                "finish_color1", this
            )
            val activity2 = saveColor(
                EdgeOverlaySettingsActivity.colors[1], activity1,
                "finish_color2", this
            )
            val activity3 = saveColor(
                EdgeOverlaySettingsActivity.colors[2], activity2,
                "finish_color3", this
            )
            // Array indexes map to keys as 0 to color1, 1 to color2, 2 to color3, 3 to color5, 4
            // to color6 and 5 to color4. All four blocks in this method use the same mapping.
            val activity4 = saveColor(
                EdgeOverlaySettingsActivity.colors[3], activity3,
                "finish_color5", this
            )
            // The sixth color skips saveColor: it is converted with
            // SwatchClickListener.HexColor.toHexColor and stored directly.
            SettingsStore.putString(
                saveColor(
                    EdgeOverlaySettingsActivity.colors[4], activity4,
                    "finish_color6", this
                ), "finish_color4", SwatchClickListener.HexColor.toHexColor(EdgeOverlaySettingsActivity.colors[5])
            )
            SettingsStore.putBoolean(
                "finish_checknotch",
                EdgeOverlaySettingsActivity.notchEnabled, activity
            )
            SettingsStore.putInt(
                "finish_background",
                EdgeOverlaySettingsActivity.background, activity
            )
            SettingsStore.putString(
                activity, "finish_backgroundcolor",
                EdgeOverlaySettingsActivity.backgroundColor
            )
            SettingsStore.putString(
                activity,
                "finish_backgroundlink", EdgeOverlaySettingsActivity.backgroundLink
            )
        } else {
            // non-wall_paper case for "finish"
            SettingsStore.putInt(
                "finish_speed",
                7,
                activity
            )
            SettingsStore.putInt(
                "finish_size",
                20, activity
            )
            SettingsStore.putString(
                activity,
                "finish_shape", "line"
            )
            SettingsStore.putInt(
                "finish_top",
                50, activity
            )
            SettingsStore.putInt(
                "finish_bottom",
                50,
                activity
            )
            SettingsStore.putInt(
                "finish_notchtop",
                defaultNotchTop,
                activity
            )
            SettingsStore.putInt(
                "finish_notchradiustop",
                50,
                activity
            )
            SettingsStore.putInt(
                "finish_notchradiusbottom",
                50, activity
            )
            SettingsStore.putInt(
                "finish_notchbottom",
                defaultNotchBottom, activity
            )
            SettingsStore.putInt(
                "finish_notchheight",
                60, activity
            )
            // The default branch reads defaultColors by the same index-to-key mapping, so the
            // array needs at least six entries here.
            val activity1 = saveColor(
                defaultColors[0], activity, "finish_color1",
                this
            )
            val activity2 = saveColor(
                defaultColors[1], activity1,
                "finish_color2", this
            )
            val activity3 = saveColor(
                defaultColors[2], activity2, "finish_color3",
                this
            )
            val activity4 = saveColor(
                defaultColors[3], activity3,
                "finish_color5", this
            )
            SettingsStore.putString(
                saveColor(
                    defaultColors[4], activity4, "finish_color6",
                    this
                ), "finish_color4", SwatchClickListener.HexColor.toHexColor(defaultColors[5])
            )
            SettingsStore.putBoolean(
                "finish_checknotch",
                false, activity
            )
            // These default background values match the ones in the plain-key default branch
            // below, so both key sets start out identical.
            SettingsStore.putInt(
                "finish_background",
                1, activity
            )
            SettingsStore.putString(
                activity,
                "finish_backgroundcolor", "#000000"
            )
            SettingsStore.putString(
                activity,
                "finish_backgroundlink", "link"
            )
        }
        // Same condition as above, now for the plain keys that copyColorsToFinish and
        // copyBackgroundToFinish later read.
        if (arguments?.getBoolean("wall_paper") == true) {
            SettingsStore.putInt(
                "size",
                EdgeOverlaySettingsActivity.borderSize, activity
            )
            SettingsStore.putInt("top", EdgeOverlaySettingsActivity.radiusTop, activity)
            SettingsStore.putInt(
                "bottom",
                EdgeOverlaySettingsActivity.radiusBottom, activity
            )
            SettingsStore.putInt(
                "notchtop",
                EdgeOverlaySettingsActivity.notchTop, activity
            )
            SettingsStore.putInt(
                "notchradiustop",
                EdgeOverlaySettingsActivity.notchRadiusTop, activity
            )
            SettingsStore.putInt(
                "notchradiusbottom",
                EdgeOverlaySettingsActivity.notchRadiusBottom, activity
            )
            SettingsStore.putInt(
                "notchbottom",
                EdgeOverlaySettingsActivity.notchBottom, activity
            )
            SettingsStore.putInt(
                "notchheight",
                EdgeOverlaySettingsActivity.notchHeight, activity
            )

            val activity1 = saveColor(
                EdgeOverlaySettingsActivity.colors[0], activity,
                "color1", this
            )
            val activity2 = saveColor(
                EdgeOverlaySettingsActivity.colors[1], activity1, "color2",
                this
            )
            val activity3 = saveColor(
                EdgeOverlaySettingsActivity.colors[2], activity2, "color3",
                this
            )
            val activity4 = saveColor(
                EdgeOverlaySettingsActivity.colors[3], activity3, "color5",
                this
            )
            SettingsStore.putString(
                saveColor(
                    EdgeOverlaySettingsActivity.colors[4], activity4, "color6",
                    this
                ), "color4", SwatchClickListener.HexColor.toHexColor(EdgeOverlaySettingsActivity.colors[5])
            )
            SettingsStore.putInt(
                "speed",
                EdgeOverlaySettingsActivity.speed, activity
            )
            SettingsStore.putBoolean(
                "checknotch",
                EdgeOverlaySettingsActivity.notchEnabled, activity
            )
            SettingsStore.putString(
                activity, "shape",
                EdgeOverlaySettingsActivity.selectedShape
            )
            SettingsStore.putInt(
                "background",
                EdgeOverlaySettingsActivity.background, activity
            )
            SettingsStore.putString(
                activity, "backgroundcolor",
                EdgeOverlaySettingsActivity.backgroundColor
            )
            SettingsStore.putString(
                activity, "backgroundlink",
                EdgeOverlaySettingsActivity.backgroundLink
            )
        } else {
            // non-wall_paper case for "current"
            SettingsStore.putInt(
                "size",
                20, activity
            )
            SettingsStore.putInt("top", 50, activity)
            SettingsStore.putInt(
                "bottom",
                50, activity
            )
            SettingsStore.putInt(
                "notchtop",
                defaultNotchTop, activity
            )
            SettingsStore.putInt(
                "notchradiustop",
                50,
                activity
            )
            SettingsStore.putInt(
                "notchradiusbottom",
                50,
                activity
            )
            SettingsStore.putInt(
                "notchbottom",
                defaultNotchBottom, activity
            )
            SettingsStore.putInt(
                "notchheight",
                60, activity
            )
            val activity1 = saveColor(
                defaultColors[0], activity, "color1",
                this
            )
            val activity2 = saveColor(
                defaultColors[1], activity1, "color2",
                this
            )
            val activity3 = saveColor(
                defaultColors[2], activity2, "color3",
                this
            )
            val activity4 = saveColor(
                defaultColors[3], activity3, "color5",
                this
            )
            SettingsStore.putString(
                saveColor(
                    defaultColors[4], activity4, "color6",
                    this
                ), "color4", SwatchClickListener.HexColor.toHexColor(defaultColors[5])
            )
            // These defaults (speed 7, size 20, radii 50, notch height 60, shape "line") repeat
            // the "finish_" default branch exactly. Change both together to keep the two key sets
            // equal.
            SettingsStore.putInt(
                "speed",
                7, activity
            )
            SettingsStore.putBoolean(
                "checknotch",
                false, activity
            )
            SettingsStore.putString(
                activity, "shape",
                "line"
            )
            SettingsStore.putInt(
                "background",
                1, activity
            )
            SettingsStore.putString(
                activity, "backgroundcolor",
                "#000000"
            )
            SettingsStore.putString(
                activity, "backgroundlink",
                "link"
            )
        }
        Log.d(
            "checkwallpaperchangehere",
            "wallapepr cahanged and deled1 activity is  " + activity + " isadded is " + isAdded() + " and pause is " + LiveWallpaperActivity.isInBackground
        )
        // The chooser is launched only when the fragment is attached and LiveWallpaperActivity is
        // not marked as in the background. Otherwise the settings are still saved, but nothing is
        // shown.
        if (activity != null && isAdded() && !LiveWallpaperActivity.isInBackground) {
            Log.d("checkwallpaperchangehere", "wallapepr cahanged and deled2")
            // On API 27 (O_MR1) only, the current wallpaper is cleared before the chooser opens.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
                Log.d("checkhere", "code is insinde the build 2")
                WallpaperManager.getInstance(requireContext()).clear()
            }
            // ACTION_CHANGE_LIVE_WALLPAPER with EXTRA_LIVE_WALLPAPER_COMPONENT opens the system
            // preview for this app's WallpaperService. App.appContext must be set, or the !!
            // throws.
            val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
            intent.putExtra(
                WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, ComponentName(
                    App.appContext!!,
                    WallpaperService::class.java
                )
            )


            // If no activity can handle the intent, the error is only logged, and the settings
            // written above stay in place.
            try {
                wallpaperPicker.launch(intent, null)
            } catch (e: ActivityNotFoundException) {
                Log.d("checkwallpaperchangehere", "wallapepr cahanged and deled")
            }
        }
    }

    @SuppressLint("WrongConstant")
    fun isServiceRunning(serviceClass: Class<*>): Boolean {
        val manager = requireActivity().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
            if (serviceClass.name == service.service.className) {
                return true
            }
        }
        return false
    }

    /**
     * Loads one interstitial and shows it as soon as it loads. Either way the loading dialog is
     * dismissed. showOnLoad is used directly only on failure, where true makes the pick fall back
     * to saveWallpaperSettings; on success it is passed on to InterstitialCallback.
     */
    fun loadInterstitialAd(adUnitId: String?, showOnLoad: Boolean) {
        val adRequest: AdRequest = AdRequest.Builder().build()
        InterstitialAd.load(App.appContext!!, adUnitId!!, adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                Log.i("ad_testing", loadAdError.message)
                loadingDialog?.let {
                    try {
                        it.dismiss()
                        loadingDialog = null
                    } catch (ignored: Exception) {
                    }
                }
                // Clearing adLoader means CommonHelper holds no ad after a failed load.
                CommonHelper.adLoader = null
                // no ad to show: the pick is applied at once
                if (showOnLoad) saveWallpaperSettings()
            }

            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                CommonHelper.adLoader = interstitialAd
                loadingDialog?.let {
                    try {
                        it.dismiss()
                        loadingDialog = null
                    } catch (ignored: Exception) {
                    }
                }
                // show needs a live activity, and requireActivity throws if the fragment was
                // detached while the ad loaded.
                CommonHelper.adLoader!!.show(requireActivity())
                // InterstitialCallback receives the flag and this fragment, and what runs after
                // the ad closes is decided there.
                CommonHelper.adLoader!!.setFullScreenContentCallback(InterstitialCallback(showOnLoad,this@WallpaperFragment))
            }
        })
    }

    // Shows a non-cancelable loading dialog while the ad loads
    fun showCustomDialog() {
        // When the fragment is detached, no dialog is created, but the caller still starts the ad
        // load.
        if (isAdded()) {
            val builder = AlertDialog.Builder(requireContext())
            // The parent passed to inflate only supplies layout parameters, since attachToRoot is
            // false. The view becomes the dialog's content through setView.
            val customDialogLayout =
                LayoutInflater.from(requireContext()).inflate(R.layout.customview, requireView().findViewById<ViewGroup>(android.R.id.content), false)
            builder.setView(customDialogLayout)
            val dialog = builder.create()
            loadingDialog = dialog
            // The dialog is non-cancelable, so only the dismiss calls in the ad callbacks close
            // it.
            dialog.setCancelable(false)
            dialog.show()
        }
    }
}
