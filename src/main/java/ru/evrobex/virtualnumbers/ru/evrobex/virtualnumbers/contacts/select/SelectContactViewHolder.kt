/*
 * Binds one contact row: it shows the first name as the title and reports taps with the contact
 * bound last.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.contacts.select

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ru.evrobex.lib.contacts.Contact
import ru.evrobex.virtualnumbers.R

class SelectContactViewHolder(val itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(contact: Contact, onContactSelected: (Contact) -> Unit) {
        itemView.findViewById<TextView>(R.id.title).text = contact.firstname
        // Each bind replaces the listener, so a recycled holder never reports its previous
        // contact.
        itemView.setOnClickListener {
            onContactSelected.invoke(contact)
        }
    }
}
