/*
 * Room DAO for dialog paging keys: look up one key by id, insert or replace one or many, and
 * delete one or all.
 */
package ru.evrobex.data.db.sms.dialogs

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface DialogRemoteKeyDao {
    /**
     * Returns null when no key was saved for that id.
     */
    @Query("SELECT * FROM dialog_remote_key WHERE id = :id")
    fun remoteKeyById(id: Int): DialogRemoteKey?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(remoteKeys: List<DialogRemoteKey>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrReplace(remoteKey: DialogRemoteKey)

    @Query("DELETE FROM dialog_remote_key")
    fun clearRemoteKeys()

    @Query("DELETE FROM dialog_remote_key WHERE id = :id")
    fun deleteByQuery(id: Int)
}
