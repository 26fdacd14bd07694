package app.events

/** Posted when the live wallpaper's settings were updated. */
class UpdateEvent(val updated: Boolean)
