/*
 * Describes a horizontal grid layout and its settings, and writes them to and reads them from an
 * Android Parcel by hand. The outer layout writes only its Attributes, so the Attributes write
 * order is the whole parcel format. Both CREATORs read the fields back in that same order. Each
 * nullable field gets an int flag before it: 0 means null and nothing follows, and 1 means the
 * value comes next.
 */
package sc.stamp.briralix.data.screen.layout

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import sc.stamp.briralix.data.screen.attribute.ColorCode
import sc.stamp.briralix.data.screen.attribute.Padding

data class HorizontalGridLayout(
    val attributes: Attributes,
) : Layout(Name.HORIZONTAL_GRID) {
    data class Attributes(
        val padding: Padding,
        val columnCount: Int? = null,
        val columnPerScreen: Float, // TODO("1.5 이면 1개 half")
        val rowCount: Int,
        val columnGap: Float,
        val rowGap: Float,
        val backgroundColor: ColorCode? = null,
        val dividerWidth: Float? = null,
        val dividerColor: ColorCode? = null,
    ) : Parcelable {
        /**
         * This write order must match the argument order in createFromParcel below. Changing
         * either side alone shifts every later read onto the wrong bytes.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            padding.writeToParcel(parcel, flags)
            // For example, columnCount = 3 writes 1 and then 3, while null writes only 0. The
            // reader then takes just that one int and moves on to columnPerScreen.
            if (columnCount == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(columnCount)
            }
            parcel.writeFloat(columnPerScreen)
            parcel.writeInt(rowCount)
            parcel.writeFloat(columnGap)
            parcel.writeFloat(rowGap)
            if (backgroundColor == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // ColorCode writes its own fields here. Its CREATOR must read exactly what this
                // writes, or dividerWidth and the fields after it go out of step.
                backgroundColor.writeToParcel(parcel, flags)
            }
            if (dividerWidth == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeFloat(dividerWidth)
            }
            if (dividerColor == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                dividerColor.writeToParcel(parcel, flags)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Attributes> {
            override fun createFromParcel(parcel: Parcel): Attributes {
                // Kotlin evaluates these arguments left to right, so each flag is read before the
                // value it guards, in the order writeToParcel used.
                return Attributes(
                    parcelableCreator<Padding>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readFloat(),
                    parcel.readInt(),
                    parcel.readFloat(),
                    parcel.readFloat(),
                    if (parcel.readInt() == 0) null else parcelableCreator<ColorCode>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readFloat(),
                    if (parcel.readInt() == 0) null else parcelableCreator<ColorCode>().createFromParcel(parcel),
                )
            }

            override fun newArray(size: Int): Array<Attributes?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The layout name is not written, because the constructor fixes it as HORIZONTAL_GRID and the
     * CREATOR rebuilds it that way.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        attributes.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HorizontalGridLayout> {
        override fun createFromParcel(parcel: Parcel): HorizontalGridLayout {
            return HorizontalGridLayout(Attributes.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<HorizontalGridLayout?> {
            return arrayOfNulls(size)
        }
    }
}
