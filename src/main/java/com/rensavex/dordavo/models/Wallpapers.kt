package com.rensavex.dordavo.models

import androidx.annotation.Keep
import na.b_2

/**
 * response starts as an empty list rather than null when nothing replaces it.
 */
@Keep
class Wallpapers {
    @b_2("response")
    val response: List<Response> = emptyList()
}
