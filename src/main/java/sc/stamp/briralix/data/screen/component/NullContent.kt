/*
 * A single shared content object whose parcel form is one Int. That Int is written as 1 and read
 * back only to move the parcel position past it.
 */
package sc.stamp.briralix.data.screen.component

import android.os.Parcel
import android.os.Parcelable

data object NullContent : ComponentContent(), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    /**
     * JvmField exposes CREATOR as a static field, which Android requires on Parcelable types.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<NullContent> = object : Parcelable.Creator<NullContent> {

        override fun createFromParcel(parcel: Parcel): NullContent {
            parcel.readInt()
            // Every read returns the same object, whatever Int value was taken.
            return NullContent
        }

        override fun newArray(size: Int): Array<NullContent?> = arrayOfNulls(size)
    }
}
