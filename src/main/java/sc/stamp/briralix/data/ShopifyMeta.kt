/*
 * Carries a shop's domain settings and two feature flags as a Parcelable, writing and reading four
 * values in one fixed order.
 */
package sc.stamp.briralix.data

import android.os.Parcel
import android.os.Parcelable

data class ShopifyMeta(
    val shopDomain: String,
    val customDomain: String?,
    val isMultipassAvailable: Boolean,
    val enablePointDiscount: Boolean,
) : Parcelable {
    class Creator: Parcelable.Creator<ShopifyMeta> {
        override fun createFromParcel(parcel: Parcel): ShopifyMeta {
            // Booleans are rebuilt from ints, with any non-zero value read as true; a null
            // shopDomain in the parcel throws.
            return ShopifyMeta(
                shopDomain = parcel.readString()!!,
                customDomain = parcel.readString(),
                isMultipassAvailable = parcel.readInt() != 0,
                enablePointDiscount = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ShopifyMeta?> {
            return arrayOfNulls(size)
        }
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(shopDomain)
        dest.writeString(customDomain)
        // Each boolean is written as a 1 or 0 int to match the != 0 check in createFromParcel.
        dest.writeInt(if (isMultipassAvailable) 1 else 0)
        dest.writeInt(if (enablePointDiscount) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
