package com.rensavex.dordavo.model2

import androidx.annotation.Keep
import na.b_2

/**
 * All fields are nullable strings, counts like Downloads and likes included, so readers must
 * handle null.
 */
@Keep
class Wallpaper {
    @b_2("id")
    var id: String? = null

    @b_2("thumbPath")
    var thumbPath: String? = null

    @b_2("Downloads")
    var Downloads: String? = null

    @b_2("likes")
    var likes: String? = null
}
