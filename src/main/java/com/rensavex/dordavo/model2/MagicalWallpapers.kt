/*
 * Gson target for JSON whose "response" array holds Response entries.
 */
package com.rensavex.dordavo.model2

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class MagicalWallpapers(
    @SerializedName("response")
    val response: List<Response>
)
