/*
 * Describes a carousel layout whose settings live in a nested Attributes value, and flattens both
 * to and from a Parcel by hand. CarouselLayout writes only its attributes, since its constructor
 * fixes the layout name to CAROUSEL. Attributes writes padding, the indicator position name, two
 * optional indicator colors, the interval, the item gap and an optional background color. Each
 * nullable color is preceded by an int flag so the reader knows whether a ColorCode follows, and
 * the field order in writeToParcel and CREATOR must match exactly.
 */
package sc.stamp.briralix.data.screen.layout

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import sc.stamp.briralix.data.screen.attribute.ColorCode
import sc.stamp.briralix.data.screen.attribute.Padding

import java.util.Locale

data class CarouselLayout(
    val attributes: Attributes
) : Layout(
    name = Layout.Name.CAROUSEL
), Parcelable {
    data class Attributes(
        val padding: Padding,
        val indicatorPosition: IndicatorPosition,
        val indicatorActiveColor: ColorCode? = null,
        val indicatorInactiveColor: ColorCode? = null,
        val interval: Int,
        val itemGap: Float,
        val backgroundColor: ColorCode? = null
    ) : Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            padding.writeToParcel(this, flags)
            // Stored by enum name, which valueOf in CREATOR turns back into the entry.
            writeString(indicatorPosition.name)

            // A 0 flag means absent and 1 means a ColorCode follows; with only the inactive color
            // set, this part of the stream holds 0, then 1 and that color.
            if (indicatorActiveColor == null) {
                writeInt(0)
            } else {
                writeInt(1)
                indicatorActiveColor.writeToParcel(this, flags)
            }

            if (indicatorInactiveColor == null) {
                writeInt(0)
            } else {
                writeInt(1)
                indicatorInactiveColor.writeToParcel(this, flags)
            }

            writeInt(interval)
            writeFloat(itemGap)
            if (backgroundColor == null) {
                writeInt(0)
            } else {
                writeInt(1)
                backgroundColor.writeToParcel(this, flags)
            }
        }

        enum class IndicatorPosition {
            NONE, BOTTOM_OUTSIDE, BOTTOM_INSIDE;
            companion object {
                /**
                 * Matches case-insensitively by upper-casing with Locale.ROOT, so "bottom_inside"
                 * gives BOTTOM_INSIDE and an unknown string gives null.
                 */
                fun from(value: String): IndicatorPosition? = values().find { it.name == value.uppercase(Locale.ROOT) }
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Attributes> {
                // Reads fields in the order writeToParcel wrote them, and each readInt before a
                // color consumes its presence flag.
                override fun createFromParcel(parcel: Parcel): Attributes = parcel.run {
                    Attributes(
                        parcelableCreator<Padding>().createFromParcel(this),
                        IndicatorPosition.valueOf(readString()!!),
                        if (readInt() == 0) null else parcelableCreator<ColorCode>().createFromParcel(this),
                        if (readInt() == 0) null else parcelableCreator<ColorCode>().createFromParcel(this),
                        readInt(),
                        readFloat(),
                        if (readInt() == 0) null else parcelableCreator<ColorCode>().createFromParcel(this)
                    )
                }

                override fun newArray(size: Int): Array<Attributes?> = arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        attributes.writeToParcel(this, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CarouselLayout> {
            override fun createFromParcel(parcel: Parcel): CarouselLayout = parcel.run {
                CarouselLayout(
                    parcelableCreator<Attributes>().createFromParcel(parcel)
                )
            }
            override fun newArray(size: Int): Array<CarouselLayout?> = arrayOfNulls(size)
        }
    }
}
