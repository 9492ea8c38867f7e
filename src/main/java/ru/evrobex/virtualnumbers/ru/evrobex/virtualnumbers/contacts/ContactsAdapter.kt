/*
 * Lists contacts in a RecyclerView and narrows them by search text. The full list lives in items,
 * sorted by first name. Rows are drawn from filteredItems, which filter rebuilds from items by
 * name or phone digits and then reorders with ContactsComparator. The last search text is kept in
 * tmpFilter, so a new list assigned to items is filtered again at once instead of being shown
 * whole.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.contacts

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import ru.evrobex.lib.contacts.Contact
import ru.evrobex.lib.settings.SettingsUseCase
import ru.evrobex.lib.utils.toPureNumber
import ru.evrobex.virtualnumbers.R
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.calls.CallItem
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.utils.ContactsComparator

class ContactsAdapter(
    val context: Context, val settings: SettingsUseCase,
    val actionClicked: (Contact, CallItem.Action) -> Unit
) : RecyclerView.Adapter<ContactViewHolder>() {

    var filteredItems: List<Contact>? = null
    var items: List<Contact>? = null
        set(value) {
            // Contacts with a null first name sort before all others.
            field = value?.sortedBy { it.firstname }
            filteredItems = field
            // filteredItems was just reset to the full list, so a null or empty filter shows every
            // contact.
            if (!tmpFilter.isNullOrEmpty()) {
                filter(tmpFilter)
            } else {
                notifyDataSetChanged()
            }
        }

    var tmpFilter: String? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.contact_item, null, false)
        return ContactViewHolder(view as ViewGroup, settings, actionClicked)
    }

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        holder.bind(filteredItems!![position])
    }

    override fun getItemCount(): Int {
        return filteredItems?.size ?: 0
    }

    fun filter(newText: String?) {
        tmpFilter = newText
        newText?.let { text ->
            // Numbers typed with a leading 8 are matched against the 7 country prefix
            val pattern = if (text.startsWith("8") && text.isNotEmpty()) {
                "7" + text.substring(1)
            } else {
                text
            }

            // A contact matches if its first name contains the text, ignoring case, or if any of
            // its phones, reduced by toPureNumber, contains pattern.
            filteredItems = items?.filter {
                it.firstname?.lowercase(Locale.ROOT)
                    ?.contains(text.lowercase(Locale.ROOT)) == true ||
                        it.phones?.map { it.phone.toPureNumber() }?.any {
                            it.contains(pattern)
                        } ?: false
            }
            // This replaces the first-name order with the order ContactsComparator derives from
            // the typed text.
            filteredItems = filteredItems?.sortedWith(ContactsComparator(text))
            notifyDataSetChanged()
        }
    }

}
