/*
 * Shows a fixed list of Phone entries, one phone_item row per entry, each filled by
 * PhoneViewHolder.bind. The list is passed in at construction and never replaced, so the row count
 * is its size and positions index it directly.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.contacts

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.evrobex.lib.contacts.Phone
import ru.evrobex.virtualnumbers.R
import ru.evrobex.virtualnumbers.contacts.PhoneViewHolder

class PhonesAdapter(val context: Context, val phones: List<Phone>) :
    RecyclerView.Adapter<PhoneViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhoneViewHolder {

        val view = LayoutInflater.from(context).inflate(R.layout.phone_item, null, false)

        return PhoneViewHolder(view)
    }

    override fun onBindViewHolder(holder: PhoneViewHolder, position: Int) {
        holder.bind(phones[position])
    }

    override fun getItemCount(): Int {
        return phones.size
    }

}
