/*
 * Holds the navigation arguments for a shop screen and rebuilds them from a Bundle. fromBundle
 * reads the "shop" and "tracking_screen" keys. It throws IllegalArgumentException when either key
 * is absent or maps to null, so code that receives the result can rely on both values being
 * non-null.
 */
package app.shop.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import sc.stamp.briralix.data.Shop

/**
 * @param shop The shop to be displayed.
 * @param trackingScreen The screen name used for tracking.
 */
data class ShopFragmentArgs(
    public val shop: Shop,
    public val trackingScreen: String,
) : NavArgs {
    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): ShopFragmentArgs {
            // The class loader is set first so that the Shop stored in the bundle can be
            // unmarshalled with this app's classes.
            bundle.classLoader = ShopFragmentArgs::class.java.classLoader
            val __shop : Shop?
            if (bundle.containsKey("shop")) {
                // This type check only decides whether Shop may be read at all; a Shop that is
                // neither Parcelable nor Serializable makes every call fail with
                // UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(Shop::class.java) ||
                        Serializable::class.java.isAssignableFrom(Shop::class.java)) {
                    __shop = bundle.get("shop") as Shop?
                } else {
                    throw UnsupportedOperationException(Shop::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"shop\" is missing and does not have an android:defaultValue")
            }
            // A present key is not enough: a key that maps to null is rejected as well.
            if (__shop == null) {
                throw IllegalArgumentException("Argument \"shop\" is marked as non-null but was passed a null value.")
            }
            val __trackingScreen : String?
            if (bundle.containsKey("tracking_screen")) {
                __trackingScreen = bundle.getString("tracking_screen")
                if (__trackingScreen == null) {
                    throw IllegalArgumentException("Argument \"tracking_screen\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"tracking_screen\" is missing and does not have an android:defaultValue")
            }
            return ShopFragmentArgs(__shop, __trackingScreen)
        }
    }
}
