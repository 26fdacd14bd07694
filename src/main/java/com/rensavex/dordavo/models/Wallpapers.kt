/*
 * Gson root whose "response" list stays empty when the key is absent.
 */
package com.rensavex.dordavo.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class Wallpapers {
    @SerializedName("response")
    val response: List<Response> = emptyList()
}
