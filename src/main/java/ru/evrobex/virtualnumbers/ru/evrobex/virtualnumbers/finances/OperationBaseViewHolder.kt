/*
 * Common holder type for both row kinds, so the adapter binds rows without checking their type.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.finances

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class OperationBaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(item: OperationItem)
    abstract fun setupSeparator(position: Int)
}
