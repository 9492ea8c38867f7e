/*
 * Feeds BlockedNumber items to a RecyclerView: each row is inflated from blocked_number_item and
 * bound by BlockedNumberViewHolder, which gets the same delete callback for every row. The owner
 * sets items and calls notifyDataSetChanged itself.
 */
package ru.evrobex.virtualnumbers.block

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.evrobex.lib.block.BlockedNumber
import ru.evrobex.virtualnumbers.R

class BlockedNumbersAdapter(val context: Context, private val deleteClicked: (String) -> Unit) :
    RecyclerView.Adapter<BlockedNumberViewHolder>() {

    var items: List<BlockedNumber>? = null;

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlockedNumberViewHolder {

        val view = LayoutInflater.from(context).inflate(
            R.layout.blocked_number_item,
            null, false
        )

        return BlockedNumberViewHolder(view, deleteClicked)
    }

    override fun onBindViewHolder(holder: BlockedNumberViewHolder, position: Int) {
        holder.bind(items!![position])
    }

    /**
     * A null list counts as zero rows, so onBindViewHolder is not reached before items is set.
     */
    override fun getItemCount(): Int = items?.size ?: 0


}
