/*
 * Room DAO for the dialog table, with paged reading, bulk replace-inserts and full clearing.
 */
package ru.evrobex.data.db.sms.dialogs

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface DialogDao {
    /**
     * No ORDER BY is given; Room's paging source invalidates itself whenever the dialog table
     * changes.
     */
    @Query("SELECT * FROM dialog")
    fun pagingSource(): PagingSource<Int, DialogEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(dialogs: List<DialogEntity>)

    @Query("DELETE FROM dialog")
    fun clearAll()
}
