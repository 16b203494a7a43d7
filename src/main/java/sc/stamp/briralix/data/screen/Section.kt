/*
 * Pairs a layout with a component and parcels both with writeParcelable, so each value carries its
 * own class information. CREATOR restores them with this class's loader. toString returns JSON
 * from the shared serializer rather than the data class default.
 */
package sc.stamp.briralix.data.screen

import android.os.Parcel
import android.os.Parcelable

import sc.stamp.briralix.data.screen.component.Component
import sc.stamp.briralix.data.screen.layout.Layout

import app.serialization.ApiClientHolder

data class Section(val layout: Layout, val components: Component) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }
    
    override fun toString(): String {
        // Logging or string interpolation of a Section therefore yields its JSON form from
        // ApiClientHolder's serializer.
        return ApiClientHolder.jsonSerializer.toJson(this)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {

        // Layout must be written before components because createFromParcel reads the two values
        // in that order.
        out.writeParcelable(layout, flags)
        out.writeParcelable(components, flags)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Section> {

            override fun createFromParcel(parcel: Parcel): Section {

                // The non-null assertions throw if the parcel holds a null in place of either
                // value.
                return Section(parcel.readParcelable<Layout>(Section::class.java.classLoader)!!, parcel.readParcelable<Component>(Section::class.java.classLoader)!!)
            }

            override fun newArray(size: Int): Array<Section?> {

                return arrayOfNulls(size)
            }
        }
    }
}
