/*
 * Room DAO for the call table: read all rows or count them, bulk insert replacing rows with the
 * same id, and wipe the table.
 */
package ru.evrobex.data.db.calls

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface CallDao {
    @Query("SELECT * FROM call")
    fun getAll(): List<CallEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(dialogs: List<CallEntity>)

    @Query("DELETE FROM call")
    fun clearAll()

    @Query("SELECT count(*) FROM call")
    fun getCount(): Long
}
