/*
 * Records the previous and next page keys for the dialog list for each id, and can be passed
 * through a Parcel. createFromParcel must read the fields in exactly the order writeToParcel
 * writes them.
 */
package ru.evrobex.data.db.sms.dialogs

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "dialog_remote_key")
data class DialogRemoteKey(
    @PrimaryKey()
    val id: Int,
    val prevKey: Int?,
    val nextKey: Int?
): Parcelable {

    // Nullable keys are written as a presence flag followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        // For example, id 5 with prevKey null and nextKey 3 writes the ints 5, 0, 1, 3.
        if(prevKey == null) parcel.writeInt(0) else{
            parcel.writeInt(1)
            parcel.writeInt(prevKey)
        }
        if(nextKey == null) parcel.writeInt(0) else{
            parcel.writeInt(1)
            parcel.writeInt(nextKey)
        }
    }

    override fun describeContents(): Int = 0


    companion object CREATOR : Parcelable.Creator<DialogRemoteKey> {
        override fun createFromParcel(parcel: Parcel): DialogRemoteKey {
            return DialogRemoteKey(
                parcel.readInt(),
                if(parcel.readInt() == 0) null else parcel.readInt(),
                if(parcel.readInt() == 0) null else parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<DialogRemoteKey?> {
            return arrayOfNulls(size)
        }
    }
}
