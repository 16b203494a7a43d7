/*
 * Describes a divider layout with a width, padding and two optional colors held in nested
 * Attributes, parcelled by hand. DividerLayout writes only its attributes, because its constructor
 * fixes the name to DIVIDER. Attributes writes the width float first, then padding, then each
 * color behind an int flag of 0 for null or 1 for present. CREATOR reads the same sequence back.
 */
package sc.stamp.briralix.data.screen.layout

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import sc.stamp.briralix.data.screen.attribute.ColorCode
import sc.stamp.briralix.data.screen.attribute.Padding

data class DividerLayout(
    val attributes: Attributes
) : Layout(name = Layout.Name.DIVIDER), Parcelable {
    data class Attributes (
        val width: Float,
        val padding: Padding,
        val color: ColorCode? = null,
        val backgroundColor: ColorCode? = null
    ) : Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            // The width must stay first because createFromParcel starts with readFloat, and moving
            // it would shift every later field.
            writeFloat(width)
            padding.writeToParcel(this, flags)
            // For example, a null color with a set background writes 0, then 1 followed by the
            // background ColorCode.
            if (color == null) {
                writeInt(0)
            } else {
                writeInt(1)
                color.writeToParcel(this, flags)
            }
            if (backgroundColor == null) {
                writeInt(0)
            } else {
                writeInt(1)
                backgroundColor.writeToParcel(this, flags)
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Attributes> {
                override fun createFromParcel(parcel: Parcel): Attributes = parcel.run {
                    Attributes(
                        readFloat(),
                        parcelableCreator<Padding>().createFromParcel(this),
                        if (readInt() == 0) null else parcelableCreator<ColorCode>().createFromParcel(this),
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
        val CREATOR = object : Parcelable.Creator<DividerLayout> {
            // Delegates to the Attributes creator, consuming exactly what writeToParcel produced
            // through attributes.writeToParcel.
            override fun createFromParcel(parcel: Parcel): DividerLayout = parcel.run {
                DividerLayout(
                    parcelableCreator<Attributes>().createFromParcel(parcel)
                )
            }
            override fun newArray(size: Int): Array<DividerLayout?> = arrayOfNulls(size)
        }
    }
}
