package com.rensavex.dordavo.model2

import androidx.annotation.Keep
import na.b_2

@Keep
class MagicalWallpapers(
    @b_2("response")
    val response: List<Response>
)
