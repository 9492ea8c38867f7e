/*
 * Base for contact-history row holders, so the adapter binds any row with one call that takes the
 * item, play and pause callbacks, and player states.
 */
package ru.evrobex.virtualnumbers.contacts

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import io.reactivex.Observable

import ru.evrobex.lib.calls.Call
import ru.evrobex.lib.records.PlayerState

abstract class ContactActivityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(item: ActivityItem, playClicked: (Call) -> Unit, pauseClicked: () -> Unit, playerStateObservable: Observable<PlayerState>)
}
