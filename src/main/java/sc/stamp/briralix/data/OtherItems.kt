/*
 * OtherItems is an ArrayList of OtherItem that also implements Parcelable, and its overridden list
 * members only delegate to ArrayList. Parceling writes one marker int, and Creator reads that int
 * and returns a new empty list. A list restored from a parcel therefore holds none of the items
 * the original held.
 */
package sc.stamp.briralix.data

import android.os.Parcel
import android.os.Parcelable

class OtherItems : ArrayList<OtherItem>(), Parcelable {

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    override val size: Int
        get() = super.size

    override fun describeContents(): Int {
        return 0
    }

    override fun contains(element: OtherItem): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: OtherItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: OtherItem): Int {
        return super.lastIndexOf(element)
    }

    override fun removeAt(index: Int): OtherItem {
        return super.removeAt(index)
    }

    override fun remove(element: OtherItem): Boolean {
        return super.remove(element)
    }

    // Only a marker value is written; the items themselves are not parceled.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class Creator : Parcelable.Creator<OtherItems> {
        override fun createFromParcel(parcel: Parcel): OtherItems {
            // Reading the marker keeps the parcel position in step with what writeToParcel wrote.
            parcel.readInt()
            return OtherItems()
        }

        override fun newArray(size: Int): Array<OtherItems?> {
            return arrayOfNulls(size)
        }

    }
}
