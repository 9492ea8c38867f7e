/*
 * Holds one stored message keyed by id, with dialogId and interlocutoNumber indexed; dateTime and
 * msg are stored under the columns date and text, and date is what MessageDao's queries sort on.
 */
package ru.evrobex.data.db.sms.messages

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.LocalDateTime

/**
 * hasTmp is the only mutable field, and it is false when not given.
 */
@Entity(tableName = MESSAGE_TABLE)
data class MessageEntity(@PrimaryKey val id: Int,
                         @ColumnInfo(index = true) val dialogId: String,
                         @ColumnInfo(index = true) val interlocutoNumber: String,
                         val incoming: Boolean, // true incoming, false outcomming
                         @ColumnInfo(name = "date") val dateTime: LocalDateTime,
                         @ColumnInfo(name = "text") val msg: String,
                         val readed: Boolean,
                         val aon: String,
                         val jasMaxId: String?,
                         @ColumnInfo(defaultValue = "false") var hasTmp: Boolean = false)
