/*
 * Draws a color square whose hue is set through setHue. Saturation and value in hsv stay at 1. A
 * vertical white-to-black gradient is multiplied with a horizontal white-to-hue gradient. Each hue
 * change triggers a redraw.
 */
package com.rensavex.dordavo.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class AmbilWarnaSquare extends View {
    public final float[] hsv = {1f, 1f, 1f};
    public Paint paint;
    public LinearGradient valueGradient;

    public AmbilWarnaSquare(Context context, AttributeSet set) {
        super(context, set);
    }


    @SuppressLint("DrawAllocation")
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The paint and vertical gradient are created once, sized by the height measured at the
        // first draw, and are not rebuilt if the height changes.
        if (paint == null) {
            paint = new Paint();
            // -1 is opaque white and -16777216 is opaque black.
            valueGradient = new LinearGradient(0.0F, 0.0F, 0.0F, this.getMeasuredHeight(), -1, -16777216, Shader.TileMode.CLAMP);
        }

        int color = Color.HSVToColor(hsv);
        // The hue gradient is rebuilt on every draw, so it picks up the current hue and width.
        LinearGradient hueGradient = new LinearGradient(0.0F, 0.0F, this.getMeasuredWidth(), 0.0F, -1, color, Shader.TileMode.CLAMP);
        ComposeShader shader = new ComposeShader(valueGradient, hueGradient, PorterDuff.Mode.MULTIPLY);

        paint.setShader(shader);
        canvas.drawRect(0.0F, 0.0F, this.getMeasuredWidth(), this.getMeasuredHeight(), paint);
    }


    /**
     * Set hue of the gradient
     */
    public void setHue(float hue) {
        hsv[0] = hue;
        invalidate();
    }
}
