/*
 * Holds one image's folder, id, path, orientation and checked flag, and can cross a Parcel through
 * writeToParcel and the Parcel constructor. Since isChecked is a var in a data class, toggling it
 * changes equality and hash code.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class GridViewItem(
    val folderName: String,
    var isChecked: Boolean,
    val imageId: Long,
    val path: String,
    val orientation: Int
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readByte() != 0.toByte(),
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readInt()
    )

    // Field order must match the Parcel constructor
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(folderName)
        // Written as one byte; the constructor reads any nonzero byte as true.
        parcel.writeByte(if (isChecked) 1 else 0)
        parcel.writeLong(imageId)
        parcel.writeString(path)
        parcel.writeInt(orientation)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GridViewItem> {
        override fun createFromParcel(parcel: Parcel): GridViewItem {
            return GridViewItem(parcel)
        }

        override fun newArray(size: Int): Array<GridViewItem?> {
            return arrayOfNulls(size)
        }
    }
}
