package ru.evrobex.data.db.numbers

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface AliasDao {
    @Query("SELECT * FROM number")
    fun getAll(): List<AliasEntity>

    /**
     * number is the primary key, so at most one row can match even without LIMIT 1. Returns null
     * when the number has no alias.
     */
    @Query("SELECT * FROM number WHERE number=:number LIMIT 1")
    fun getByNumber(number: String): AliasEntity?

    /**
     * REPLACE makes this an upsert: an existing alias for the number is overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(alias: AliasEntity)

    @Delete
    fun delete(alias: AliasEntity)

    /**
     * Matches by primary key and changes nothing if no row has that number.
     */
    @Update
    fun update(alias: AliasEntity)
}
