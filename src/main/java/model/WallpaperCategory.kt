package model

/** One row of the wallpaper list: a category and its wallpapers. */
class WallpaperCategory(val category: String, val items: List<WallpaperItem>)
