/*
 * Room row for one dialog keyed by integer id, carrying a separate string dialogId, number,
 * message text, flags and time.
 */
package ru.evrobex.data.db.sms.dialogs

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.LocalDateTime

@Entity(tableName = "dialog")
data class DialogEntity(
    @PrimaryKey()
    val id: Int,
    val dialogId: String,
    val interlocutoNumber: String,
    val incoming: Boolean,
    val dateTime: LocalDateTime,
    val msg: String,
    val readed: Boolean
)
