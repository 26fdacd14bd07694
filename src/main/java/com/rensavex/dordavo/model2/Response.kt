/*
 * Category entry with an id and wallpaper list, filled by Gson from matching JSON keys.
 */
package com.rensavex.dordavo.model2

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class Response(
    @SerializedName("Category")
    val Category: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("wallpapers")
    val wallpapers: List<Wallpaper>
)
