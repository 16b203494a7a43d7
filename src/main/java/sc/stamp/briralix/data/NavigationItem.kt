/*
 * Describes a navigation bar entry that Gson fills from JSON and that travels in Parcels.
 * toUniversalNavigationItem converts it to UniversalNavigationItem. The parcel stores the type as
 * its enum name, then the icon, then the link.
 */
package sc.stamp.briralix.data

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

/**
 * One entry in the navigation bar; the SerializedName names map the JSON keys.
 */
data class NavigationItem(
        @field:SerializedName("type") val type: Type,
        @field:SerializedName("icon") val iconUrl: String,
        @field:SerializedName("url") val link: String
) : Parcelable {

    enum class Type {
        @SerializedName("qr") QR,
        @SerializedName("webview") WebView
    }

    /**
     * An empty link becomes a null link; the icon is passed through unchanged.
     */
    fun toUniversalNavigationItem() = UniversalNavigationItem(
        type = when(type) {
            // This when expression has no else branch, so a new Type constant will not compile
            // until it is mapped here.
            Type.QR -> UniversalNavigationItem.Type.QR
            Type.WebView -> UniversalNavigationItem.Type.WebView
        },
        iconUrl = iconUrl,
        link = link.ifEmpty { null },
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The parcel holds the constant name, such as WebView, not the JSON value webview.
        parcel.writeString(type.name)
        parcel.writeString(iconUrl)
        parcel.writeString(link)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<NavigationItem> {
        override fun createFromParcel(parcel: Parcel): NavigationItem {
            // Fields are read in write order. valueOf throws for an unknown name, and the non-null
            // asserts throw when a string is null.
            return NavigationItem(
                Type.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<NavigationItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NavigationItem> = Creator()
    }
}
