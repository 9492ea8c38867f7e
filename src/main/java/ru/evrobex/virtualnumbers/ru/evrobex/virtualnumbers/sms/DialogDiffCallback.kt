package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.sms

import androidx.recyclerview.widget.DiffUtil
import ru.evrobex.lib.sms.Dialog

/**
 * Dialogs are the same row when their ids match; the row is redrawn when the last message, its
 * time or its read, error or sending state changed.
 */
object DialogDiffCallback : DiffUtil.ItemCallback<Dialog>() {

    override fun areItemsTheSame(oldItem: Dialog, newItem: Dialog): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Dialog, newItem: Dialog): Boolean {
        return oldItem.interlocutoNumber == newItem.interlocutoNumber
                && oldItem.incoming == newItem.incoming
                && oldItem.dateTime == newItem.dateTime
                && oldItem.msg == newItem.msg
                && oldItem.readed == newItem.readed
                && oldItem.error == newItem.error
                && oldItem.sending == newItem.sending
    }
}
