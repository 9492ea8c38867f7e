package ru.evrobex.virtualnumbers.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.ListView

/**
 * A ListView sized to its content: expanded it shows every row, collapsed only one row, the checked
 * one if any (else the first).
 */
class WrapContentListView : ListView {
    private var expanded: Boolean = false

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = if (expanded) {
            // AT_MOST with a large bound makes ListView measure the height of all its rows.
            Int.MAX_VALUE shr 2
        } else {
            rowHeight(widthMeasureSpec) + listPaddingTop + listPaddingBottom
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST))
    }

    private fun rowHeight(widthMeasureSpec: Int): Int {
        val count = adapter?.count ?: 0
        if (count == 0) return 0
        val row = adapter.getView(checkedItemPosition.coerceIn(0, count - 1), null, this)
        row.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        return row.measuredHeight
    }

    fun collapse() {
        expanded = false
        if (checkedItemPosition != INVALID_POSITION) setSelection(checkedItemPosition)
        // Reruns onMeasure with the new state.
        requestLayout()
    }

    fun expand() {
        expanded = true
        requestLayout()
    }
}
