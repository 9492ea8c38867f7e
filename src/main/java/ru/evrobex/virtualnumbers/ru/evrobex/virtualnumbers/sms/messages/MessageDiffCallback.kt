package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.sms.messages

import androidx.recyclerview.widget.DiffUtil
import ru.evrobex.lib.sms.Message

/**
 * Messages are the same row when their ids match; the row is redrawn when its text, time, caller
 * ID, read state or pending copies changed.
 */
object MessageDiffCallback : DiffUtil.ItemCallback<Message>() {

    override fun areItemsTheSame(oldItem: Message, newItem: Message): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: Message, newItem: Message): Boolean {
        return oldItem.dialogId == newItem.dialogId
                && oldItem.interlocutoNumber == newItem.interlocutoNumber
                && oldItem.incoming == newItem.incoming
                && oldItem.dateTime == newItem.dateTime
                && oldItem.msg == newItem.msg
                && oldItem.readed == newItem.readed
                && oldItem.aon == newItem.aon
                && oldItem.jasMaxId == newItem.jasMaxId
                && oldItem.hasTmp == newItem.hasTmp
    }
}
