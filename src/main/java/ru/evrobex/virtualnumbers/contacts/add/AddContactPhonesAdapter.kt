/*
 * Feeds a RecyclerView from a mutable list of Phone rows. Each holder is inflated from the item
 * layout and given the delete callback, and each bind hands it the phone at that position.
 */
package ru.evrobex.virtualnumbers.contacts.add

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.evrobex.lib.contacts.Phone
import ru.evrobex.virtualnumbers.R
import ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.contacts.add.AddContactPhoneViewHolder

class AddContactPhonesAdapter(
    val context: Context,
    val deleteClicked: (Phone) -> Unit
) : RecyclerView.Adapter<AddContactPhoneViewHolder>() {

    /**
     * Callers add, remove or replace entries and must call a notify method themselves; the item
     * count is read from this list.
     */
    var items: ArrayList<Phone> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddContactPhoneViewHolder {
        return AddContactPhoneViewHolder(
            LayoutInflater.from(context).inflate(R.layout.add_contact_number_item, parent, false),
            deleteClicked
        )
    }

    override fun onBindViewHolder(holder: AddContactPhoneViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
