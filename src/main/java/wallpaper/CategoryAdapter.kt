/*
 * Feeds the outer RecyclerView one category per row. Binding a row builds a fresh horizontal list
 * whose WallpaperAdapter gets the category's items, the shared click callback and the type string.
 */
package wallpaper

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rensavex.dordavo.R
import model.WallpaperCategory
import wallpaper.edge.ItemClickCallback

/** The wallpaper categories: one row each, its title over a row of thumbnails (WallpaperAdapter). */
class CategoryAdapter(
    private val context: Context,
    private val categories: List<WallpaperCategory>,
    private val itemClick: ItemClickCallback,
    private val type: String
) : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    /**
     * Finds the title and the inner list once per inflated row, so rebinding reuses them.
     */
    class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.parent_item_title)
        val items: RecyclerView = view.findViewById(R.id.child_recyclerview)
    }

    /**
     * attachToRoot is false because RecyclerView adds the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CategoryViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.wallpaper_parent_item_layout, parent, false))

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = categories[position]
        holder.title.text = category.category
        // A new layout manager and adapter on every bind replace whatever a recycled row showed
        // before.
        holder.items.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        holder.items.adapter = WallpaperAdapter(R.layout.wallpaper_child_item_layout, context, category.items, itemClick, type)
    }

    override fun getItemCount() = categories.size
}
