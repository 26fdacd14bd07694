package com.rensavex.dordavo.models

import androidx.annotation.Keep
import na.b_2

/**
 * All three strings are non-null; each entry carries a Background and a separate Thumbnail.
 */
@Keep
class Wallpaper(
    @b_2("Background")
    val Background: String,
    @b_2("Thumbnail")
    val Thumbnail: String,
    @b_2("id")
    val id: String
)
