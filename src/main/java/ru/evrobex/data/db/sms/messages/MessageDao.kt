/*
 * Reads and writes the messages table one dialog at a time by dialogId; every read sorts by date
 * descending, so pages, full lists and the last message all start from the newest.
 */
package ru.evrobex.data.db.sms.messages

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface MessageDao {
    /**
     * A row whose id already exists is replaced rather than rejected.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(messages: List<MessageEntity>)

    @Query("select * from messages where dialogId = :dialogId order by date desc")
    fun pagingSource(dialogId: String): PagingSource<Int, MessageEntity>

    @Query("select * from messages where dialogId = :dialogId order by date desc")
    fun getAll(dialogId: String): List<MessageEntity>

    @Query("delete from messages where dialogId = :dialogId")
    fun clearAll(dialogId: String)

    /**
     * Returns null when the dialog has no rows.
     */
    @Query("select * from messages where dialogId = :dialogId order by date desc limit 1")
    fun getLastMessage(dialogId: String): MessageEntity?
}
