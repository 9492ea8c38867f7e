/*
 * Looks up, saves and clears MessageRemoteKey rows for one dialog; both inserts replace any row
 * with the same (id, dialogId) pair, and remoteKeyById returns null when none matches.
 */
package ru.evrobex.data.db.sms.messages

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface MessageRemoteKeyDao {
    @Query("select * from message_remotekey where id = :id and dialogId = :dialogId")
    fun remoteKeyById(id: Int, dialogId: String): MessageRemoteKey?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(remoteKeys: List<MessageRemoteKey>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrReplace(remoteKey: MessageRemoteKey)

    @Query("delete from message_remotekey where dialogId = :dialogId")
    fun clearRemoteKeys(dialogId: String)
}
