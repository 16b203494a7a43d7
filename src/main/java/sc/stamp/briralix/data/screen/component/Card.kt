/*
 * Card models a card component as three styling groups (card, image and text containers) plus a
 * list of CardContent entries, and moves the whole tree through an Android Parcel by hand. Writing
 * goes top-down: Card writes its Attributes, then a content count, then each entry. Attributes
 * writes its three containers back to back, and each container writes its own fields. Reading
 * mirrors that order exactly. A Parcel carries no field names, so any change to one writeToParcel
 * must be matched in the paired createFromParcel. Each nullable field is preceded by an int flag:
 * 0 means absent, and a non-zero value means its payload follows.
 */
package sc.stamp.briralix.data.screen.component

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import sc.stamp.briralix.data.screen.attribute.Border
import sc.stamp.briralix.data.screen.attribute.ColorCode
import sc.stamp.briralix.data.screen.attribute.Direction
import sc.stamp.briralix.data.screen.attribute.DropShadow
import sc.stamp.briralix.data.screen.attribute.Image
import sc.stamp.briralix.data.screen.attribute.Padding
import sc.stamp.briralix.data.screen.attribute.Position

/**
 * The name is always Name.CARD, and contents narrows the base list type to CardContent.
 */
data class Card(
    val attributes: Attributes,
    override val contents: List<CardContent>
) : Component(Name.CARD) {

    /**
     * Attributes writes no flags or markers of its own, so the three container records sit back to
     * back in the parcel with nothing between them.
     */
    data class Attributes(
        val cardContainer: CardContainer,
        val imageContainer: ImageContainer,
        val textContainer: TextContainer,
    ) : Parcelable {

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Attributes> =
                object : Parcelable.Creator<Attributes> {
                    override fun createFromParcel(parcel: Parcel): Attributes =
                        Attributes(
                            cardContainer = CardContainer.CREATOR.createFromParcel(parcel),
                            imageContainer = ImageContainer.CREATOR.createFromParcel(parcel),
                            textContainer = TextContainer.CREATOR.createFromParcel(parcel),
                        )

                    override fun newArray(size: Int): Array<Attributes?> = arrayOfNulls(size)
                }
        }

        /**
         * Returns 0 because nothing written here needs special marshalling, such as a file
         * descriptor.
         */
        override fun describeContents(): Int = 0

        override fun writeToParcel(
            dest: Parcel,
            flags: Int
        ) {
            cardContainer.writeToParcel(dest, flags)
            imageContainer.writeToParcel(dest, flags)
            textContainer.writeToParcel(dest, flags)
        }
    }

    /**
     * Parcel layout: direction name, border flag and Border, background flag and ColorCode,
     * Padding, gap, dropShadow flag and DropShadow, cornerRadius.
     */
    data class CardContainer(
        val direction: Direction,
        val border: Border? = null,
        val backgroundColor: ColorCode? = null,
        val padding: Padding,
        val gap: Float,
        val dropShadow: DropShadow? = null,
        val cornerRadius: Float
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CardContainer> =
                object : Parcelable.Creator<CardContainer> {
                    // If the direction string is null, `!!` throws; if it is not a constant name,
                    // valueOf throws IllegalArgumentException. Example: with no border, the flag
                    // reads 0, so the very next int read is the background flag.
                    override fun createFromParcel(parcel: Parcel): CardContainer =
                        CardContainer(
                            direction = Direction.valueOf(parcel.readString()!!),
                            border = if (parcel.readInt() == 0) null else
                                parcelableCreator<Border>().createFromParcel(parcel),
                            backgroundColor = if (parcel.readInt() == 0) null else
                                parcelableCreator<ColorCode>().createFromParcel(parcel),
                            padding = parcelableCreator<Padding>().createFromParcel(parcel),
                            gap = parcel.readFloat(),
                            dropShadow = if (parcel.readInt() != 0) parcelableCreator<DropShadow>().createFromParcel(
                                parcel
                            ) else null,
                            cornerRadius = parcel.readFloat(),
                        )

                    override fun newArray(size: Int): Array<CardContainer?> = arrayOfNulls(size)
                }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The enum goes out as its name string because the reader rebuilds it with
            // Direction.valueOf.
            parcel.writeString(direction.name)
            
            // Write 1 when a payload follows, so the reader knows to consume a Border before
            // reading the next flag.
            if (border == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                border.writeToParcel(parcel, flags)
            }
            
            if (backgroundColor == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                backgroundColor.writeToParcel(parcel, flags)
            }
            
            // Padding and gap are non-null, so they go out with no presence flag.
            padding.writeToParcel(parcel, flags)
            parcel.writeFloat(gap)
            
            if (dropShadow == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                dropShadow.writeToParcel(parcel, flags)
            }
            
            parcel.writeFloat(cornerRadius)
        }
    }

    /**
     * Parcel layout: the position name string, then the Image record written by Image itself.
     */
    data class ImageContainer(
        val position: Position,
        val image: Image
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ImageContainer> =
                object : Parcelable.Creator<ImageContainer> {
                    override fun createFromParcel(parcel: Parcel): ImageContainer =
                        ImageContainer(
                            position = Position.valueOf(parcel.readString()!!),
                            image = parcelableCreator<Image>().createFromParcel(parcel)
                        )

                    override fun newArray(size: Int): Array<ImageContainer?> = arrayOfNulls(size)
                }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(position.name)
            image.writeToParcel(parcel, flags)
        }
    }

    /**
     * Both fields are optional, so an instance with neither one writes just two ints, 0 and 0.
     */
    data class TextContainer(
        val border: Border? = null,
        val backgroundColor: ColorCode? = null
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TextContainer> =
                object : Parcelable.Creator<TextContainer> {
                    override fun createFromParcel(parcel: Parcel): TextContainer =
                        TextContainer(
                            border = if (parcel.readInt() == 0) null else
                                parcelableCreator<Border>().createFromParcel(parcel),
                            backgroundColor = if (parcel.readInt() == 0) null else
                                parcelableCreator<ColorCode>().createFromParcel(parcel)
                        )

                    override fun newArray(size: Int): Array<TextContainer?> = arrayOfNulls(size)
                }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            if (border == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                border.writeToParcel(parcel, flags)
            }
            
            if (backgroundColor == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                backgroundColor.writeToParcel(parcel, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Card> = object : Parcelable.Creator<Card> {
            // Reads the Attributes, then a count, then that many CardContent records. A count of 0
            // gives an empty list; a count of 2 reads two records in a row.
            override fun createFromParcel(parcel: Parcel): Card =
                Card(
                    attributes = Attributes.CREATOR.createFromParcel(parcel),
                    contents = List(parcel.readInt()) { CardContent.CREATOR.createFromParcel(parcel) }
                )

            override fun newArray(size: Int): Array<Card?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Attributes come first, then contents.size, then each entry; createFromParcel depends on this
     * exact order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        attributes.writeToParcel(parcel, flags)
        parcel.writeInt(contents.size)
        contents.forEach { it.writeToParcel(parcel, flags) }
    }
}
