/*
 * Holds a titled destination string and turns it into a typed NavigationUri by matching the parsed
 * host against the Host enum values. The title and uri travel through a Parcel as two strings in a
 * fixed order, which writeToParcel and CREATOR must keep in step. toString renders the object
 * through the serializer held by ApiClientHolder instead of the data-class default.
 */
package sc.stamp.briralix.data.screen.content

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import navigation.NavigationUri
import navigation.NavigationUri.Host

import app.serialization.ApiClientHolder

data class Destination(
    val title: String,
    val uri: String
) : Parcelable {
    // Resolves the navigation target from the host of the uri; null when the host is missing or unknown
    fun toNavigationUri(): NavigationUri? {
        val parsedUri = Uri.parse(uri) ?: return null
        val uriHost = parsedUri.host ?: return null
        // The host must equal a Host value exactly, and the first entry whose value matches wins;
        // for example, a host identical to Host.SHOPS.value yields NavigationUri.Shops wrapping
        // the parsed Uri. Because this when is an expression over the enum, adding a Host entry
        // without a branch here stops compilation.
        return when (Host.values().find { it.value == uriHost }) {
            Host.POINTS_HOME -> NavigationUri.PointsHome(parsedUri)
            Host.CODE_READER -> NavigationUri.CodeReader(parsedUri)
            Host.SCREEN_ACTION -> NavigationUri.ScreenAction(parsedUri)
            Host.COUPON_LIST -> NavigationUri.CouponList(parsedUri)
            Host.COUPON_HISTORY -> NavigationUri.CouponHistory(parsedUri)
            Host.ORDER -> NavigationUri.Order(parsedUri)
            Host.LOGIN_REQUIRED -> NavigationUri.LoginRequired(parsedUri)
            Host.SHOPS -> NavigationUri.Shops(parsedUri)
            Host.MESSAGES -> NavigationUri.Messages(parsedUri)
            Host.ACCOUNT -> NavigationUri.Account(parsedUri)
            Host.PROMOTE_CODE_INPUT -> NavigationUri.PromoteCodeInput(parsedUri)
            Host.BARCODE_CARD -> NavigationUri.BarcodeCard(parsedUri)
            Host.CUSTOM_TAB -> NavigationUri.CustomTab(parsedUri)
            Host.CAMERA_PERMISSION -> NavigationUri.CameraPermission(parsedUri)
            Host.POINT_TRANSACTION -> NavigationUri.PointTransaction(parsedUri)
            Host.USER_PROMOTION -> NavigationUri.UserPromotion(parsedUri)
            Host.WEB_URI -> NavigationUri.WebUri(parsedUri)
            null -> null
        }
    }

    override fun describeContents() = 0

    /**
     * Writes title before uri, and createFromParcel reads them back in that same order, so
     * swapping either side would swap the two fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(title)
        writeString(uri)
    }

    override fun toString(): String = ApiClientHolder.jsonSerializer.toJson(this)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Destination> {
            override fun createFromParcel(parcel: Parcel)
                    = Destination(parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int): Array<Destination?>  = arrayOfNulls(size)
        }
    }
}
