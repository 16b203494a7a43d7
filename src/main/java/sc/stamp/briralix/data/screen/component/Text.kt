/*
 * Sends a text component and its nested styling through an Android Parcel and rebuilds it on the
 * other side. Text writes its Attributes, Attributes writes its Container, and then Text writes a
 * count followed by each TextContent. Each Creator reads the same fields back in the same order,
 * so any change to a write order must be made to the matching read as well. Container puts an int
 * flag before each nullable attribute, while cornerRadius and padding are always written.
 */
package sc.stamp.briralix.data.screen.component

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import sc.stamp.briralix.data.screen.attribute.Border
import sc.stamp.briralix.data.screen.attribute.ColorCode
import sc.stamp.briralix.data.screen.attribute.DropShadow
import sc.stamp.briralix.data.screen.attribute.Padding

data class Text(
  val attributes: Attributes,
  override val contents: List<TextContent>,
) : Component(name = Component.Name.TEXT) {

  data class Container(
    val backgroundColor: ColorCode? = null,
    val border: Border? = null,
    val cornerRadius: Float,
    val dropShadow: DropShadow? = null,
    val padding: Padding,
  ) : Parcelable {

    override fun describeContents(): Int {
      return 0
    }

    // Each optional value is preceded by a flag: 0 when absent, 1 when present.
    override fun writeToParcel(out: Parcel, flags: Int) {
      // On reading, only 0 means absent and any other value is treated as present, so the flag
      // must be written immediately before its value.
      when (backgroundColor) {
        null -> out.writeInt(0)
        else -> {
          out.writeInt(1)
          backgroundColor.writeToParcel(out, flags)
        }
      }

      when (border) {
        null -> out.writeInt(0)
        else -> {
          out.writeInt(1)
          border.writeToParcel(out, flags)
        }
      }

      // cornerRadius sits between the border and dropShadow entries in both methods, so moving it
      // here shifts every later read.
      out.writeFloat(cornerRadius)

      when (dropShadow) {
        null -> out.writeInt(0)
        else -> {
          out.writeInt(1)
          dropShadow.writeToParcel(out, flags)
        }
      }

      // Padding has no flag because it is non-null, and it stays last to match the Creator.
      padding.writeToParcel(out, flags)
    }

    class Creator : Parcelable.Creator<Container> {
      override fun createFromParcel(parcel: Parcel): Container {
        // Kotlin evaluates named arguments in the order they appear at the call, so this list must
        // follow the write order in writeToParcel.
        return Container(
          backgroundColor = when (parcel.readInt()) {
            0 -> null
            else -> parcelableCreator<ColorCode>().createFromParcel(parcel)
          },
          border = when (parcel.readInt()) {
            0 -> null
            else -> parcelableCreator<Border>().createFromParcel(parcel)
          },
          cornerRadius = parcel.readFloat(),
          dropShadow = when (parcel.readInt()) {
            0 -> null
            else -> parcelableCreator<DropShadow>().createFromParcel(parcel)
          },
          padding = parcelableCreator<Padding>().createFromParcel(parcel),
        )
      }

      override fun newArray(size: Int): Array<Container?> {
        return arrayOfNulls(size)
      }
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<Container> = Creator()
    }
  }

  data class Attributes(
    val textContainer: Container,
  ) : Parcelable {

    override fun describeContents(): Int {
      return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
      // Attributes adds nothing around the container, so its bytes in the parcel are exactly the
      // container's bytes.
      textContainer.writeToParcel(out, flags)
    }

    class Creator : Parcelable.Creator<Attributes> {
      override fun createFromParcel(parcel: Parcel): Attributes {
        return Attributes(
          textContainer = Container.CREATOR.createFromParcel(parcel),
        )
      }

      override fun newArray(size: Int): Array<Attributes?> {
        return arrayOfNulls(size)
      }
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<Attributes> = Creator()
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    attributes.writeToParcel(out, flags)
    // The size prefix tells the Creator how many records follow: two contents write 2 and then two
    // TextContent records, and an empty list writes only 0.
    out.writeInt(contents.size)
    contents.forEach { content ->
      content.writeToParcel(out, flags)
    }
  }

  class Creator : Parcelable.Creator<Text> {
    override fun createFromParcel(parcel: Parcel): Text {
      // The size is read before init runs, and each init call then consumes one TextContent in
      // index order.
      return Text(
        attributes = Attributes.CREATOR.createFromParcel(parcel),
        contents = List(
          size = parcel.readInt(),
          init = {
            TextContent.CREATOR.createFromParcel(parcel)
          },
        ),
      )
    }

    override fun newArray(size: Int): Array<Text?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Text> = Creator()
  }
}
