/*
 * Fetches the magical list when a network is present, maps each server row to a WallpaperCategory,
 * and shows the rows through CategoryAdapter with type "magical". Picks come back through
 * onWallpaperSelected, which stores the bitmap in WallpaperFragment's shared field and calls that
 * fragment's saveWallpaperSettings.
 */
package wallpaper.edge

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import binding.ListBaseBinding
import com.rensavex.dordavo.App
import com.rensavex.dordavo.R
import com.rensavex.dordavo.model2.MagicalWallpapers
import model.WallpaperCategory
import model.WallpaperItem
import network.ApiClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import wallpaper.CategoryAdapter

/**
 * The second tab: the magical wallpapers from the same server, in rows like the first tab's. A
 * pick is applied by the first tab's fragment, as its own picks are.
 */
class MagicalWallpaperFragment : Fragment(), ItemClickCallback {
    /**
     * Null once the view is destroyed; the network callbacks check it, so a late answer touches no
     * dead views.
     */
    private var binding: ListBaseBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val views: ListBaseBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_magical_wallpaper, container, false)
        binding = views
        // Without a connection no request is made, and the progress bar keeps whatever visibility
        // the layout gives it.
        if (App.isNetworkConnected(requireContext())) {
            views.progressBar.visibility = View.VISIBLE
            ApiClient.Provider.create(WallpaperFragment.SERVER).magicalCall().enqueue(object : Callback<MagicalWallpapers?> {
                override fun onResponse(call: Call<MagicalWallpapers?>, response: Response<MagicalWallpapers?>) {
                    val list = binding ?: return
                    list.progressBar.visibility = View.GONE
                    // Both the thumbnail and the applied image come from thumbPath, and a null id
                    // or path becomes an empty string. A missing body or response returns early,
                    // so the list stays empty with the progress bar hidden.
                    val categories = response.body()?.response?.map { row ->
                        WallpaperCategory(row.Category, row.wallpapers.map { WallpaperItem(it.id ?: "", it.thumbPath ?: "", it.thumbPath ?: "") })
                    } ?: return
                    list.parentRecyclerview.layoutManager = LinearLayoutManager(requireContext())
                    list.parentRecyclerview.adapter = CategoryAdapter(requireContext(), categories, this@MagicalWallpaperFragment, "magical")
                }

                override fun onFailure(call: Call<MagicalWallpapers?>, t: Throwable) {
                    binding?.progressBar?.visibility = View.GONE
                }
            })
        }
        return views.root
    }

    override fun onWallpaperSelected(bitmap: Bitmap) {
        // Without a WallpaperFragment in the same manager, the pick is dropped.
        val first = parentFragmentManager.fragments.filterIsInstance<WallpaperFragment>().firstOrNull() ?: return
        WallpaperFragment.sharedBitmap = bitmap
        first.saveWallpaperSettings()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding makes callbacks that arrive afterwards return early.
        binding = null
    }
}
