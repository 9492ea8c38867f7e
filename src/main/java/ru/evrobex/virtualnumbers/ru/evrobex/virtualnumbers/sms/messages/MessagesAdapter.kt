/*
 * Shows a dialog's paged messages in a RecyclerView and keeps one placeholder row while the paged
 * list is empty. getItemCount, onBindViewHolder and the observer in init all compare against the
 * paged count from super, so the extra row stays consistent with RecyclerView's notifications.
 * Binding hands each holder the DAOs, the use case and the delete and retry callbacks.
 */
package ru.evrobex.virtualnumbers.ru.evrobex.virtualnumbers.sms.messages

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView

import ru.evrobex.data.db.sms.messages.MessageDao
import ru.evrobex.data.db.sms.messages.TmpMessage
import ru.evrobex.data.db.sms.messages.TmpMessageDao
import ru.evrobex.lib.numbers.NumbersUseCase
import ru.evrobex.lib.sms.Message
import ru.evrobex.virtualnumbers.R

class MessagesAdapter(
    val context: Context,
    val tmpMessageDao: TmpMessageDao,
    val dialogId: String,
    val numbersUseCase: NumbersUseCase,
    val messageDao: MessageDao,
    val delete: (TmpMessage) -> Unit,
    val retry: (TmpMessage) -> Unit,
) :
    PagingDataAdapter<Message, MessageViewHolder>(MessageDiffCallback) {

    // Paging reports the first page as inserted into an empty list, and a list emptied as
    // removed, so the empty-state row is removed and inserted beside them.
    init {
        registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                // Equal counts mean the list was empty before this insert, so the placeholder now
                // sits after the new items: a first page of 20 moves it to position 20, which is
                // the position removed.
                if (super@MessagesAdapter.getItemCount() == itemCount) notifyItemRemoved(itemCount)
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                if (super@MessagesAdapter.getItemCount() == 0) notifyItemInserted(0)
            }
        })
    }

    // An empty list still shows one row for the empty state
    override fun getItemCount(): Int {
        var itemCount = super.getItemCount()
        if (itemCount == 0) itemCount = 1
        return itemCount
    }

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        var emptyList = false
        var item: Message? = null
        // A position past the paged count can only be the placeholder at 0, which binds with a
        // null item.
        if (super.getItemCount() > position) {
            item = getItem(position)
        } else {
            emptyList = true
        }
        // A row starts a new date when its local date differs from the row one position earlier,
        // and position 0 always starts one.
        val isFirstInDate = if (position != 0) {
            item?.dateTime?.toLocalDate() != getItem(position - 1)?.dateTime?.toLocalDate()
        } else {
            true
        }
        val previous = if (itemCount > position + 1) getItem(position + 1) else null
        holder.bind(context, item, isFirstInDate, tmpMessageDao, emptyList, position, dialogId, numbersUseCase, messageDao, retry, delete)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        val root = LayoutInflater.from(context).inflate(R.layout.message_item_container, null, false)
        return MessageViewHolder(root)
    }

    fun getLastMessage(): Message? {
        // Checks the paged count, not getItemCount, so the placeholder row never yields a message
        // and an empty list returns null.
        if (super.getItemCount() == 0) return null
        return getItem(0)
    }
}
