package sc.stamp.briralix.data.screen.attribute

import androidx.compose.ui.unit.Dp

import android.os.Parcel
import android.os.Parcelable

/**
 * Represents the size (width & height) of a view.
 */
data class Size(
  private val width: Int? = null,
  private val height: Int? = null,
  /**
   * The width/height ratio. Use this to compute the height and
   * width of image view given only one of them.
   */
  val aspectRatio: Float
) : Parcelable {

  /**
   * @returns the presumptive precise width of a view.
   * If [width] is set, then [width] is returned. Else if [height]
   * is set, then [height] * [aspectRatio] is returned as the width.
   * Else, returns null.
   *
   * For example, with an [aspectRatio] of 250f / 120f and a [width]
   * of 300, [computedWidth] is 300 while [computedHeight] is 144.
   */
  val computedWidth: Dp?
    get() = width?.let { Dp(it.toFloat()) }
      ?: height?.let { Dp(it.toFloat() * aspectRatio) }

  /**
   * @returns the presumptive precise height of a view.
   * If [width] is set, then [width] / [aspectRatio] is returned.
   * Else if [height] is set, then [height] is returned.
   * If both of them are absent, then this method returns null.
   * See the [computedWidth] docs for more info on this.
   */
  val computedHeight: Dp?
    get() = width?.let { Dp(it / aspectRatio) }
      ?: height?.let { Dp(it.toFloat()) }

  override fun writeToParcel(out: Parcel, flags: Int) {
    // Each nullable field is written as a 0/1 presence flag, followed by the value only when the
    // flag is 1, so null and 0 stay distinct.
    if (width == null) out.writeInt(0)
    else {
      out.writeInt(1)
      out.writeInt(width)
    }
    if (height == null) out.writeInt(0)
    else {
      out.writeInt(1)
      out.writeInt(height)
    }
    // The ratio is written last and read last, so createFromParcel must keep the order width,
    // height, aspectRatio.
    out.writeFloat(aspectRatio)
  }

  override fun describeContents() = 0

  companion object CREATOR : Parcelable.Creator<Size> {
    override fun createFromParcel(parcel: Parcel): Size {
      // The reads must mirror writeToParcel exactly. A flag of 0 means no int follows, so the
      // value read is skipped.
      val width = if (parcel.readInt() == 0) null
          else parcel.readInt()
      val height = if (parcel.readInt() == 0) null
          else parcel.readInt()
      return Size(width, height, parcel.readFloat())
    }

    /**
     * The array is sized by the caller and filled with nulls until Android populates it.
     */
    override fun newArray(size: Int) = arrayOfNulls<Size?>(size)
  }
}
