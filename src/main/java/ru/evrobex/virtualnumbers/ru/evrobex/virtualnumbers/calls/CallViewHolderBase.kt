/*
 * Base for call-list view holders; each subclass, such as CallDateViewHolder, fills its views in
 * bind(CallItem).
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.calls

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class CallViewHolderBase(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(call: CallItem)
}
