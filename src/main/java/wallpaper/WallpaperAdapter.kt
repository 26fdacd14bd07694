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

import com.bumptech.glide.j_2
import com.bumptech.glide.k_2
import com.rensavex.dordavo.R

import model.WallpaperItem

import java.util.Objects

import l3.i_2
import l3.q

import wallpaper.edge.ItemClickCallback
import wallpaper.edge.ItemSelectCallback

import x3.l_2

/**
 * Both callbacks are held here. Each public constructor sets one of them and leaves the other
 * null.
 */
class WallpaperAdapter private constructor(
    private val layoutId: Int,
    context: Context,
    items: List<WallpaperItem>,
    var itemClick: ItemClickCallback?,
    var itemSelect: ItemSelectCallback?,
    type: String?
) : RecyclerView.Adapter<WallpaperAdapter.ItemViewHolder>() {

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
    private lateinit var view: View
    var dialog: Dialog? = null

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = itemView.findViewById(R.id.img)
        val progressBar: ProgressBar = itemView.findViewById(R.id.progressBar)
    }

    @Override
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ItemViewHolder {
        // Holds only the most recently inflated view, because each call overwrites it.
        view = LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false)
        return ItemViewHolder(view)
    }

    fun getContext(): Context {
        return context
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(viewHolder: ItemViewHolder, i: Int) {
        // Positions are bounded by getItemCount(), so any index up to items.size - 1 is valid.
        val item: WallpaperItem = items[i]
        // Shown on every bind, including recycled holders; ImageLoadListener hides it again.
        viewHolder.progressBar.visibility = View.VISIBLE

        val requestManager: k_2 = com.bumptech.glide.b_2.d(getContext())
        val request = j_2<Drawable>(requestManager.s, requestManager, Drawable::class.java, requestManager.t)
            .A(item.imageUrl)
            .z(ImageLoadListener(viewHolder))
        val image = viewHolder.image
        l_2.a()
        Objects.requireNonNull(image, "Argument must not be null")

        // Pick the transformation that matches the view's scale type
        val options: t3.a_2<*> = if (!t3.a_2.g(request.s, 2048) && request.F && image.scaleType != null) {
            when (image.scaleType) {
                ImageView.ScaleType.CENTER_CROP -> request.clone().h(l3.l_2.c, i_2())
                ImageView.ScaleType.CENTER_INSIDE -> request.clone().h(l3.l_2.b, l3.j_2()).also { it.Q = true }
                ImageView.ScaleType.FIT_CENTER,
                ImageView.ScaleType.FIT_START,
                ImageView.ScaleType.FIT_END -> request.clone().h(l3.l_2.a, q()).also { it.Q = true }
                ImageView.ScaleType.FIT_XY -> request.clone().h(l3.l_2.b, l3.j_2()).also { it.Q = true }
                else -> request
            }
        } else {
            request
        }

        // Build the image view target for the requested resource class
        val transcodeClass = request.U
        // Only an exact Bitmap class or a Drawable type is accepted; any other transcode class
        // throws IllegalArgumentException.
        val target: u3.e_2<*> = if (Bitmap::class.java == transcodeClass) {
            u3.b_2(image)
        } else {
            if (!Drawable::class.java.isAssignableFrom(transcodeClass)) {
                throw IllegalArgumentException(
                    "Unhandled class: " + transcodeClass + ", try .as*(Class).transcode(ResourceTranscoder)"
                )
            }
            u3.d_2(image)
        }
        // This cast is unchecked; the request was built for Drawable, which is what makes it hold.
        request.y(target as u3.e_2<Drawable>, null, options, x3.e_2.a)

        // Replaced on every bind, so a recycled view always points at its current item.
        viewHolder.image.setOnClickListener(ItemClickListener(viewHolder, this, item))
    }

    @Override
    override fun getItemCount(): Int {
        return items.size
    }

    companion object {
        /**
         * Shared by every adapter instance, not per adapter.
         */
        var wallpaperTag: String? = null
    }

    init {
        this.context = context
        this.items = items
        this.type = type
    }
}
