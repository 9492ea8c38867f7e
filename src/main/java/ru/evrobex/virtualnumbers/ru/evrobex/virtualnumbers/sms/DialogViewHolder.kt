/*
 * Fills one row of the dialog list from a Dialog: an optional date header, the contact name or
 * formatted number as title, the last message and its time, and icons for error and sending
 * states. Unread incoming dialogs get bold text and a visible count badge, and tapping the row
 * passes the number and display name to the callback.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.sms

import android.graphics.Typeface
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import java.time.format.DateTimeFormatter

import ru.evrobex.lib.sms.Dialog
import ru.evrobex.lib.utils.toPrettyNumber
import ru.evrobex.virtualnumbers.R

class DialogViewHolder(val itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val photo: ImageView = itemView.findViewById(R.id.photo)
    private val title: TextView = itemView.findViewById(R.id.title)
    private val message: TextView = itemView.findViewById(R.id.message)
    private val time: TextView = itemView.findViewById(R.id.time)
    private val count: TextView = itemView.findViewById(R.id.count)
    private val date: TextView = itemView.findViewById(R.id.date)
    private val error = itemView.findViewById<ImageView>(R.id.error1)
    private val sending = itemView.findViewById<ImageView>(R.id.sending1)


    /**
     * Rows are recycled, so every branch sets typeface, color and visibility explicitly rather
     * than relying on the layout's defaults.
     */
    fun bind(
        dialog: Dialog?,
        hasDate: Boolean,
        contactName: String?,
        itemClick: (interlocutoNumber: String, name: String) -> Unit
    ) {

        // A null item, such as a paging placeholder, only has its title and message text cleared.
        if (dialog == null) {
            title.text = ""
            message.text = ""
        } else {
            date.visibility = if (hasDate) View.VISIBLE else View.GONE
            // The date text is set even when hidden; the pattern gives day, month number and year
            // separated by spaces.
            date.text = dialog.dateTime.format(DateTimeFormatter.ofPattern("dd MM yyyy"))
            title.text = contactName ?: dialog.interlocutoNumber.toPrettyNumber()
            message.text = dialog.msg
            time.text = dialog.dateTime.format(DateTimeFormatter.ofPattern("HH:mm"))
            // Only an incoming dialog that is not yet read counts as unread, so an outgoing one
            // never shows the badge.
            val unreaded = !dialog.readed && dialog.incoming

            count.visibility = if (unreaded) View.VISIBLE else View.GONE

            if (unreaded) {
                title.setTypeface(title.getTypeface(), Typeface.BOLD);
                title.setTextColor(itemView.context.getColor(R.color.dark_gray2))
                message.setTypeface(title.getTypeface(), Typeface.BOLD)
                message.setTextColor(itemView.context.getColor(R.color.dark_gray2))
            } else {
                // Resetting to DEFAULT removes any bold style left over from an earlier binding of
                // this recycled view.
                title.setTypeface(Typeface.DEFAULT)
                title.setTextColor(itemView.context.getColor(R.color.dark_gray2))
                message.setTypeface(Typeface.DEFAULT)
                message.setTextColor(itemView.context.getColor(R.color.light_gray));
            }
            // The listener is replaced on each bind, so it always uses the current dialog, and the
            // name falls back to the raw number rather than the formatted one.
            itemView.setOnClickListener {
                itemClick(dialog.interlocutoNumber, contactName ?: dialog.interlocutoNumber)
            }
            error.visibility = if (dialog.error) View.VISIBLE else View.GONE
            sending.visibility = if (dialog.sending) View.VISIBLE else View.GONE
        }
    }

}
