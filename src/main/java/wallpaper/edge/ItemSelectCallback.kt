package wallpaper.edge

/** The other kind of wallpaper adapter callback; no screen of this version hands one in. */
interface ItemSelectCallback
