/*
 * Holds one phone row in a RecyclerView list, looking up its two text views once at construction
 * and filling them on bind.
 */
package ru.evrobex.virtualnumbers.contacts

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ru.evrobex.lib.contacts.Phone
import ru.evrobex.lib.utils.toPrettyNumber
import ru.evrobex.virtualnumbers.R

class PhoneViewHolder(val itemView: View) : RecyclerView.ViewHolder(itemView) {
    val phoneTextView: TextView = itemView.findViewById(R.id.phone)
    val typeTextView: TextView = itemView.findViewById(R.id.type)
    fun bind(phone: Phone) {
        // Shows the number formatted by toPrettyNumber and the use type unchanged.
        phoneTextView.text = toPrettyNumber(phone.phone)
        typeTextView.text = phone.useType
    }
}
