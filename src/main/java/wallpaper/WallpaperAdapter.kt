/*
 * Shows a list of WallpaperItem rows, each inflated from the layout id the caller passes in. For
 * each bound row it shows the progress bar and starts a Glide load of the item's imageUrl into the
 * row's ImageView. An ImageLoadListener hides the bar when that load ends, and an
 * ItemClickListener built from the holder, this adapter and the item is set on the image. The two
 * public constructors differ only in whether they take a click or a select callback; each passes
 * null for the other one. The public countDownTimer and dialog fields are read and replaced from
 * NetSlowTimer.
 */
package wallpaper

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.rensavex.dordavo.R

import model.WallpaperItem

import java.util.Objects


import wallpaper.edge.ItemClickCallback
import wallpaper.edge.ItemSelectCallback


class WallpaperAdapter private constructor(
    private val layoutId: Int,
    context: Context,
    items: List<WallpaperItem>,
    var itemClick: ItemClickCallback?,
    var itemSelect: ItemSelectCallback?,
    type: String?
) : RecyclerView.Adapter<WallpaperAdapter.ItemViewHolder>() {

    /**
     * This overload and the next have the same arity, so the fourth argument's static type picks
     * the overload; a bare null literal there would be ambiguous.
     */
    constructor(
        layoutId: Int,
        context: Context,
        items: List<WallpaperItem>,
        itemClick: ItemClickCallback?,
        type: String?
    ) : this(layoutId, context, items, itemClick, null, type)

    constructor(
        layoutId: Int,
        context: Context,
        items: List<WallpaperItem>,
        itemSelect: ItemSelectCallback?,
        type: String?
    ) : this(layoutId, context, items, null, itemSelect, type)

    private val context: Context
    private val items: List<WallpaperItem>
    val type: String?
    lateinit var countDownTimer: CountDownTimer
    /**
     * Holds only the most recently inflated row, because every onCreateViewHolder call overwrites
     * it.
     */
    private lateinit var view: View
    var dialog: Dialog? = null

    /**
     * Being inner, each holder can reach its adapter; both views must exist in the inflated
     * layout, or findViewById returns null and the non-null property throws.
     */
    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = itemView.findViewById(R.id.img)
        val progressBar: ProgressBar = itemView.findViewById(R.id.progressBar)
    }

    @Override
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ItemViewHolder {
        view = LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false)
        return ItemViewHolder(view)
    }

    fun getContext(): Context {
        return context
    }

    override fun onBindViewHolder(viewHolder: ItemViewHolder, i: Int) {
        // RecyclerView passes i within 0 until getItemCount(), so the index stays inside items.
        val item: WallpaperItem = items[i]
        viewHolder.progressBar.visibility = View.VISIBLE

        // Glide.with on the adapter's context ties the request to that context's lifecycle.
        Glide.with(getContext())
            .load(item.imageUrl)
            .listener(ImageLoadListener(viewHolder))
            .into(viewHolder.image)

        viewHolder.image.setOnClickListener(ItemClickListener(viewHolder, this, item))
    }

    @Override
    override fun getItemCount(): Int {
        return items.size
    }

    companion object {
        /**
         * Lives in the companion object, so every adapter instance shares one value.
         */
        var wallpaperTag: String? = null
    }

    /**
     * Copies the primary-constructor arguments into the fields declared above.
     */
    init {
        this.context = context
        this.items = items
        this.type = type
    }
}
