package com.rensavex.dordavo.models

import androidx.annotation.Keep
import na.b_2

/**
 * Every field defaults to null; the list key here is capitalised "Wallpapers", unlike
 * model2.Response.
 */
@Keep
class Response {
    @b_2("Wallpapers")
    var Wallpapers: List<Wallpaper>? = null

    @b_2("Category")
    var Category: String? = null

    @b_2("id")
    var id: String? = null
}
