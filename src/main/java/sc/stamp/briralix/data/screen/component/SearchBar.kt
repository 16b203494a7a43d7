/*
 * Converts a search bar component, with its styling and its list of contents, to and from an
 * Android Parcel. SearchBar writes its Attributes, which write only their Container, then a count
 * and each SearchBarContent, and the CREATOR objects read the same values back in exactly that
 * order. Parcel values carry no field names, so any change to a writeToParcel must be matched in
 * the createFromParcel beside it.
 */
package sc.stamp.briralix.data.screen.component

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import sc.stamp.briralix.data.screen.attribute.Border
import sc.stamp.briralix.data.screen.attribute.ColorCode
import sc.stamp.briralix.data.screen.attribute.DropShadow
import sc.stamp.briralix.data.screen.attribute.IconStyle
import sc.stamp.briralix.data.screen.attribute.Padding

data class SearchBar(

    val attributes: Attributes,

    override val contents: List<SearchBarContent>

) : Component(Component.Name.SEARCH_BAR) {

    /**
     * Wraps a single Container, so its parcel form is the Container's with nothing added before or
     * after.
     */
    data class Attributes(

        val searchBarContainer: Container

    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            searchBarContainer.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int = 0

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<Attributes> {

                // Reads through Container.CREATOR directly, because writeToParcel writes nothing
                // before the container.
                override fun createFromParcel(parcel: Parcel) =
                    Attributes(Container.CREATOR.createFromParcel(parcel))

                override fun newArray(size: Int): Array<Attributes?> = arrayOfNulls(size)

            }

        }

    }

    /**
     * Styling of the search bar box: background color, border and drop shadow may be null, and
     * every other field is required.
     */
    data class Container(

        val backgroundColor: ColorCode? = null,

        val border: Border? = null,

        val cornerRadius: Float,

        val dropShadow: DropShadow? = null,

        val padding: Padding,

        val gap: Float,

        val textStyle: String,

        val placeholderTextStyle: String,

        val iconStyle: IconStyle

    ) : Parcelable {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Optional values are preceded by a presence flag (0 = null, 1 = present)
            if (backgroundColor == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                backgroundColor.writeToParcel(parcel, flags)
            }
            if (border == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                border.writeToParcel(parcel, flags)
            }
            // The corner radius sits between the border and drop shadow records, so the reader
            // must take it at that same point.
            parcel.writeFloat(cornerRadius)
            if (dropShadow == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                dropShadow.writeToParcel(parcel, flags)
            }
            padding.writeToParcel(parcel, flags)
            parcel.writeFloat(gap)
            parcel.writeString(textStyle)
            parcel.writeString(placeholderTextStyle)
            iconStyle.writeToParcel(parcel, flags)
        }

        override fun describeContents(): Int = 0

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<Container> {

                // Arguments are evaluated top to bottom, which keeps the reads aligned with the
                // writes. For example, a container with no background but with a border reads 0,
                // then 1 and a Border, then the radius. The drop shadow test uses != 0 with its
                // branches swapped, which reads the 0/1 flag the same way. A null string found at
                // a text style position makes readString()!! throw.
                override fun createFromParcel(parcel: Parcel) =
                    Container(
                        if (parcel.readInt() == 0) null else parcelableCreator<ColorCode>().createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else parcelableCreator<Border>().createFromParcel(parcel),
                        parcel.readFloat(),
                        if (parcel.readInt() != 0) parcelableCreator<DropShadow>().createFromParcel(parcel) else null,
                        parcelableCreator<Padding>().createFromParcel(parcel),
                        parcel.readFloat(),
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcelableCreator<IconStyle>().createFromParcel(parcel)
                    )

                override fun newArray(size: Int): Array<Container?> = arrayOfNulls(size)

            }

        }

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        attributes.writeToParcel(parcel, flags)
        // The count tells the reader how many content records follow, and an empty list writes
        // only 0.
        parcel.writeInt(contents.size)
        contents.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<SearchBar> {

            // Reads the count before the loop, so a stored 2 gives two SearchBarContent reads and
            // a stored 0 gives an empty list.
            override fun createFromParcel(parcel: Parcel): SearchBar {
                val attributes = parcelableCreator<Attributes>().createFromParcel(parcel)
                val size = parcel.readInt()
                val contents = ArrayList<SearchBarContent>(size)
                for (i in 0 until size) {
                    contents.add(SearchBarContent.CREATOR.createFromParcel(parcel))
                }
                return SearchBar(attributes, contents)
            }

            // Returns an array of nulls of the requested length.
            override fun newArray(size: Int): Array<SearchBar?> = arrayOfNulls(size)

        }

    }

}
