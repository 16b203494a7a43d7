/*
 * Holds one banner item's image URL and destination, and moves it through a Parcel by writing the
 * URL string and then the Destination, reading them back in that same order.
 */
package sc.stamp.briralix.data.screen.component

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import sc.stamp.briralix.data.screen.content.Destination

import app.serialization.ApiClientHolder

/**
 * A model containing the content of a [Banner].
 */
data class BannerContent(
  // The image url
  val imageUrl: String,
  // The destination
  val destination: Destination
) : ComponentContent(), Parcelable {

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(imageUrl)
    destination.writeToParcel(out, flags)
  }

  override fun describeContents() = 0
  override fun toString() = ApiClientHolder.jsonSerializer.toJson(this)

  companion object CREATOR : Parcelable.Creator<BannerContent> {
    // readString is forced non-null because imageUrl is non-nullable and writeToParcel always
    // writes it first.
    override fun createFromParcel(parcel: Parcel) =
        BannerContent(
          parcel.readString()!!,
          parcelableCreator<Destination>().createFromParcel(parcel))
    override fun newArray(size: Int) = arrayOfNulls<BannerContent>(size)
  }
}
