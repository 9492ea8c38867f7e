/*
 * Feeds SMS dialogs to a RecyclerView. Setting items regroups them by calendar day into DialogItem
 * rows. Each bound row looks up a contact by exact phone number to show a first name, and clicks
 * are passed on to itemClick.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.sms.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.evrobex.lib.contacts.Contact
import ru.evrobex.lib.sms.Dialog
import ru.evrobex.virtualnumbers.R
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.sms.DialogViewHolder

class DialogsAdapter(val context: Context, val itemClick: (phoneNumber: String, interlocutor: String) -> Unit): RecyclerView.Adapter<DialogViewHolder>() {
    /**
     * Days keep the order in which they first appear, so dialogs dated Mon, Tue, Mon become rows
     * Mon, Mon, Tue, with a header on the first Mon and on Tue only.
     */
    var items: List<Dialog>? = null
        set(value){
            // Group dialogs by day; the first dialog of each day carries the date header
            value?.groupBy { it.dateTime.toLocalDate() }
                ?.entries
                ?.map {
                    it.value.map {dialog ->
                        DialogItem(
                            dialog, it.value.firstOrNull() == dialog)}
            }?.flatten()
                ?.let { groupedItems = it }
            field= value
            notifyDataSetChanged()
        }

    var contacts: List<Contact>? = null

    var groupedItems: List<DialogItem>? = null


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DialogViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_item, null, false)
        return DialogViewHolder(view)
    }

    override fun onBindViewHolder(holder: DialogViewHolder, position: Int) {
        val item = groupedItems!![position]
        // Takes the first contact with any phone exactly equal to the dialog's number; with no
        // match the name passed on is null.
        val contact = contacts?.find { it.phones?.map { it.phone }?.contains(item.dialog.interlocutoNumber) ?: false }
        holder.bind(item.dialog, item.hasDate, contact?.firstname, itemClick)
    }

    override fun getItemCount(): Int = groupedItems?.size ?: 0

}
