/*
 * Parcels a component tagged Name.NULL as an Int count followed by each NullContent entry. It
 * rebuilds the list by reading that many entries back.
 */
package sc.stamp.briralix.data.screen.component

import android.os.Parcel
import android.os.Parcelable

data class Null(
    override val contents: List<NullContent> = emptyList()
) : Component(Name.NULL), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(contents.size)
        for (content in contents) {
            content.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<Null> {

        override fun createFromParcel(parcel: Parcel): Null {
            // With the default empty list, the count is 0, so the loop never runs and an empty
            // list comes back.
            val size = parcel.readInt()
            val contents = ArrayList<NullContent>(size)
            repeat(size) {
                contents.add(NullContent.CREATOR.createFromParcel(parcel))
            }
            return Null(
                contents = contents
            )
        }

        override fun newArray(size: Int): Array<Null?> = arrayOfNulls(size)
    }
}
