/*
 * Room row for one call, keyed by string id; its LocalDateTime column is stored as text through
 * the database converter.
 */
package ru.evrobex.data.db.calls

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.LocalDateTime

@Entity(tableName = "call")
data class CallEntity(
    @PrimaryKey
    val id: String,
    var aon: String?,
    var date: String,

    var number: String? = null,
    var time: String,
    val state: String,
    val incoming: Boolean,
    var url: String?,
    val duration: Long,

    var dateTime: LocalDateTime
)
