package model

/** A wallpaper of the list: its thumbnail shows, its background image is applied. */
class WallpaperItem(val id: String, val imageUrl: String, val background: String)
