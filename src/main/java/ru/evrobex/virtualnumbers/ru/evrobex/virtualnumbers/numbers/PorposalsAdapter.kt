/*
 * Supplies proposal rows to a list widget through BaseAdapter. setItems wraps each Porposal in a
 * PorposalItem, sorts the items by whole-month period and replaces the list. getView then inflates
 * a row for a position and fills it from that item's derived strings. Which row appears checked
 * depends only on selectedIndex.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.numbers

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView

import ru.evrobex.lib.numbers.Porposal
import ru.evrobex.virtualnumbers.R
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.custom.CheckableFrameLayout

class PorposalsAdapter(val context: Context): BaseAdapter() {

    private var items = ArrayList<PorposalItem>()
    /**
     * This is an index into the sorted list, so the default 0 selects the shortest period.
     * setItems does not change it.
     */
    var selectedIndex = 0

    fun setItems(items: ArrayList<Porposal>){
        val tt = items.map {
            PorposalItem().apply {
                porposal = it
            }
        }
        // sortedBy is stable, so proposals with the same periodF keep their incoming order.
        this.items = ArrayList(tt.sortedBy { it.periodF })
        if(this.items.size > 0){
            this.items[0].checked = true
        }
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): Any {
        return items[position]
    }

    /**
     * Ids are positions, so they change whenever setItems re-sorts the list.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = LayoutInflater.from(context).inflate(R.layout.porposal_item, null, false)
        val root = view as CheckableFrameLayout
        val item = items[position]

        root.isChecked = (selectedIndex==position)

        // The promo text and the old price are hidden with GONE only when discountF is exactly 0.
        root.findViewById<TextView>(R.id.promo_text).visibility = item.discountVisible()
        root.findViewById<TextView>(R.id.promo_text).text = item.discount
        root.findViewById<TextView>(R.id.period).text = item.period
        root.findViewById<TextView>(R.id.period_price).text = item.periodPrice
        root.findViewById<TextView>(R.id.old_price).visibility = item.discountVisible()
        root.findViewById<TextView>(R.id.old_price).text = item.oldPrice
        // OR-ing adds the strike-through and keeps the view's other paint flags, and applying it
        // again changes nothing.
        root.findViewById<TextView>(R.id.old_price).paintFlags = root.findViewById<TextView>(R.id.old_price).paintFlags.or(Paint.STRIKE_THRU_TEXT_FLAG)
        root.findViewById<TextView>(R.id.actual_price).text = item.finalPrice

        return view
    }

    private fun deselectOthers(item: PorposalItem) {
        for(i in (items)){
            if(i != item){
                i.checked = false
            }
        }
    }
}
