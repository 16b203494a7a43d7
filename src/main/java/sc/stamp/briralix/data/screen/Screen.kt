/*
 * Parcels a screen as a count followed by each of its sections in list order. CREATOR reads the
 * count first and then rebuilds that many sections in the same order.
 */
package sc.stamp.briralix.data.screen

import android.os.Parcel
import android.os.Parcelable

data class Screen(val sections: List<Section>) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {

        sections.let {

            // The size prefix tells the reader how many sections follow. An empty list writes only
            // 0.
            out.writeInt(it.size)
            it.forEach { it.writeToParcel(out, flags) }
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Screen> {

            override fun createFromParcel(parcel: Parcel): Screen {

                val size = parcel.readInt()
                return Screen(ArrayList<Section>(size).also {

                    // Reads one section at a time until the list holds size entries. A size of 0
                    // skips the loop.
                    while (it.size != size) it += Section.CREATOR.createFromParcel(parcel)
                })
            }

            override fun newArray(size: Int): Array<Screen?> {

                return arrayOfNulls(size)
            }
        }
    }
}
