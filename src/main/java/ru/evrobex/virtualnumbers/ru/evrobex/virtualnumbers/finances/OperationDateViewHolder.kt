/*
 * Shows a date header row. Its separator is hidden only at position 0, so the first header sits at
 * the top and every later header is divided from the rows before it.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.finances

import android.view.View
import android.widget.TextView

import ru.evrobex.virtualnumbers.R

class OperationDateViewHolder(val view: View) : OperationBaseViewHolder(view) {

    private val separator = view.findViewById<View>(R.id.separator)!!
    private val date = view.findViewById<TextView>(R.id.date)!!

    override fun bind(item: OperationItem) {
        this.date.text = item.date
    }

    override fun setupSeparator(position: Int) {
        separator.visibility = if (position != 0) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
