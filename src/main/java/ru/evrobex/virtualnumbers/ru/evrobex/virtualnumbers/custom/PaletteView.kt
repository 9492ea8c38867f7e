/*
 * Draws a white outlined square whose size is set in density-independent units and does not depend
 * on the view's measured size.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class PaletteView : View {
    lateinit var paint: Paint
    var rectSize: Float = 0f
    var strokeWidth: Float = 0f

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    init {
        val scale = context.resources.displayMetrics.density
        // Rounds 24 dp to whole pixels: density 2.0 gives floor(48.5) = 48, and the 1 dp stroke
        // gives floor(2.5) = 2.
        rectSize = Math.floor((24 * scale + 0.5f).toDouble()).toFloat()
        strokeWidth = Math.floor((1 * scale + 0.5f).toDouble()).toFloat()

        paint = Paint()
        paint.color = Color.WHITE
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Insets each edge by one stroke width so that the outline stays inside the rectSize
        // square.
        canvas.drawRect(strokeWidth, strokeWidth, rectSize - strokeWidth, rectSize - strokeWidth, paint)
    }
}
