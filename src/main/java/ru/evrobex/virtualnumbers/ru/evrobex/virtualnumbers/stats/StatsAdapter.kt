/*
 * Backs a stats list with a mutable items list that is drawn in its current order. Each public
 * sort method records a SortState and calls sort, which reorders items in place by calls or
 * missing and refreshes the list. Callers that fill items can call sort afterwards to apply the
 * stored order.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.stats

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import ru.evrobex.lib.utils.toPrettyNumber
import ru.evrobex.virtualnumbers.R

class StatsAdapter(val context: Context) : BaseAdapter() {

    enum class SortState {
        callsDesc, callsAsc, missingDesc, missingAsc
    }

    var items = ArrayList<StatsItem>()
    /**
     * Starts as ascending by calls, and sort() reapplies whichever state was set last.
     */
    var sortState = SortState.callsAsc

    override fun getCount() = items.size

    override fun getItem(position: Int) = items[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val v = LayoutInflater.from(context).inflate(R.layout.stats_item, null, false)
        val item = items[position]
        // Any copy of the emoji inside the formatted title is removed, so the emoji appears
        // exactly once, as the prefix.
        v.findViewById<TextView>(R.id.number).text = "${item.emoji} ${toPrettyNumber(item.title).replace(item.emoji, "")}"
        v.findViewById<TextView>(R.id.calls).text = item.calls
        v.findViewById<TextView>(R.id.missing).text = item.missing
        // Converts 48 density-independent pixels to pixels, for example density 2.0 gives 96.
        v.minimumHeight = (context.resources.displayMetrics.density * 48).toInt()
        v.findViewById<View>(R.id.color).setBackgroundColor(item.color)
        return v
    }

    fun sortByCallsDesc() {
        sortState = SortState.callsDesc
        sort()
    }

    fun sortByCallsAsc() {
        sortState = SortState.callsAsc
        sort()
    }

    fun sortByMissingDesc() {
        sortState = SortState.missingDesc
        sort()
    }

    fun sortByMissingAsc() {
        sortState = SortState.missingAsc
        sort()
    }

    /**
     * calls and missing are held as text and parsed with toInt, so a non-numeric value throws
     * NumberFormatException. Lists of zero or one item skip sorting, and equal values keep their
     * relative order.
     */
    fun sort() {
        when (sortState) {
            SortState.callsDesc -> {
                if (items.size > 1) {
                    items.sortByDescending { it.calls.toInt() }
                }
            }
            SortState.callsAsc -> {
                if (items.size > 1) {
                    items.sortBy { it.calls.toInt() }
                }
            }
            SortState.missingDesc -> {
                if (items.size > 1) {
                    items.sortByDescending { it.missing.toInt() }
                }
            }
            SortState.missingAsc -> {
                if (items.size > 1) {
                    items.sortBy { it.missing.toInt() }
                }
            }
        }

        // Runs for every state, even when nothing was reordered.
        notifyDataSetChanged()
    }
}
