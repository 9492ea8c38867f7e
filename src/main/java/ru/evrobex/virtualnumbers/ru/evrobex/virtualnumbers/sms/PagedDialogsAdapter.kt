/*
 * Pages Dialog items into DialogViewHolder rows, deciding for each row whether to show a date
 * header and which contact name to use.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.sms

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.paging.PagingDataAdapter

import ru.evrobex.lib.contacts.Contact
import ru.evrobex.lib.sms.Dialog
import ru.evrobex.virtualnumbers.R

class PagedDialogsAdapter(
    val context: Context,
    val itemClick: (interlocutoNumber: String, name: String) -> Unit
) :
    PagingDataAdapter<Dialog, DialogViewHolder>(DialogDiffCallback) {

    /**
     * Rows bound before this is set show numbers, and assigning it does not rebind existing rows.
     */
    var contacts: List<Contact>? = null

    override fun onBindViewHolder(holder: DialogViewHolder, position: Int) {
        val current = getItem(position)

        // A header appears on the first row and wherever the calendar date differs from the
        // previous item's; for example, items at 23:50 and 00:10 the next day put a header on the
        // second.
        val hasDate = if (position == 0) {
            true
        } else {
            val prevDate = getItem(position - 1)?.dateTime?.toLocalDate()
            val nowDate = current?.dateTime?.toLocalDate()
            prevDate != nowDate
        }
        // The first contact with a phone exactly equal to the number wins; if its firstname is
        // null, the number is shown instead.
        val contactName = contacts?.firstOrNull {
            it.phones?.map { it.phone }?.contains(current?.interlocutoNumber) ?: false
        }?.firstname
        holder.bind(current, hasDate, contactName, itemClick)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DialogViewHolder {
        return DialogViewHolder(LayoutInflater.from(context).inflate(R.layout.dialog_item, null, false))
    }

}
