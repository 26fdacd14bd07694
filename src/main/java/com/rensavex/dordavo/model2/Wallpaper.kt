/*
 * Gson-filled wallpaper record; every field is a nullable String, so the counts stay text, and
 * absent JSON keys leave null.
 */
package com.rensavex.dordavo.model2

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class Wallpaper {
    @SerializedName("id")
    var id: String? = null

    @SerializedName("thumbPath")
    var thumbPath: String? = null

    @SerializedName("Downloads")
    var Downloads: String? = null

    @SerializedName("likes")
    var likes: String? = null
}
