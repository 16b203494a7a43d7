/*
 * Models a banner component as its attributes plus a list of contents, and flattens the whole tree
 * into an Android Parcel and rebuilds it. Banner writes its Attributes (Container, then Image),
 * then the content count, then each BannerContent. The CREATOR objects read in exactly that order,
 * so any change to a writer must be mirrored in the matching reader. Container marks each optional
 * field with an int flag before its value. Every type's toString renders JSON through the shared
 * ApiClientHolder serializer.
 */
package sc.stamp.briralix.data.screen.component

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import sc.stamp.briralix.data.screen.attribute.ColorCode
import sc.stamp.briralix.data.screen.attribute.DropShadow
import sc.stamp.briralix.data.screen.attribute.Image

import app.serialization.ApiClientHolder

data class Banner(
  val attributes: Attributes,
  override val contents: List<BannerContent>
) : Component(Component.Name.BANNER) {

  override fun writeToParcel(out: Parcel, flags: Int) {
    attributes.writeToParcel(out, flags)
    // The count goes before the items so createFromParcel knows how many entries to read; an empty
    // list writes only the count 0.
    out.writeInt(contents.size)
    contents.forEach { it.writeToParcel(out, flags) }
  }

  override fun describeContents() = 0

  // The banner attributes
  data class Attributes(
    val bannerContainer: Container,
    val image: Image
  ) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
      bannerContainer.writeToParcel(out, flags)
      image.writeToParcel(out, flags)
    }
    override fun describeContents() = 0
    override fun toString() = ApiClientHolder.jsonSerializer.toJson(this)

    companion object CREATOR : Parcelable.Creator<Attributes> {
      // Reads Container before Image, matching the order Attributes.writeToParcel writes them.
      override fun createFromParcel(parcel: Parcel) =
          Attributes(
            Container.createFromParcel(parcel),
            parcelableCreator<Image>().createFromParcel(parcel))
      override fun newArray(size: Int) = arrayOfNulls<Attributes?>(size)
    }
  }

  // The banner container
  data class Container(
    val backgroundColor: ColorCode? = null,
    val dropShadow: DropShadow? = null
  ) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
      // Write [backgroundColor]
      if (backgroundColor == null) out.writeInt(0)
      else {
        // Flag 1 tells the reader a ColorCode follows; a lone 0 means the field is null.
        out.writeInt(1)
        backgroundColor.writeToParcel(out, flags)
      }
      // Write [dropShadow]
      if (dropShadow == null) out.writeInt(0)
      else {
        out.writeInt(1)
        dropShadow.writeToParcel(out, flags)
      }
    }
    override fun describeContents() = 0
    override fun toString() = ApiClientHolder.jsonSerializer.toJson(this)

    companion object CREATOR : Parcelable.Creator<Container> {
      // Each readInt consumes a presence flag and the value is read only when it is nonzero, so a
      // Container with both fields null occupies just two ints.
      override fun createFromParcel(parcel: Parcel) =
          Container(
            if (parcel.readInt() == 0) null
                else parcelableCreator<ColorCode>().createFromParcel(parcel),
            if (parcel.readInt() == 0) null
                else parcelableCreator<DropShadow>().createFromParcel(parcel))
      override fun newArray(size: Int) = arrayOfNulls<Container>(size)
    }
  }

  override fun toString() = ApiClientHolder.jsonSerializer.toJson(this)

  companion object CREATOR : Parcelable.Creator<Banner> {
    override fun createFromParcel(parcel: Parcel) =
        Banner(
          Banner.Attributes.createFromParcel(parcel),
          // Read in the contents
          mutableListOf<BannerContent>().run {
            // Loops contentSize times, so a count of 0 yields an empty list.
            val contentSize = parcel.readInt()
            for (i in 0 until contentSize)
              add(BannerContent.createFromParcel(parcel))
            this
          })
    override fun newArray(size: Int) = arrayOfNulls<Banner>(size)
  }
}
