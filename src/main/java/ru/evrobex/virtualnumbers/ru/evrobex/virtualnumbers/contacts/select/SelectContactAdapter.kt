/*
 * Shows contacts in a RecyclerView, narrowed by a search string. Setting items sorts them by first
 * name and reapplies any stored filter text. The rows and the item count read only filteredItems,
 * and the contact of each tapped row goes to onContactSelected.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.contacts.select

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.evrobex.lib.contacts.Contact
import ru.evrobex.virtualnumbers.R
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.utils.ContactsComparator

class SelectContactAdapter(val context: Context, val onContactSelected: (Contact) -> Unit) :
    RecyclerView.Adapter<SelectContactViewHolder>() {
    var items: List<Contact>? = null
        set(value) {
            field = value?.sortedBy { it.firstname }
            filteredItems = field
            // A stored non-empty filter is run again over the new list, so the search text still
            // applies after the data is replaced.
            if (tmpFilter.isNullOrEmpty())
                notifyDataSetChanged()
            else
                filter(tmpFilter)
        }
    var filteredItems: List<Contact>? = null
    var tmpFilter: String? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectContactViewHolder {
        return SelectContactViewHolder(LayoutInflater.from(context).inflate(R.layout.select_contact_item, null, false))
    }

    override fun onBindViewHolder(holder: SelectContactViewHolder, position: Int) {
        // The !! holds because getItemCount reports 0 while filteredItems is null, so no position
        // is bound then.
        holder.bind(filteredItems!![position], onContactSelected)
    }

    override fun getItemCount(): Int {
        return filteredItems?.size ?: 0
    }

    /**
     * Null text changes nothing. Otherwise names are matched ignoring case and phone numbers by
     * case-sensitive substring, and the matches are reordered by ContactsComparator for that text.
     */
    fun filter(newText: String?) {
        newText?.let {
            tmpFilter = newText
            filteredItems = items?.filter {
                (it.firstname?.lowercase()?.contains(newText.lowercase()) ?: false) ||
                        (it.phones?.any {
                            it.phone.contains(newText)
                        } == true)
            }
            filteredItems = filteredItems?.sortedWith(ContactsComparator(newText))

            notifyDataSetChanged()
        }
    }
}
