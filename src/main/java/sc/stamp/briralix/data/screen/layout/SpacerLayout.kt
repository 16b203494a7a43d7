/*
 * Describes a spacer layout with a height and an optional background color. It is parcelled the
 * same way as the grid layout: the outer layout writes only its Attributes, and each nullable
 * field gets an int flag first.
 */
package sc.stamp.briralix.data.screen.layout

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import sc.stamp.briralix.data.screen.attribute.ColorCode

data class SpacerLayout(
    val attributes: Attributes,
) : Layout(Name.SPACER) {
    data class Attributes(
        val height: Float,
        val backgroundColor: ColorCode?,
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeFloat(height)
            // A null color writes only 0 after the height, and a present color writes 1 followed
            // by the ColorCode's own fields.
            if (backgroundColor == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                backgroundColor.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Attributes> {
            /**
             * The height is read first to match the write order, and then the flag decides whether
             * a ColorCode follows.
             */
            override fun createFromParcel(parcel: Parcel): Attributes {
                return Attributes(
                    parcel.readFloat(),
                    if (parcel.readInt() == 0) null else parcelableCreator<ColorCode>().createFromParcel(parcel),
                )
            }

            override fun newArray(size: Int): Array<Attributes?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Nothing identifying the layout is written here. Whoever reads the parcel must already know
     * to call SpacerLayout.CREATOR.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        attributes.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SpacerLayout> {
        override fun createFromParcel(parcel: Parcel): SpacerLayout =
            SpacerLayout(Attributes.CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int): Array<SpacerLayout?> = arrayOfNulls(size)
    }
}
