/*
 * Progress row shown during loading; bind leaves the inflated view unchanged for every state.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.sms

import android.view.View

import androidx.paging.LoadState

class DialogsLoadStateProgressViewHolder(itemView: View) : DialogsLoadStateViewHolder(itemView) {

    override fun bind(loadState: LoadState) {

    }

}
