/*
 * Error row for a failed load; bind leaves the inflated layout as it is.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.sms

import android.view.View

import androidx.paging.LoadState

class DialogsLoadStateErrorViewHolder(itemView: View) : DialogsLoadStateViewHolder(itemView) {

    override fun bind(loadState: LoadState) {
    }

}
