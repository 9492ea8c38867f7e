/*
 * RecyclerView whose height switches between a cap and its content. expand and collapse flip a
 * flag and request layout, and onMeasure picks the height spec from that flag and from a dp value
 * held in the view's tag.
 */
package ru.evrobex.virtualnumbers.custom

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

class WrapContentRecyclerView : RecyclerView {
    private var expanded: Boolean = false

    /**
     * A null context fails with NullPointerException at the !!.
     */
    constructor(context: Context?) : super(context!!)
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    public override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        if (tag != null) {
            // tag holds the collapsed height in dp
            val heightMeasureSpec = (Integer.parseInt(tag as String) * context.resources.displayMetrics.density).toInt()
            super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(if (expanded) {
                MeasureSpec.makeMeasureSpec(536870911, MeasureSpec.AT_MOST)
            } else {
                heightMeasureSpec
            }, MeasureSpec.AT_MOST))
        } else {
            super.onMeasure(widthSpec, if (expanded) {
                MeasureSpec.makeMeasureSpec(536870911, MeasureSpec.AT_MOST)
            } else {
                // A raw 0 spec means UNSPECIFIED mode with size 0.
                0
            })
        }
    }

    fun collapse() {
        expanded = false
        requestLayout()
    }

    fun expand() {
        expanded = true
        requestLayout()
    }
}
