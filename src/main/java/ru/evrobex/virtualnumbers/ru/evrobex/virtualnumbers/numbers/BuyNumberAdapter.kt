/*
 * Feeds a RecyclerView with purchasable numbers, showing the first shownSize items followed by one
 * extra expand row while more items exist. A tap on the expand row raises shownSize to the full
 * list size, expands the attached WrapContentRecyclerView, calls the load-more listener and
 * redraws. Taps on ordinary rows go to the item click listener. The recycler is captured in
 * onAttachedToRecyclerView, so expanding needs the adapter to be attached first.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.numbers

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.evrobex.virtualnumbers.R
import ru.evrobex.virtualnumbers.custom.WrapContentRecyclerView

class BuyNumberAdapter(
    val context: Context,
    val moreListener: ILoadMoreListener,
    val itemClickListener: IItemClickListener
) :
    RecyclerView.Adapter<BuyNumberViewHolder>() {

    var items = arrayListOf<BuyNumberItem>()
    private var recycleView: RecyclerView? = null
    private var additionalItem = 1
    /**
     * The expand row sits exactly at this position, so getItemCount, getItemViewType and
     * onBindViewHolder all depend on it.
     */
    private var shownSize = 5
    private var collapsedCount = 5
    private var collapsed = true

    fun setItems1(items: ArrayList<BuyNumberItem>){
        this.items = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BuyNumberViewHolder {
        if (viewType == 0) {
            val view = LayoutInflater.from(this.context).inflate(R.layout.buy_number_item, null, false)
            return BuyNumberViewHolder(view)
        } else {
            val view = LayoutInflater.from(this.context).inflate(R.layout.buy_number_item_more, null, false)
            return BuyNumberViewHolder(view)
        }
    }

    private fun OnItemClick(v: BuyNumberItem) {
        if (v.isExpandButton) {
            shownSize = items.size
            (recycleView!! as WrapContentRecyclerView).expand()

            moreListener.onMore()
            notifyDataSetChanged()
        } else {
            itemClickListener.onClick(v)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recycleView = recyclerView
    }

    /**
     * Position shownSize never indexes items; it gets a freshly built expand item whose count is
     * the number of hidden entries, so 12 items with shownSize 5 give 7.
     */
    override fun onBindViewHolder(holder: BuyNumberViewHolder, position: Int) {
        if (position == shownSize){
            val count = items.size - shownSize
            val moreItem = BuyNumberItem("+ ещё ${count} ${getDeclention(count)}","",true, null)
            holder.itemView.setOnClickListener { OnItemClick(moreItem) }
            holder.bind(moreItem)
            return
        }
        holder.bind(items.get(position))
        holder.itemView.setOnClickListener { OnItemClick(items.get(position)) }
    }

    /**
     * Uses the last two digits to pick the Russian noun form: 21 reduces to "1" for the singular,
     * 12 stays "12" for the genitive plural, and 3 gives the paucal form.
     */
    private fun getDeclention(count: Int): String {
        var last = count.toString().last().toString()
        if (count.toString().length >= 2) last = count.toString().substring(count.toString().length  - 2)
        // outside 10..19 only the last digit decides the word form
        if (last.length == 2 && last[0] != '1') last = last.substring(1)
        when (last){
            "2","3","4" -> return "номера"
            "0","5","6","7","8","9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19" -> return "номеров"
            else -> return "номер"
        }
    }

    /**
     * With 8 items and shownSize 5 this returns 6, which is five items plus the expand row.
     */
    override fun getItemCount(): Int {
        if (items.size <= shownSize){
            return items.size
        }
        return shownSize + 1
    }

    override  fun getItemViewType(position: Int): Int {
        if (position == shownSize) return 1
        return 0
    }

    /**
     * shownSize is left as it is, so items added after expansion hide behind a new expand row.
     */
    fun addItems(items: ArrayList<BuyNumberItem>) {
        this.items.addAll(items)
        if (items.size < 30) additionalItem = 0
        notifyDataSetChanged()
    }


}
