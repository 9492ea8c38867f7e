/*
 * Creates, reads, updates and deletes TmpMessage rows by generated id or by dialog; getForMessage
 * returns the rows whose goesAfter equals the given message id within one dialog.
 */
package ru.evrobex.data.db.sms.messages

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface TmpMessageDao {
    /**
     * Returns the generated row id; with no conflict strategy set, a clashing id aborts the
     * insert.
     */
    @Insert
    fun insert(message: TmpMessage): Long

    @Insert
    fun insertAll(messages: List<TmpMessage>): List<Long>

    @Query("select * from tmpmessages")
    fun all(): List<TmpMessage>

    @Query("select * from tmpmessages where id = :id limit 1")
    fun get(id: Int): TmpMessage?

    @Query("select * from tmpmessages where goesAfter = :messageId and dialogId = :dialogId")
    fun getForMessage(messageId: String, dialogId: String): List<TmpMessage>

    @Query("select * from tmpmessages where dialogId = :dialogId")
    fun getForDialog(dialogId: String): List<TmpMessage>

    @Query("delete from tmpmessages where id = :id")
    fun delete(id: Int)

    @Update
    fun update(message: TmpMessage)
}
