package com.rensavex.dordavo.model2

import androidx.annotation.Keep
import na.b_2

/**
 * Unlike models.Response, every field here is non-null and the list key is lowercase "wallpapers".
 */
@Keep
class Response(
    @b_2("Category")
    val Category: String,
    @b_2("id")
    val id: String,
    @b_2("wallpapers")
    val wallpapers: List<Wallpaper>
)
