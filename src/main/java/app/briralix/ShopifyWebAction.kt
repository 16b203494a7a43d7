/*
 * Describes navigation to the shop web destination, carrying a url, a WebViewMode, a title and an
 * analytics screen name. The mode is put into the Bundle as Parcelable or Serializable, whichever
 * WebViewMode implements, checked at runtime on every read of arguments. The companion invoke uses
 * one title for both the toolbar and analytics.
 */
package app.briralix

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import sc.stamp.briralix.model.shopify.WebViewMode
import java.io.Serializable

public class ShopifyWebAction(
    public val url: String,
    public val shopifyWebViewMode: WebViewMode,
    public val title: String?,
    public val trackingScreen: String?,
) : NavDirections {
    override val arguments: Bundle get() {
        val result = Bundle()
        result.putString("url", this.url)
        // Parcelable wins when the type implements both. Kotlin enums are Serializable through
        // java.lang.Enum, so an enum without Parcelable takes the second branch.
        if (Parcelable::class.java.isAssignableFrom(WebViewMode::class.java)) {
            result.putParcelable("shopify_web_view_mode", this.shopifyWebViewMode as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(WebViewMode::class.java)) {
            result.putSerializable("shopify_web_view_mode", this.shopifyWebViewMode as Serializable)
        } else {
            // Thrown on each read of arguments, not at construction, when the type implements
            // neither interface.
            throw UnsupportedOperationException(WebViewMode::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putString("title", this.title)
        result.putString("tracking_screen", this.trackingScreen)
        return result
    }

    override val actionId: Int get() = app.briralix.R.id.action_global_shopify_web

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other::class != ShopifyWebAction::class) return false

        other as ShopifyWebAction

        if (url != other.url) return false
        // Relies on WebViewMode's own equals.
        if (shopifyWebViewMode != other.shopifyWebViewMode) return false
        if (title != other.title) return false
        if (trackingScreen != other.trackingScreen) return false

        return true
    }

    override fun hashCode(): Int {
        var result = url.hashCode()
        result = 31 * result + shopifyWebViewMode.hashCode()
        // A null title or trackingScreen hashes to 0 through the null-safe extension.
        result = 31 * result + title.hashCode()
        result = 31 * result + trackingScreen.hashCode()
        return result
    }

    override fun toString(): String = "ActionGlobalShopifyWeb(url=${this.url}, shopifyWebViewMode=${this.shopifyWebViewMode}, title=${this.title}, trackingScreen=${this.trackingScreen})"

    /**
     * The type parameter name tells this apart from the constructor. ShopifyWebAction(url = u,
     * type = m, title = "T") stores "T" as both title and trackingScreen.
     */
    companion object {
        /** The shop page in mode [type], with [title] shown and for analytics. */
        operator fun invoke(url: String, type: WebViewMode, title: String?) =
            ShopifyWebAction(url, type, title, title)
    }
}
