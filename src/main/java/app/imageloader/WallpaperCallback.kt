/*
 * Turns a Retrofit wallpaper-list response into category rows for the fragment's RecyclerView.
 * Once a wallpaper bitmap is chosen, it writes the edge-overlay settings to preferences and opens
 * the system live-wallpaper picker. WallpaperFragment.onStart enqueues this callback, and
 * onResponse or onFailure hides the progress bar. onResponse registers this same object as the
 * CategoryAdapter listener, so onBitmapReady runs when an item is selected. The "wall_paper" flag
 * in the "DUONGCV" preferences decides whether the written values come from
 * EdgeOverlaySettingsActivity's static fields or from fixed defaults.
 */
package app.imageloader

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.colorpicker.HexColor
import com.rensavex.dordavo.App
import com.rensavex.dordavo.WallpaperService
import com.rensavex.dordavo.activities.EdgeOverlaySettingsActivity
import com.rensavex.dordavo.activities.LiveWallpaperActivity
import com.rensavex.dordavo.models.Wallpapers
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import wallpaper.CategoryAdapter
import wallpaper.model.WallpaperCategory
import wallpaper.model.WallpaperItem
import app.prefs.PrefsUtil

/**
 * Holds the fragment rather than a context so each callback can re-check activity and isAdded
 * before touching views, since the network response may arrive after the fragment is detached.
 */
class WallpaperCallback(private val fragment: WallpaperFragment) : Callback<Wallpapers>, BitmapReadyListener {

    override fun onResponse(call: Call<Wallpapers>, response: Response<Wallpapers>) {
        // A null body, as Retrofit gives for a non-2xx response, skips building the list; the else
        // branch still hides the progress bar.
        if (response.body() != null) {
            // Without this guard, requireActivity and requireContext below would throw if the call
            // finished after the fragment left its activity.
            if (fragment.activity != null && fragment.isAdded) {
                // binding is assigned in WallpaperFragment.onCreateView, so this relies on the
                // view still existing when the response arrives.
                val recyclerView = fragment.binding!!.parentRecyclerview
                val layoutManager = LinearLayoutManager(fragment.requireActivity())
                val context = fragment.requireContext()
                val adapter = CategoryAdapter(context)
                val wallpapers = response.body()!!.response
                val wallpaperCategories: MutableList<WallpaperCategory> = ArrayList()
                // Maps each server entry to one WallpaperCategory in server order. An entry with
                // an empty wallpapers list still yields a category with no items. Example: two
                // entries with 3 and 5 wallpapers give two rows holding 3 and 5 WallpaperItems.
                for (wallpaper in wallpapers) {
                    val category = wallpaper.category
                    val wallpaperItemList = wallpaper.wallpapers
                    val itemList: MutableList<WallpaperItem> = ArrayList()
                    for (item in wallpaperItemList) {
                        // Only id, thumbnail and background are carried into the adapter model;
                        // any other server fields are dropped here.
                        val itemObj = WallpaperItem(item.id, item.thumbnail, item.background)

                        itemList.add(itemObj)
                    }
                    val wallpaperCategory = WallpaperCategory(category, itemList)
                    wallpaperCategories.add(wallpaperCategory)
                }
                // The categories, listener and type are all set before the adapter is attached, so
                // the first layout pass already sees the full list and can deliver clicks.
                adapter.categories = wallpaperCategories
                // This callback doubles as the BitmapReadyListener, so a selected item's bitmap
                // comes back to onBitmapReady below.
                adapter.listener = this
                adapter.type = "wallpaper"
                recyclerView.adapter = adapter
                recyclerView.layoutManager = layoutManager
                // Hidden only after the adapter and layout manager are attached, so the spinner
                // covers the whole build.
                fragment.binding!!.progressBar.visibility = View.GONE
            }
        } else {
            fragment.binding!!.progressBar.visibility = View.GONE
        }
    }


    /**
     * Stores the chosen bitmap and writes two parallel sets of preference keys, the finish_ keys
     * and the plain keys. It then asks the system to make this app's WallpaperService the live
     * wallpaper.
     */
    override fun onBitmapReady(bitmap: Bitmap) {
        if (fragment.activity != null && fragment.isAdded) {
            Log.d("tag", "on adapter item click from retrofit call enque: ")
            // Stored in the companion object, so the bitmap outlives this callback and the
            // fragment instance.
            WallpaperFragment.selectedBitmap = bitmap
            App.Companion.shouldShowAd = false
            // A true flag copies EdgeOverlaySettingsActivity's static fields into the finish_
            // keys. A false or absent flag falls back to fixed defaults, since the getBoolean
            // default is false.
            if (fragment.requireContext().getSharedPreferences("DUONGCV", Context.MODE_PRIVATE).getBoolean("wall_paper", false)) {
                PrefsUtil.putInt(EdgeOverlaySettingsActivity.R, fragment.activity, "finish_speed")
                PrefsUtil.putInt(EdgeOverlaySettingsActivity.S, fragment.activity, "finish_size")
                PrefsUtil.putString(fragment.activity, "finish_shape", EdgeOverlaySettingsActivity.m0)
                PrefsUtil.putInt(EdgeOverlaySettingsActivity.U, fragment.activity, "finish_top")
                PrefsUtil.putInt(EdgeOverlaySettingsActivity.T, fragment.activity, "finish_bottom")
                PrefsUtil.putInt(EdgeOverlaySettingsActivity.Z, fragment.activity, "finish_notchtop")
                PrefsUtil.putInt(EdgeOverlaySettingsActivity.Y, fragment.activity, "finish_notchradiustop")
                PrefsUtil.putInt(EdgeOverlaySettingsActivity.X, fragment.activity, "finish_notchradiusbottom")
                PrefsUtil.putInt(EdgeOverlaySettingsActivity.V, fragment.activity, "finish_notchbottom")
                PrefsUtil.putInt(EdgeOverlaySettingsActivity.W, fragment.activity, "finish_notchheight")
                // q0 is read at indices 0 through 5. Index 3 feeds finish_color5 and index 5 feeds
                // finish_color4, the same key order used for the plain keys below and in
                // WallpaperFragment.copyColorsToFinish.
                PrefsUtil.putString(fragment.activity, "finish_color1", HexColor.toHexColor(EdgeOverlaySettingsActivity.q0[0]))
                PrefsUtil.putString(fragment.activity, "finish_color2", HexColor.toHexColor(EdgeOverlaySettingsActivity.q0[1]))
                PrefsUtil.putString(fragment.activity, "finish_color3", HexColor.toHexColor(EdgeOverlaySettingsActivity.q0[2]))
                PrefsUtil.putString(fragment.activity, "finish_color5", HexColor.toHexColor(EdgeOverlaySettingsActivity.q0[3]))
                PrefsUtil.putString(fragment.activity, "finish_color6", HexColor.toHexColor(EdgeOverlaySettingsActivity.q0[4]))
                PrefsUtil.putString(fragment.activity, "finish_color4", HexColor.toHexColor(EdgeOverlaySettingsActivity.q0[5]))
                PrefsUtil.putBoolean(fragment.activity, "finish_checknotch", EdgeOverlaySettingsActivity.b0)
                PrefsUtil.putInt(EdgeOverlaySettingsActivity.n0, fragment.activity, "finish_background")
                PrefsUtil.putString(fragment.activity, "finish_backgroundcolor", EdgeOverlaySettingsActivity.o0)
                PrefsUtil.putString(fragment.activity, "finish_backgroundlink", EdgeOverlaySettingsActivity.p0)
            } else {
                // Fixed defaults are speed 7, size 20, top and bottom 50, notch radii 50, notch
                // height 60, shape "line", and background 1 with "#000000"; only the notch top and
                // bottom come from the fragment.
                PrefsUtil.putInt(7, fragment.activity, "finish_speed")
                PrefsUtil.putInt(20, fragment.activity, "finish_size")
                PrefsUtil.putString(fragment.activity, "finish_shape", "line")
                PrefsUtil.putInt(50, fragment.activity, "finish_top")
                PrefsUtil.putInt(50, fragment.activity, "finish_bottom")
                // notchTop equals notchBottom, both computed in onStart as width/2 - 300. A 1080
                // px wide screen gives 240, and a screen narrower than 600 px gives a negative
                // value.
                PrefsUtil.putInt(fragment.notchTop, fragment.activity, "finish_notchtop")
                PrefsUtil.putInt(50, fragment.activity, "finish_notchradiustop")
                PrefsUtil.putInt(50, fragment.activity, "finish_notchradiusbottom")
                PrefsUtil.putInt(fragment.notchBottom, fragment.activity, "finish_notchbottom")
                PrefsUtil.putInt(60, fragment.activity, "finish_notchheight")
                // Reads WallpaperFragment.colors at indices 0 to 5, so the array must already hold
                // at least six entries; onStart fills it before the network call that leads here.
                PrefsUtil.putString(fragment.activity, "finish_color1", HexColor.toHexColor(WallpaperFragment.colors[0]))
                PrefsUtil.putString(fragment.activity, "finish_color2", HexColor.toHexColor(WallpaperFragment.colors[1]))
                PrefsUtil.putString(fragment.activity, "finish_color3", HexColor.toHexColor(WallpaperFragment.colors[2]))
                PrefsUtil.putString(fragment.activity, "finish_color5", HexColor.toHexColor(WallpaperFragment.colors[3]))
                PrefsUtil.putString(fragment.activity, "finish_color6", HexColor.toHexColor(WallpaperFragment.colors[4]))
                PrefsUtil.putString(fragment.activity, "finish_color4", HexColor.toHexColor(WallpaperFragment.colors[5]))
                PrefsUtil.putBoolean(fragment.activity, "finish_checknotch", false)
                PrefsUtil.putInt(1, fragment.activity, "finish_background")
                PrefsUtil.putString(fragment.activity, "finish_backgroundcolor", "#000000")
                PrefsUtil.putString(fragment.activity, "finish_backgroundlink", "link")
            }
            // Same flag read again to write the plain keys. WallpaperFragment.copyColorsToFinish
            // and copyBackgroundToFinish later copy these back over the finish_ keys, so both sets
            // must get matching values here.
            if (fragment.requireContext().getSharedPreferences("DUONGCV", Context.MODE_PRIVATE).getBoolean("wall_paper", false)) {
                PrefsUtil.putInt(EdgeOverlaySettingsActivity.S, fragment.activity, "size")
                PrefsUtil.putInt(EdgeOverlaySettingsActivity.U, fragment.activity, "top")
                PrefsUtil.putInt(EdgeOverlaySettingsActivity.T, fragment.activity, "bottom")
                PrefsUtil.putInt(EdgeOverlaySettingsActivity.Z, fragment.activity, "notchtop")
                PrefsUtil.putInt(EdgeOverlaySettingsActivity.Y, fragment.activity, "notchradiustop")
                PrefsUtil.putInt(EdgeOverlaySettingsActivity.X, fragment.activity, "notchradiusbottom")
                PrefsUtil.putInt(EdgeOverlaySettingsActivity.V, fragment.activity, "notchbottom")
                PrefsUtil.putInt(EdgeOverlaySettingsActivity.W, fragment.activity, "notchheight")
                PrefsUtil.putString(fragment.activity, "color1", HexColor.toHexColor(EdgeOverlaySettingsActivity.q0[0]))
                PrefsUtil.putString(fragment.activity, "color2", HexColor.toHexColor(EdgeOverlaySettingsActivity.q0[1]))
                PrefsUtil.putString(fragment.activity, "color3", HexColor.toHexColor(EdgeOverlaySettingsActivity.q0[2]))
                PrefsUtil.putString(fragment.activity, "color5", HexColor.toHexColor(EdgeOverlaySettingsActivity.q0[3]))
                PrefsUtil.putString(fragment.activity, "color6", HexColor.toHexColor(EdgeOverlaySettingsActivity.q0[4]))
                PrefsUtil.putString(fragment.activity, "color4", HexColor.toHexColor(EdgeOverlaySettingsActivity.q0[5]))
                PrefsUtil.putInt(EdgeOverlaySettingsActivity.R, fragment.activity, "speed")
                PrefsUtil.putBoolean(fragment.activity, "checknotch", EdgeOverlaySettingsActivity.b0)
                PrefsUtil.putString(fragment.activity, "shape", EdgeOverlaySettingsActivity.m0)
                PrefsUtil.putInt(EdgeOverlaySettingsActivity.n0, fragment.activity, "background")
                PrefsUtil.putString(fragment.activity, "backgroundcolor", EdgeOverlaySettingsActivity.o0)
                PrefsUtil.putString(fragment.activity, "backgroundlink", EdgeOverlaySettingsActivity.p0)
            } else {
                // Mirrors the default finish_ values above key for key, so the later copy in
                // applyWallpaper leaves the finish_ keys unchanged.
                PrefsUtil.putInt(20, fragment.activity, "size")
                PrefsUtil.putInt(50, fragment.activity, "top")
                PrefsUtil.putInt(50, fragment.activity, "bottom")
                PrefsUtil.putInt(fragment.notchTop, fragment.activity, "notchtop")
                PrefsUtil.putInt(50, fragment.activity, "notchradiustop")
                PrefsUtil.putInt(50, fragment.activity, "notchradiusbottom")
                PrefsUtil.putInt(fragment.notchBottom, fragment.activity, "notchbottom")
                PrefsUtil.putInt(60, fragment.activity, "notchheight")
                PrefsUtil.putString(fragment.activity, "color1", HexColor.toHexColor(WallpaperFragment.colors[0]))
                PrefsUtil.putString(fragment.activity, "color2", HexColor.toHexColor(WallpaperFragment.colors[1]))
                PrefsUtil.putString(fragment.activity, "color3", HexColor.toHexColor(WallpaperFragment.colors[2]))
                PrefsUtil.putString(fragment.activity, "color5", HexColor.toHexColor(WallpaperFragment.colors[3]))
                PrefsUtil.putString(fragment.activity, "color6", HexColor.toHexColor(WallpaperFragment.colors[4]))
                PrefsUtil.putString(fragment.activity, "color4", HexColor.toHexColor(WallpaperFragment.colors[5]))
                PrefsUtil.putInt(7, fragment.activity, "speed")
                PrefsUtil.putBoolean(fragment.activity, "checknotch", false)
                PrefsUtil.putString(fragment.activity, "shape", "line")
                PrefsUtil.putInt(1, fragment.activity, "background")
                PrefsUtil.putString(fragment.activity, "backgroundcolor", "#000000")
                PrefsUtil.putString(fragment.activity, "backgroundlink", "link")
            }
            // The picker opens only while the fragment is attached and
            // LiveWallpaperActivity.isInBackground is false. Otherwise the preferences stay
            // written but no screen is launched.
            if (fragment.activity != null && fragment.isAdded && !LiveWallpaperActivity.isInBackground) {
                // ACTION_CHANGE_LIVE_WALLPAPER with EXTRA_LIVE_WALLPAPER_COMPONENT opens the
                // system preview for the named service directly instead of the general chooser.
                val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                intent.putExtra(
                    WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, ComponentName(App.Companion.appContext!!, WallpaperService::class.java)
                )
                // 200 is the request code that WallpaperFragment.onActivityResult tests for before
                // applying the settings.
                fragment.requireActivity().startActivityForResult(intent, 200)
            }
        }
    }

    /**
     * A network or parsing failure only hides the progress bar, using the same attachment guard as
     * onResponse; no retry is made and no message is shown.
     */
    override fun onFailure(call: Call<Wallpapers>, t: Throwable) {
        if (fragment.activity != null && fragment.isAdded) {
            Log.d("tag", "onFailure: ")
            fragment.binding!!.progressBar.visibility = View.GONE
        }


    }
}
