/*
 * Feeds a RecyclerView a flat list of operations mixed with date header rows. Assigning items
 * groups the operations by their date string and rebuilds the list as each header followed by its
 * operations. View type 0 marks a header and 1 an operation. onCreateViewHolder picks the layout
 * and holder by that type, and onBindViewHolder binds the row and lets the holder set up its
 * separator.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.finances

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.evrobex.virtualnumbers.R

class IncomeSpendingAdapter(val context: Context) : RecyclerView.Adapter<OperationBaseViewHolder>() {

    var items = ArrayList<OperationItem>()
        set(value) {
            // LinkedHashMap keeps dates in first-seen order, so operations A on X, B on Y and C on
            // X become header X, A, C, header Y, B.
            val groups = LinkedHashMap<String, ArrayList<OperationItem>>()

            for (item in value) {
                val group = groups.getOrPut(item.date) {
                    ArrayList()
                }

                group.add(item)
            }

            // The assigned list is not stored, so reading items back returns the rebuilt list with
            // headers included.
            field = ArrayList<OperationItem>()

            for (date in groups.keys) {
                val dateItem = OperationItem()
                dateItem.date = date
                dateItem.isDate = true
                field.add(dateItem)

                field.addAll(groups[date]!!)
            }

            // A full refresh is used because inserting headers shifts every position.
            notifyDataSetChanged()
        }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OperationBaseViewHolder {
        if (viewType == 0) {
            val view = LayoutInflater.from(context).inflate(R.layout.income_spending_date, null, false)

            return OperationDateViewHolder(view)
        }

        val view = LayoutInflater.from(context).inflate(R.layout.income_spending_item, null, false)

        // The colors are read once per holder and passed in, so bind only has to choose between
        // them.
        val colorIncome = context.resources.getColor(R.color.green)
        val colorSpending = context.resources.getColor(R.color.dark_gray2)

        return OperationViewHolder(view, colorIncome, colorSpending)
    }

    override fun onBindViewHolder(holder: OperationBaseViewHolder, position: Int) {
        val item = items[position]

        holder.bind(item)
        holder.setupSeparator(position)
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        val item = items[position]

        return if (item.isDate) {
            0
        } else {
            1
        }
    }
}
