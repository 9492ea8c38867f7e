/*
 * Fills one list row from a BlockedNumber, showing the name and the formatted phone, and reports
 * delete taps through the callback the adapter supplies.
 */
package ru.evrobex.virtualnumbers.block

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.evrobex.lib.block.BlockedNumber
import ru.evrobex.lib.utils.toPrettyNumber
import ru.evrobex.virtualnumbers.R

class BlockedNumberViewHolder(val itemView: View, val deleteClicked: (String) -> Unit) : RecyclerView.ViewHolder(itemView) {


    private val title = itemView.findViewById<TextView>(R.id.title)
    private val description = itemView.findViewById<TextView>(R.id.description)
    private val delete = itemView.findViewById<ImageButton>(R.id.delete)


    fun bind(item: BlockedNumber) {
        title.text = item.firstname
        description.text = item.phone!!.toPrettyNumber()

        // The listener is replaced on each bind, so a recycled row always passes its current raw,
        // unformatted phone.
        delete.setOnClickListener { deleteClicked(item.phone!!) }
    }
}
