/*
 * Holds paging keys per message and dialog under the primary key (id, dialogId), so equal ids in
 * different dialogs coexist, and is Parcelable by hand: writeToParcel and createFromParcel must
 * handle fields in the same order.
 */
package ru.evrobex.data.db.sms.messages

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity

@Entity(tableName = MESSAGE_REMOTE_KEY_TABLE, primaryKeys = ["id", "dialogId"])
data class MessageRemoteKey(val id: Int,
                            val prevKey: Int?,
                            val nextKey: Int?,
                            val dialogId: String)
    : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)

        // A nullable key is written as a flag, 1 followed by the value or just 0; for prevKey null
        // and nextKey 5 the ints are id, 0, 1, 5, then dialogId.
        prevKey?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)

        nextKey?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)

        dest.writeString(dialogId)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<MessageRemoteKey> {
        override fun createFromParcel(parcel: Parcel): MessageRemoteKey {
            // Each flag is read before its value, so a 0 flag consumes one int and gives null; a
            // null dialogId string throws.
            return MessageRemoteKey(
                    parcel.readInt(),
                    parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                    parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<MessageRemoteKey?> {
            return Array(size) { null }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MessageRemoteKey> = Creator()
    }
}
