/*
 * Category record whose list comes from the capitalised "Wallpapers" key; every field stays null
 * when its key is absent.
 */
package com.rensavex.dordavo.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class Response {
    @SerializedName("Wallpapers")
    var wallpapers: List<Wallpaper>? = null

    @SerializedName("Category")
    var category: String? = null

    @SerializedName("id")
    var id: String? = null
}
