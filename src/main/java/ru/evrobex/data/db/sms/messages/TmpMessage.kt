/*
 * Holds a message in its own table, with state and jasMaxId mutable so TmpMessageDao.update can
 * rewrite them; goesAfter is what TmpMessageDao.getForMessage matches a message id against.
 */
package ru.evrobex.data.db.sms.messages

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.time.LocalDateTime

@Entity(tableName = TMP_MESSAGE_TABLE, indices = [Index("dialogId")])
class TmpMessage(

        @ColumnInfo(index = true) val dialogId: String,
        @ColumnInfo(index = true) val interlocutoNumber: String,
        val incoming: Boolean, // true incoming, false outcomming
        @ColumnInfo(name = "date") val dateTime: LocalDateTime,
        @ColumnInfo(name = "text") val msg: String,
        val readed: Boolean,
        val aon: String,
        var state: State,
        val goesAfter: String?,//id of the message which goes just before this one
        var jasMaxId: String?
) {

    /**
     * Left at 0, Room generates the id on insert, and TmpMessageDao.insert returns the new value.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    enum class State {
        Error, Sending, Sent
    }
}
