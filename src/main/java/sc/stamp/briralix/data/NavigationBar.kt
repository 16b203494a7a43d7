/*
 * Parcels a navigation bar as its title followed by a count-prefixed list of items. Each part is
 * written and read by its own type's parcel code.
 */
package sc.stamp.briralix.data

import android.os.Parcel
import android.os.Parcelable

data class NavigationBar(val title: NavigationTitle, val items: List<NavigationItem>) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        title.writeToParcel(parcel, flags)
        // The count tells createFromParcel how many items follow. For example, two items write 2
        // and then two item records, and reading maps 0 until 2 back into two items. A count of 0
        // gives an empty list.
        parcel.writeInt(items.size)
        items.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<NavigationBar> {
        override fun createFromParcel(parcel: Parcel): NavigationBar {
            // The title must be read first, because it was written first.
            return NavigationBar(
                NavigationTitle.CREATOR.createFromParcel(parcel),
                parcel.readInt().let { size -> (0 until size).map { NavigationItem.CREATOR.createFromParcel(parcel) } },
            )
        }

        override fun newArray(size: Int): Array<NavigationBar?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NavigationBar> = Creator()
    }
}
