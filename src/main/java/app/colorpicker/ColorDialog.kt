package app.colorpicker

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import com.rensavex.dordavo.R
import com.rensavex.dordavo.views.AmbilWarnaSquare

/**
 * Colour picker dialog: a hue bar and the saturation/value square (AmbilWarnaSquare). OK hands the
 * picked colour to the listener, cancel tells it nothing was picked.
 */
class ColorDialog(context: Context, color: Int, private val listener: ColorDialogListener) {
    interface ColorDialogListener {
        fun onCanceled(dialog: ColorDialog)
        fun onColorSelected(dialog: ColorDialog, i: Int)
    }

    /** Hue, saturation and value of the colour being picked. */
    val hsv = FloatArray(3)
    val dialog: AlertDialog
    private val square: AmbilWarnaSquare
    private val preview: View

    val color: Int
        get() = Color.HSVToColor(hsv)

    init {
        Color.colorToHSV(color, hsv)
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_color, null)
        square = view.findViewById(R.id.color_square)
        preview = view.findViewById(R.id.color_preview)
        val hue = view.findViewById<SeekBar>(R.id.color_hue)
        hue.progress = hsv[0].toInt()
        hue.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) = setHue(progress.toFloat())
            override fun onStartTrackingTouch(bar: SeekBar?) {}
            override fun onStopTrackingTouch(bar: SeekBar?) {}
        })
        square.setOnTouchListener(SquareTouch())
        square.setHue(hsv[0])
        preview.setBackgroundColor(this.color)
        dialog = AlertDialog.Builder(context)
            .setView(view)
            .setPositiveButton(R.string.ok) { _, _ -> listener.onColorSelected(this, this.color) }
            .setNegativeButton(R.string.cancel) { _, _ -> listener.onCanceled(this) }
            .setOnCancelListener { listener.onCanceled(this) }
            .create()
    }

    fun setHue(hue: Float) {
        hsv[0] = hue
        square.setHue(hue)
        preview.setBackgroundColor(color)
    }

    /** Saturation grows to the right and value upwards, as the square draws them. */
    fun setSaturationValue(saturation: Float, value: Float) {
        hsv[1] = saturation.coerceIn(0f, 1f)
        hsv[2] = value.coerceIn(0f, 1f)
        preview.setBackgroundColor(color)
    }

    fun show() = dialog.show()

    private inner class SquareTouch : View.OnTouchListener {
        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            setSaturationValue(event.x / v.width, 1f - event.y / v.height)
            return true
        }
    }
}
