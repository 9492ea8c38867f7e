/*
 * Feeds a RecyclerView with activity items, choosing a call or message row layout for each item.
 * Every holder gets the shared player-state stream and the play and pause callbacks.
 * getItemViewType picks the view type and onCreateViewHolder matches on it, so the two must stay
 * in step.
 */
package ru.evrobex.virtualnumbers.contacts

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import io.reactivex.Observable

import ru.evrobex.lib.calls.Call
import ru.evrobex.lib.records.PlayerState
import ru.evrobex.virtualnumbers.R

class ContactActivityAdapter(
    val context: Context,
    private val playerStateObservable: Observable<PlayerState>,
    private val playClicked: (Call) -> Unit,
    private val pauseClicked: () -> Unit
) : RecyclerView.Adapter<ContactActivityViewHolder>() {

    /**
     * Null counts as empty in getItemCount, but the other methods dereference it with !!.
     */
    var items: List<ActivityItem>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactActivityViewHolder {
        // Type 0 comes from getItemViewType for items with a call; any other type builds a message
        // row.
        return if (viewType == 0) {
            val view = LayoutInflater.from(context).inflate(R.layout.contact_activity_call_item, null, false)
            ContactActivityCallViewHolder(view)
        } else {
            val view = LayoutInflater.from(context).inflate(R.layout.contact_activity_message_item, null, false)
            ContactActivityMessageViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: ContactActivityViewHolder, position: Int) {
        // Every bind passes the same observable, and a call holder subscribes to it itself.
        holder.bind(items!![position], playClicked, pauseClicked, playerStateObservable)
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // Message-only items, and items with neither field set, get type 1.
        return if (items!![position].call != null) {
            0
        } else {
            1
        }
    }
}
