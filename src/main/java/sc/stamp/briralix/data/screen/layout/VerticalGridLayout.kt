/*
 * Describes a vertical grid layout as Parcelable data: the outer VerticalGridLayout carries only
 * an Attributes value and fixes its Layout name to VERTICAL_GRID. Attributes writeToParcel and
 * CREATOR must handle fields in the same order, and each nullable field is preceded by an int
 * presence flag. The outer CREATOR rebuilds Attributes and wraps it.
 */
package sc.stamp.briralix.data.screen.layout

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import app.serialization.ApiClientHolder
import sc.stamp.briralix.data.screen.attribute.ColorCode
import sc.stamp.briralix.data.screen.attribute.Padding

data class VerticalGridLayout(
  val attributes: Attributes
): Layout(name = Layout.Name.VERTICAL_GRID), Parcelable {

  /**
   * Only rowCount, backgroundColor, dividerWidth and dividerColor may be null, and each of them is
   * parceled behind a presence flag.
   */
  data class Attributes(
    val padding: Padding,
    val columnCount: Int,
    val rowCount: Int? = null,
    val columnGap: Float,
    val rowGap: Float,
    val backgroundColor: ColorCode? = null,
    val dividerWidth: Float? = null,
    val dividerColor: ColorCode? = null
  ): Parcelable {
    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<Attributes> = object : Parcelable.Creator<Attributes> {
        override fun createFromParcel(parcel: Parcel): Attributes {
          // Named arguments are evaluated in source order, so reads follow the order of
          // writeToParcel. A 0 flag yields null and reads nothing more; any other flag reads the
          // value next, so flag 1 then 4 gives rowCount 4.
          return Attributes(
            padding = parcelableCreator<Padding>().createFromParcel(parcel),
            columnCount = parcel.readInt(),
            rowCount = if (parcel.readInt() == 0) null else parcel.readInt(),
            columnGap = parcel.readFloat(),
            rowGap = parcel.readFloat(),
            backgroundColor = if (parcel.readInt() == 0) null else parcelableCreator<ColorCode>().createFromParcel(parcel),
            dividerWidth = if (parcel.readInt() == 0) null else parcel.readFloat(),
            dividerColor = if (parcel.readInt() == 0) null else parcelableCreator<ColorCode>().createFromParcel(parcel),
          )
        }

        override fun newArray(size: Int): Array<Attributes?> = arrayOfNulls(size)
      }
    }

    override fun describeContents(): Int {
      return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
      padding.writeToParcel(out, flags)
      out.writeInt(columnCount)
      // Null writes only the 0 flag, while a value writes flag 1 then the value, so the reader
      // knows whether a value follows.
      if(rowCount == null) out.writeInt(0) else {
        out.writeInt(1)
        out.writeInt(rowCount)
      }
      out.writeFloat(columnGap)
      out.writeFloat(rowGap)
      if(backgroundColor == null) out.writeInt(0) else {
        out.writeInt(1)
        backgroundColor.writeToParcel(out, flags)
      }
      if(dividerWidth == null) out.writeInt(0) else {
        out.writeInt(1)
        out.writeFloat(dividerWidth)
      }
      if(dividerColor == null) out.writeInt(0) else {
        out.writeInt(1)
        dividerColor.writeToParcel(out, flags)
      }
    }

    /**
     * Renders the attributes as JSON through the shared serializer instead of the default data
     * class text.
     */
    override fun toString(): String{
      return ApiClientHolder.jsonSerializer.toJson(this)
    }

  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    // Only attributes are written, because the layout name comes from the constructor and need not
    // be restored.
    attributes.writeToParcel(out, flags)
  }


  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<VerticalGridLayout> = object : Parcelable.Creator<VerticalGridLayout> {
      override fun createFromParcel(`in`: Parcel): VerticalGridLayout {
        return VerticalGridLayout(Attributes.CREATOR.createFromParcel(`in`))
      }

      override fun newArray(size: Int): Array<VerticalGridLayout?> {
        return arrayOfNulls(size)
      }

    }
  }

}
