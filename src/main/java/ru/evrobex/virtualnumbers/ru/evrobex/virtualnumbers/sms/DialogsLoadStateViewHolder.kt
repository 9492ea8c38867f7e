/*
 * Common base for load-state rows, so the adapter can return either the progress or the error
 * holder and bind both the same way.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.sms

import android.view.View

import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView

abstract class DialogsLoadStateViewHolder(val itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(loadState: LoadState)

}
