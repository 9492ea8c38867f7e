/*
 * Swipe handling for the calls list. Rows can be swiped in both directions but not dragged. While
 * a row moves, a coloured background, a white label and a white icon are painted under it: call on
 * a rightward swipe, SMS on a leftward one. When a swipe finishes, the whole adapter is refreshed
 * and the holder and direction are passed to CallsAdapter.onSwiped. Paint, texts and icons are
 * built once in the constructor and reused on every frame.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.calls

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import ru.evrobex.virtualnumbers.R

class CallSwipeCallback (val context: Context, val adapter:CallsAdapter): ItemTouchHelper.Callback(){
    val callBackground: ColorDrawable = ColorDrawable(context.resources.getColor(R.color.colorPrimary, context.theme))//for call
    val smsBackground: ColorDrawable = ColorDrawable(context.resources.getColor(R.color.blue_gray, context.theme))
    val callText = context.resources.getText(R.string.call).toString()
    val smsText = context.resources.getText(R.string.sms).toString()
    // Own copies: drawables of one resource share their state, and the white tint set in
    // initSwipeView would otherwise reach the same icons on every other screen.
    val callIcon: Drawable? = ContextCompat.getDrawable(context,  R.drawable.calls)?.mutate()
    val smsIcon: Drawable? = ContextCompat.getDrawable(context,  R.drawable.sms)?.mutate()

    /**
     * 16dp converted to pixels; at density 2.0 this is 32px.
     */
    val margin16: Float = 16 * context.resources.displayMetrics.density
    val dencity = context.resources.displayMetrics.density
    val paint: Paint = Paint()

    init {
        // This runs after every property above has been initialised, because Kotlin runs
        // initialisers and init blocks in declaration order, so paint and both icons already exist
        // here.
        initSwipeView()
    }

    fun initSwipeView() {
        paint.color = Color.WHITE
        // 48 is a raw pixel size and is not scaled by density, unlike the margins.
        paint.textSize = 48f
        paint.textAlign = Paint.Align.CENTER
        // Throws if either drawable failed to load, so the callback cannot be constructed without
        // both icons.
        smsIcon!!.setTint(Color.WHITE)
        callIcon!!.setTint(Color.WHITE)
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Drag flags are 0 and swipe flags are START|END, so rows swipe both ways but are never
        // dragged.
        return makeMovementFlags(0, ItemTouchHelper.START or ItemTouchHelper.END)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        adapter.notifyDataSetChanged()
        // direction is the ItemTouchHelper flag of the finished swipe, START or END, and it
        // reaches the adapter unchanged.
        adapter.onSwiped(viewHolder, direction)
    }

    override fun isItemViewSwipeEnabled(): Boolean {
        return true
    }

    override fun onChildDraw(
        c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
        dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean
    ) {
        // Any other row returns before super.onChildDraw, so it gets neither the painting nor
        // ItemTouchHelper's default translation by dX.
        if(viewHolder !is CallViewHolder || viewHolder.call.type != 0) return

        // This centres the text baseline in the row. Ascent is negative, so for top 100, bottom
        // 300, ascent -44 and descent 12 the result is 100 + 100 - (-32)/2 = 216.
        val txtY = (viewHolder.itemView.top + (viewHolder.itemView.bottom - viewHolder.itemView.top) / 2 - (paint.descent() + paint.ascent()) / 2).toFloat()

        // On the call side the icon sits margin16 in from the left edge. Its height comes from
        // smsIcon's width: with width 48 in that row, iconTop is 100 + (200 - 48) / 2 = 176. The
        // label is centred at a fixed x of 85dp, which is 170px at density 2.0.
        if (dX > 0) { //from left to right - call
            val iconMarginVertical: Int = smsIcon?.intrinsicWidth?:0
            val iconTop: Int = viewHolder.itemView.top + (viewHolder.itemView.bottom - viewHolder.itemView.top - iconMarginVertical) / 2
            val iconBottom: Int = iconTop + iconMarginVertical
            val iconLeft: Int = (viewHolder.itemView.left + margin16).toInt()
            val iconRight: Int = iconLeft + (callIcon?.intrinsicWidth?:0)

            //background
            colorCanavas(c, callBackground, viewHolder.itemView.left + dX.toInt(), viewHolder.itemView.top, viewHolder.itemView.left, viewHolder.itemView.bottom)

            //draw trextView
            drawTextOnCanvas(c, callText, (85 * dencity), txtY)

            //drawICon
            drawIconOnCanVas(c, callIcon, iconLeft, iconTop, iconRight, iconBottom)
        } else if(dX < 0){////from right to left - sms

            val smsMarginVer: Int = smsIcon?.intrinsicWidth?:0
            val iconTop: Int = viewHolder.itemView.top + (viewHolder.itemView.bottom - viewHolder.itemView.top - smsMarginVer) / 2
            val iconBottom: Int = iconTop + smsMarginVer
            // On the SMS side the icon's right edge sits margin16 in from the row's right edge.
            // Its width comes from callIcon and its height from smsIcon.
            val iconRight: Int = (viewHolder.itemView.right - margin16).toInt()
            val iconLeft = (viewHolder.itemView.right - (callIcon?.intrinsicWidth?:0) - margin16).toInt()

            //background
            colorCanavas(c, smsBackground, viewHolder.itemView.right + dX.toInt(), viewHolder.itemView.top, viewHolder.itemView.right, viewHolder.itemView.bottom)

            //draw textview
            //compute procesed width under sms icon
            val txtBounds = Rect()
            // The label is measured so that it ends margin16 short of the icon's right edge.
            paint.getTextBounds(smsText, 0,  smsText.length, txtBounds)
            // Because paint is CENTER-aligned, this x is the label's centre: iconRight 1048,
            // margin 32 and width 60 give 956.
            drawTextOnCanvas(c, smsText, iconRight - margin16 - txtBounds.width(), txtY)

            //drawICon
            drawIconOnCanVas(c, smsIcon, iconLeft, iconTop, iconRight, iconBottom)
        }

        // ItemTouchHelper paints in the decoration pass before the children, so the row translated
        // here covers the painting except the strip that dX uncovers.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

    /**
     * One ColorDrawable per side is reused, and its bounds are reset on every frame before
     * drawing.
     */
    private fun colorCanavas(c: Canvas, callBackground: ColorDrawable, left: Int, top: Int, right: Int, bottom: Int) {
        callBackground.setBounds(left, top, right, bottom)
        callBackground.draw(c)
    }

    /**
     * A null icon is skipped and nothing is drawn.
     */
    fun drawIconOnCanVas(canvas: Canvas, icon: Drawable?, left: Int, top: Int, right: Int, bottom:Int) {
        icon?.setBounds(left, top, right, bottom)
        icon?.draw(canvas)

    }

    fun drawTextOnCanvas(canvas: Canvas, label: String, x: Float, y: Float) {
        canvas.drawText(label, x, y, paint)
    }
}
