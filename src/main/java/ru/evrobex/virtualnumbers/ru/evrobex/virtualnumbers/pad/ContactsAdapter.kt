/*
 * Lists contacts for the dial pad, narrowed to those whose phone numbers contain the typed text.
 * items holds the full list and filtered holds the rows shown. ContactsFilter builds the narrowed
 * list on a background thread, and publishResults swaps it into filtered. Because filtered starts
 * empty and only publishResults fills it, no rows appear until a filter pass has run.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.pad

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import ru.evrobex.lib.contacts.Contact
import ru.evrobex.lib.utils.to8Number
import ru.evrobex.lib.utils.toPrettyNumber
import ru.evrobex.virtualnumbers.R

class ContactsAdapter(val context: Context) : BaseAdapter(), Filterable {

    /**
     * Rows actually displayed. Each contact here already holds only its matching numbers.
     */
    private var filtered: List<Contact> = ArrayList()
    /**
     * The setter notifies, but getCount reads filtered, so the visible rows change only after the
     * next filter pass.
     */
    var items: List<Contact> = ArrayList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getCount(): Int = filtered.size

    override fun getItem(position: Int): Any = filtered[position]

    fun getTypedItem(position: Int): Contact {
        return filtered[position]
    }

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        val contact = filtered[position]
        val view = LayoutInflater.from(context).inflate(R.layout.pad_contact_item, null, false)
        view.findViewById<TextView>(R.id.title).text = contact.firstname
        // Shows the contact's first number, which after filtering is its first matching number.
        // phones must be non-null and non-empty here, or this line throws.
        view.findViewById<TextView>(R.id.description).text =
            contact.phones!!.first().phone.toPrettyNumber()
        return view
    }

    /**
     * Each call builds a filter over the items list current at that moment, so a later items
     * assignment reaches only filters created afterwards.
     */
    override fun getFilter(): Filter = ContactsFilter(items, this)

    class ContactsFilter(val items : List<Contact>, val adapter: ContactsAdapter) : Filter(){
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // A contact is kept when any number contains the query as written or after to8Number.
            // For example, query 916 keeps a contact with a number containing 916. A null or empty
            // query keeps nothing.
            val newList = items.toMutableList().filter {
                it.phones?.map { it.phone }?.filter { number ->
                    number.contains(constraint.toString()) || number.to8Number().contains(constraint.toString())
                }?.isNullOrEmpty() == false
                        &&
                        constraint.isNullOrEmpty() == false
            }.toMutableList()

            // Keep only the numbers of each contact that match the query, in a copy of the contact,
            // so that the shared contacts keep all their numbers for the next query
            newList.replaceAll { contact ->
                Contact().apply {
                    firstname = contact.firstname
                    // The phones assertion holds because contacts with null phones were dropped
                    // above. The copy keeps only the matching numbers.
                    phones = ArrayList(contact.phones!!.filter {
                        it.phone.contains(constraint.toString()) || it.phone.to8Number().contains(constraint.toString())
                    })
                }
            }

            val filterResults = FilterResults().apply {
                count = newList.size
                values = newList
            }
            return filterResults
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            // A null result becomes an empty list, which clears the rows.
            adapter.filtered = (results?.values as MutableList<Contact>?).orEmpty()
            adapter.notifyDataSetChanged()
        }
    }
}
