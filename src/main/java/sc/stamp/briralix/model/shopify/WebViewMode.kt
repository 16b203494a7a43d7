/*
 * Selects the web view's flow and picks its starting URL and loading behaviour. The enum is
 * written to a Parcel by its name and read back by that name, so renaming a constant breaks
 * parcels already written.
 */
package sc.stamp.briralix.model.shopify

import android.os.Parcel
import android.os.Parcelable
import app.stamps.ShopifyUrlParser

enum class WebViewMode : Parcelable {
    SHOPPING, REGISTRATION, LOGIN;

    fun getInitialUrl(urlBuilder: ShopifyUrlParser.Builder): ShopifyUrlParser {
        return when (this) {
            SHOPPING -> urlBuilder.build()
            // Reuses the builder's base URI and replaces its path with the register path, so only
            // the path changes.
            REGISTRATION -> ShopifyUrlParser(urlBuilder.uriBuilder().path(ShopifyUrlParser.register.second).toString())
            LOGIN -> ShopifyUrlParser(urlBuilder.uriBuilder().path(ShopifyUrlParser.login.second).toString())
        }
    }

    /**
     * Registration and login show loading UI while a page loads, and shopping does not.
     */
    fun showLoadingUiWhileLoadingPage() = this != SHOPPING

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<WebViewMode> {
        override fun createFromParcel(source: Parcel): WebViewMode {
            // A null string fails at the non-null assertion, and an unknown name makes valueOf
            // throw.
            return WebViewMode.valueOf(source.readString()!!)
        }

        override fun newArray(size: Int): Array<WebViewMode?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WebViewMode> = Creator()
    }
}
