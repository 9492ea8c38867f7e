/*
 * Keeps the list of numbers shown in the RecyclerView and the isAon flag that marks the chosen
 * one. setItems wraps each Number in a NumberItem and flags the items matching currentAon.
 * onCreateViewHolder gives each holder two callbacks. The first moves the flag to the clicked item
 * and passes the choice to aonSet. The second forwards row taps to detailClicked.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.numbers

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.evrobex.lib.numbers.Number
import ru.evrobex.lib.utils.toPrettyNumber
import ru.evrobex.lib.utils.toPureNumber
import ru.evrobex.virtualnumbers.R

class NumbersAdapter(
    val context: Context,
    val detailClicked: (ru.evrobex.lib.numbers.Number) -> Unit,
    val aonSet: (String) -> Unit
): RecyclerView.Adapter<NumberViewHolder>() {

    var items = ArrayList<NumberItem>()

    class NumberItem(
        val text: String,
        val alias: String,
        val paidFor: String,
        var isAon: Boolean,
        val number: Number)

    /**
     * isAon is true when toPureNumber gives equal results for the number and for currentAon, so
     * every item that matches this way is flagged. A null alias is replaced with placeholder text
     * here.
     */
    fun setItems(items: ArrayList<Number>, currentAon:String){
        this.items = ArrayList(items.map {
            NumberItem(
                it.number.toPrettyNumber(),
                it.alias ?: "Задайте алиас",
                it.datePorposal,
                it.number.toPureNumber() == currentAon.toPureNumber(),
                it)
        })
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NumberViewHolder {
        return NumberViewHolder(LayoutInflater.from(context).inflate(R.layout.number_item, null, false),
                {item, value ->
                    for (i in items){
                        i.isAon = false
                    }
                    item.isAon = value
                    aonSet(item.text.toPureNumber())
                },
                {
                    detailClicked(it)
                })
    }

    override fun onBindViewHolder(holder: NumberViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
