/*
 * Holds a shop product with a price range and derives display text for its price. All six fields
 * are parceled in declaration order and read back in the same order.
 */
package sc.stamp.briralix.data.shopify

import android.os.Parcel
import android.os.Parcelable
import app.format.formatNumber

data class EcProduct(
  val id: String,
  val title: String,
  val imageUrl: String,
  val minPrice: Int,
  val maxPrice: Int,
  val link: String
): Parcelable {

  /**
   * Prefixes the yen sign to formatNumber's output for minPrice only; priceDisplaySuffix marks
   * when the price can be higher.
   */
  val minPriceAsString: String
    get() = "¥${formatNumber(minPrice)}"

  /**
   * An equal minimum and maximum mean a single price, so no suffix is shown.
   */
  private fun isSinglePrice(): Boolean {
    return minPrice == maxPrice
  }

  /**
   * The suffix used to indicate that the price can be variable.
   * Returns `" ~"` if the price can be multiple values, otherwise an empty string.
   */
  val priceDisplaySuffix: String
    get() = if (isSinglePrice()) "" else " ~"

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
    writeString(id)
    writeString(title)
    writeString(imageUrl)
    writeInt(minPrice)
    writeInt(maxPrice)
    writeString(link)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<EcProduct> = object : Parcelable.Creator<EcProduct> {
      // Argument order must mirror writeToParcel exactly, with the two ints read between imageUrl
      // and link.
      override fun createFromParcel(source: Parcel): EcProduct = EcProduct(
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readInt(),
        source.readInt(),
        source.readString()!!
      )

      override fun newArray(size: Int): Array<EcProduct?> {
        return arrayOfNulls(size)
      }
    }
  }
}
