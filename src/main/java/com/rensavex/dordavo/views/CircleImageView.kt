/*
 * Image view that reports its width spec as both measured dimensions.
 */
package com.rensavex.dordavo.views

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

/**
 * A null context throws here, since it is force-unwrapped before the superclass is built.
 */
class CircleImageView(context: Context?, attrs: AttributeSet?) : AppCompatImageView(context!!, attrs) {

    // Square view: the height follows the width spec.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(widthMeasureSpec, widthMeasureSpec)
    }
}
