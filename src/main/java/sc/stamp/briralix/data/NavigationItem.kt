package sc.stamp.briralix.data

import D5.b_2

import E5.emptyToNull

import android.os.Parcel
import android.os.Parcelable

/**
 * One entry in the navigation bar; the b_2 names map the JSON keys.
 */
data class NavigationItem(
        @field:b_2("type") val type: Type,
        @field:b_2("icon") val iconUrl: String,
        @field:b_2("url") val link: String
) : Parcelable {

    enum class Type {
        @b_2("qr") QR,
        @b_2("webview") WebView
    }

    /**
     * An empty link becomes a null url through emptyToNull; the icon is passed through unchanged
     * as icon_svg.
     */
    fun toUniversalNavigationItem() = UniversalNavigationItem(
        type = when(type) {
            Type.QR -> UniversalNavigationItem.Type.QR
            Type.WebView -> UniversalNavigationItem.Type.WebView
        },
        icon_svg = iconUrl,
        url = link.emptyToNull(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The type is stored by enum name, so Creator's valueOf needs the same constant names.
        parcel.writeString(type.name)
        parcel.writeString(iconUrl)
        parcel.writeString(link)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<NavigationItem> {
        override fun createFromParcel(parcel: Parcel): NavigationItem {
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
