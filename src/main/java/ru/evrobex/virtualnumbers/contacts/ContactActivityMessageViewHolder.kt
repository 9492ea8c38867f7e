/*
 * Fills a message row with the message's date and time and its text; the play, pause and
 * player-state arguments exist only to match the shared bind signature.
 */
package ru.evrobex.virtualnumbers.contacts

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import io.reactivex.Observable

import java.time.format.DateTimeFormatter

import ru.evrobex.data.R
import ru.evrobex.lib.calls.Call
import ru.evrobex.lib.records.PlayerState

class ContactActivityMessageViewHolder(itemView: View) : ContactActivityViewHolder(itemView) {
    val date: TextView = itemView.findViewById(R.id.date)
    val message: TextView = itemView.findViewById(R.id.message)
    val sent: ImageView = itemView.findViewById(ru.evrobex.virtualnumbers.R.id.sent)

    override fun bind(item: ActivityItem, playClicked: (Call) -> Unit, pauseClicked: () -> Unit, playerStateObservable: Observable<PlayerState>) {
        // The !! means only items that carry a message may be bound to this holder.
        date.text = item.message!!.dateTime.format(DateTimeFormatter.ofPattern("dd MMM, HH:mm"))
        message.text = item.message!!.msg
    }
}
