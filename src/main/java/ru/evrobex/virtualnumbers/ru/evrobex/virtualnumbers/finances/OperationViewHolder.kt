/*
 * Shows one operation row with its title, description, time and amount. The amount is tinted with
 * the income or spending color given by the adapter.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.finances

import android.view.View
import android.widget.TextView

import androidx.media.R

class OperationViewHolder(val view: View, val colorIncome: Int, val colorSpending: Int) : OperationBaseViewHolder(view) {
    /**
     * The title and time ids resolve through the imported androidx.media R class, while
     * description and amount use the app's own R.
     */
    private val title = view.findViewById<TextView>(R.id.title)!!
    private val description = view.findViewById<TextView>(ru.evrobex.virtualnumbers.R.id.description)!!
    private val time = view.findViewById<TextView>(R.id.time)!!
    private val amount = view.findViewById<TextView>(ru.evrobex.virtualnumbers.R.id.amount)!!

    override fun bind(item: OperationItem) {
        title.text = item.title
        description.text = item.description
        // A time of exactly 00:00 is shown blank, for example an operation the mapper formats as
        // 00:00.
        if (item.time != "00:00") {
            time.text = item.time
        } else {
            time.text = ""
        }
        amount.text = item.amount

        amount.setTextColor(if (item.income) {
            colorIncome
        } else {
            colorSpending
        })
    }

    override fun setupSeparator(position: Int) {
        // do nothing
    }
}
