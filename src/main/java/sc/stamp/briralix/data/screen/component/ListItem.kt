/*
 * Converts a row component and its nested settings to and from an Android Parcel by hand. Each
 * nested type writes its own fields and reads them back in the same order. ListItem writes its
 * Attributes first, then an Int count, then each ListItemContent. Attributes hands the work wholly
 * to Container, which writes a 0 or 1 flag before each nullable field. The parcel holds no field
 * names, so every reader must take values in exactly the order its writer produced them, or later
 * fields will be read from the wrong place.
 */
package sc.stamp.briralix.data.screen.component

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import sc.stamp.briralix.data.screen.attribute.ColorCode
import sc.stamp.briralix.data.screen.attribute.IconStyle
import sc.stamp.briralix.data.screen.attribute.Padding

/**
 * Passes Name.ROW to Component and holds one attribute block plus the entries shown in the row.
 */
data class ListItem(
    val attributes: Attributes,
    override val contents: List<ListItemContent>
) : Component(Name.ROW), Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The parcel holds attributes, then the count, then each entry. For two entries it holds
     * attributes, 2, entry, entry.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        attributes.writeToParcel(parcel, flags)
        parcel.writeInt(contents.size)
        for (content in contents) {
            content.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<ListItem> {

        override fun createFromParcel(parcel: Parcel): ListItem {
            val attributes = Attributes.CREATOR.createFromParcel(parcel)
            // The count written by writeToParcel sets the list size and the number of reads. A
            // count of 0 gives an empty list, and the next value in the parcel is left unread.
            val size = parcel.readInt()
            val contents = ArrayList<ListItemContent>(size)
            repeat(size) {
                contents.add(ListItemContent.CREATOR.createFromParcel(parcel))
            }
            return ListItem(
                attributes = attributes,
                contents = contents
            )
        }

        override fun newArray(size: Int): Array<ListItem?> = arrayOfNulls(size)
    }

    data class Attributes(
        val listItemContainer: Container
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            listItemContainer.writeToParcel(parcel, flags)
        }

        companion object CREATOR : Parcelable.Creator<Attributes> {

            override fun createFromParcel(parcel: Parcel): Attributes = Attributes(
                listItemContainer = Container.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<Attributes?> = arrayOfNulls(size)
        }
    }

    data class Container(
        val backgroundColor: ColorCode? = null,
        val padding: Padding,
        val leftIconStyle: IconStyle? = null,
        val rightIconStyle: IconStyle? = null
    ) : Parcelable {

        override fun describeContents(): Int = 0

        /**
         * Each nullable field is preceded by a flag. A 0 means null and nothing follows, while a 1
         * means the value's own data comes next. Padding is required, so it has no flag.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (backgroundColor == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                backgroundColor.writeToParcel(parcel, flags)
            }

            padding.writeToParcel(parcel, flags)

            if (leftIconStyle == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                leftIconStyle.writeToParcel(parcel, flags)
            }

            if (rightIconStyle == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                rightIconStyle.writeToParcel(parcel, flags)
            }
        }

        companion object CREATOR : Parcelable.Creator<Container> {

            /**
             * Kotlin evaluates these arguments in the order they are written, which matches the
             * write order. Each flag read here therefore pairs with the value that follows it.
             * Reordering these lines would misread the parcel.
             */
            override fun createFromParcel(parcel: Parcel): Container = Container(
                backgroundColor = if (parcel.readInt() == 0) null else parcelableCreator<ColorCode>().createFromParcel(parcel),
                padding = parcelableCreator<Padding>().createFromParcel(parcel),
                leftIconStyle = if (parcel.readInt() == 0) null else parcelableCreator<IconStyle>().createFromParcel(parcel),
                rightIconStyle = if (parcel.readInt() == 0) null else parcelableCreator<IconStyle>().createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<Container?> = arrayOfNulls(size)
        }
    }
}
