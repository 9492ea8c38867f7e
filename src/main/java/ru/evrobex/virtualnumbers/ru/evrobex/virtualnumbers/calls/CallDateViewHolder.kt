/*
 * View holder for date rows that puts the CallItem's date into date_text. The view is looked up
 * once, at construction, and bind throws if the layout has no date_text.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.calls

import android.view.View
import android.widget.TextView
import ru.evrobex.virtualnumbers.R

class CallDateViewHolder(itemView: View) : CallViewHolderBase(itemView) {

    private var dateTextView: TextView? = itemView.findViewById(R.id.date_text)

    override fun bind(call: CallItem) {
        dateTextView!!.text = call.date
    }
}
