/*
 * Draws a ring chart: a light-grey full circle, one coloured arc per item sized by its percent,
 * labels outside the ring for items of at least 5 percent, and a centred title with a subtitle
 * below it. setItems checks and sorts the data. onDraw turns the data into arcs and label points
 * on each pass, using getAngle and getVector for the angle and coordinate math.
 */
package ru.evrobex.virtualnumbers.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.view.View

import java.util.Arrays
import java.util.Collections

import kotlin.math.cos
import kotlin.math.sin

import ru.evrobex.virtualnumbers.R

class StatisticsGraph(context: Context) : View(context) {
    var title = ""
    var subTitle = ""

    /**
     * setItems keeps this sorted by percent, largest first, and onDraw reads it on every pass.
     */
    private var items: Array<GraphItem> = arrayOf()

    /**
     * The paints, the text-bounds Rect and the arc oval are reconfigured and reused on each draw
     * rather than created in onDraw.
     */
    val paint = Paint()
    val textPaint = Paint()
    var textSize = Rect()
    var oval = RectF()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Throws when the running sum passes 100, and the previous items then stay in place. Otherwise
     * it stores the array and then sorts it in place, largest first, so the caller's array is
     * reordered too.
     */
    fun setItems(items: Array<GraphItem>) {
        if (!checkItemsCorrect(items))
            throw Exception("Percent sum over 100")
        this.items = items
        Arrays.sort(items, Collections.reverseOrder { o1, o2 -> Integer.compare(o1.percent, o2.percent) })
    }

    override fun onDraw(canvas: Canvas) {
        val width = width.toFloat()
        // 80 dp of the height is held back, so the ring's outer diameter is the view height minus
        // 80 dp.
        val height = height.toFloat()-80*resources.displayMetrics.density

        paint.isAntiAlias = true
        paint.color = Color.argb(255, 228, 230, 235)
        paint.style = Paint.Style.STROKE
        val radius = height/2
        val strokeWidth = 28*resources.displayMetrics.density
        paint.strokeWidth = strokeWidth
        // Half the stroke is inset on each side so the stroke's outer edge lands on radius.
        // Vertical centring uses the full view height, so the held-back 80 dp splits evenly above
        // and below.
        oval.left = width/2 - radius + (strokeWidth/2)
        oval.top = this.height/2 - radius + (strokeWidth/2)
        oval.right = width/2 + radius - (strokeWidth/2)
        oval.bottom = this.height/2 + radius - (strokeWidth/2)

        canvas.drawArc(oval, 0f, 360f, false, paint)

        var start = 0f
        var startForPct = 0f

        val vectors = mutableListOf<Pair<String, Pair<Float,Float>>>()
        val arcs = mutableListOf<ArcItem>()

        for (item in items) {
            paint.strokeCap = Paint.Cap.ROUND
            val angle = getAngle(item.percent.toFloat())
            val arcItem = ArcItem()
            // Canvas angles run clockwise from 3 o'clock, so 270 starts the first arc at 12
            // o'clock, and each arc starts where the previous one ended. For items of 50 and 30,
            // the arcs are 270 plus 180 and 450 plus 108.
            arcItem.startAngle = 270+start
            arcItem.offset = angle
            arcItem.color = item.color
            arcs.add(arcItem)
            start += angle

            val middleAngle = getAngle(item.percent.toFloat())
            if (item.percent >= 5) {
                // The label sits at 1.3 times the radius from the centre, at the arc's midpoint
                // angle θ measured clockwise from 12 o'clock. Passing 180 − θ to getVector gives
                // (cx + r·sin θ, cy − r·cos θ), so a first item of 50% has θ = 90 and its label
                // lies right of centre.
                vectors.add(Pair(item.title + " " + item.percent + "%", getVector(this.width / 2f, this.height / 2f, 180 - (middleAngle / 2 + startForPct), radius*1.3f)))
            }
            startForPct += middleAngle
        }

        // Reversed so the smallest arcs are painted first and the largest last, and each later
        // arc's round caps cover its neighbours.
        arcs.reverse()
        for (item in arcs) {
            paint.color = item.color
            canvas.drawArc(oval, item.startAngle, item.offset,false, paint)
        }
        textPaint.color = resources.getColor(R.color.light_gray)
        textPaint.textSize = 12*resources.displayMetrics.density
        for (vector in vectors) {
            textPaint.getTextBounds(vector.first, 0, vector.first.length, textSize)
            // Shifting x left by half the measured width centres the text on the point, and y is
            // the baseline.
            canvas.drawText(vector.first, vector.second.first-textSize.width()/2, vector.second.second, textPaint)
        }

        textPaint.color = Color.BLACK
        textPaint.textSize = 32*resources.displayMetrics.density
        textPaint.isFakeBoldText = true

        val dp = 8*resources.displayMetrics.density
        textPaint.getTextBounds(title, 0, title.length, textSize)
        canvas.drawText(title, width/2-textSize.width()/2-12, this.height/2f+dp/2, textPaint)

        textPaint.textSize = 14*resources.displayMetrics.density
        textPaint.getTextBounds(subTitle,0,subTitle.length, textSize)
        textPaint.isFakeBoldText = false
        canvas.drawText(subTitle, width/2-textSize.width()/2-2,this.height/2f+textSize.height()+dp*1.5f, textPaint)
    }

    /**
     * 100 percent maps to 360 degrees, and 25 maps to 90.
     */
    fun getAngle(percent: Float) = 3.6f * percent

    /**
     * Returns false at the first prefix whose sum exceeds 100, so an empty array passes.
     */
    private fun checkItemsCorrect(items: Array<GraphItem>): Boolean {
        var sum = 0
        items.forEach {
            sum += it.percent
            if (sum>100)
                return false
        }
        return true
    }

    /**
     * get vectors (x;y) from center by angle and radius
     */
    fun getVector(x : Float, y: Float, angle : Float, radius: Float) : Pair<Float,Float> {
        return Pair(
                (radius * sin(Math.toRadians(angle.toDouble())) + x).toFloat(),
                (radius * cos(Math.toRadians(angle.toDouble())) + y).toFloat()
        )
    }
}
