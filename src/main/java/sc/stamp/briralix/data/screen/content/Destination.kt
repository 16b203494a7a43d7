package sc.stamp.briralix.data.screen.content

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import navigation.NavigationUri
import navigation.NavigationUri.Host

import api.ApiClientHolder

data class Destination(
    val title: String,
    val uri: String
) : Parcelable {
    // Resolves the navigation target from the host of the uri; null when the host is missing or unknown
    fun toNavigationUri(): NavigationUri? {
        // Uri.parse does not reject malformed text, so a bad string usually reaches the host check
        // and yields null there.
        val parsedUri = Uri.parse(uri) ?: return null
        val uriHost = parsedUri.host ?: return null
        // Host match is exact and case-sensitive against each Host value; an unlisted host falls
        // to the null branch.
        return when (Host.values().find { it.value == uriHost }) {
            Host.ROUTE_1 -> NavigationUri.Route1(parsedUri)
            Host.ROUTE_2 -> NavigationUri.Route2(parsedUri)
            Host.ROUTE_3 -> NavigationUri.Route3(parsedUri)
            Host.ROUTE_4 -> NavigationUri.Route4(parsedUri)
            Host.ROUTE_5 -> NavigationUri.Route5(parsedUri)
            Host.ROUTE_6 -> NavigationUri.Route6(parsedUri)
            Host.ROUTE_7 -> NavigationUri.Route7(parsedUri)
            Host.ROUTE_8 -> NavigationUri.Route8(parsedUri)
            Host.ROUTE_9 -> NavigationUri.Route9(parsedUri)
            Host.ROUTE_10 -> NavigationUri.Route10(parsedUri)
            Host.ROUTE_11 -> NavigationUri.Route11(parsedUri)
            Host.ROUTE_12 -> NavigationUri.Route12(parsedUri)
            Host.ROUTE_13 -> NavigationUri.Route13(parsedUri)
            Host.ROUTE_14 -> NavigationUri.Route14(parsedUri)
            Host.ROUTE_15 -> NavigationUri.Route15(parsedUri)
            Host.ROUTE_16 -> NavigationUri.Route16(parsedUri)
            Host.ROUTE_17 -> NavigationUri.Route17(parsedUri)
            null -> null
        }
    }

    override fun describeContents() = 0

    /**
     * Field order here must match createFromParcel exactly: title, then uri.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(title)
        writeString(uri)
    }

    /**
     * String form is the JSON produced by the shared converter, so it depends on that converter
     * being set up.
     */
    override fun toString(): String = ApiClientHolder.getInstance().getJsonConverter().toJson(this)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Destination> {
            // Both fields are non-null, so a parcel written by writeToParcel always yields two
            // strings; the assertions throw on any other parcel.
            override fun createFromParcel(parcel: Parcel)
                    = Destination(parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int): Array<Destination?>  = arrayOfNulls(size)
        }
    }
}
