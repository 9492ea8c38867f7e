/*
 * Draws a square saturation-value picker for one hue, which setHue changes. The hue sits in an HSV
 * array whose saturation and value stay at 1. Each draw multiplies a horizontal gradient from
 * white to that hue by a vertical gradient from white to black.
 */
package ru.evrobex.virtualnumbers.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ComposeShader
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

class PaletteViewSquare : View {

    constructor(context: Context?, attr: AttributeSet?) : super(context, attr) {}

    constructor(context: Context?, attr: AttributeSet?, defStyle: Int) : super(context, attr, defStyle) {}

    var paint: Paint? = null
    val color = floatArrayOf(1f, 1f, 1f)//HSV
    var luar: Shader? = null


    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (paint == null) {
            paint = Paint()
            // The vertical gradient is built once, on the first draw, using the height measured at
            // that time.
            luar = LinearGradient(0F, 0F, 0F, measuredHeight.toFloat(), -0x1, -0x1000000, Shader.TileMode.CLAMP)
        }
        val rgb = Color.HSVToColor(color)
        val gradientShader = LinearGradient(0f, 0f, measuredWidth.toFloat(), 0f, -0x1, rgb, Shader.TileMode.CLAMP)
        val compose = ComposeShader(luar!!, gradientShader, PorterDuff.Mode.MULTIPLY)
        paint?.shader = compose
        canvas?.drawRect(0F, 0F, measuredWidth.toFloat(), measuredHeight.toFloat(), paint!!)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = MeasureSpec.getSize(widthMeasureSpec)
        // Height copies width, so a 600-pixel-wide spec gives a 600 by 600 view.
        setMeasuredDimension(size, size)
    }

    //    0..360
    fun setHue(hue: Float) {
        // The hue is stored mirrored, so an input of 90 becomes 270.
        color[0] = 360 - hue
        invalidate()
    }


}
