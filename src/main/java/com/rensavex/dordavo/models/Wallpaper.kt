/*
 * Read-only wallpaper entry holding background and thumbnail strings plus an id, mapped from JSON.
 */
package com.rensavex.dordavo.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class Wallpaper(
    @SerializedName("Background")
    val background: String,
    @SerializedName("Thumbnail")
    val thumbnail: String,
    @SerializedName("id")
    val id: String
)
