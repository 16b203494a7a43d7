/*
 * Rebuilds screen arguments, a tracking screen name and an Order, from a Bundle. fromBundle
 * requires both keys and non-null values and throws IllegalArgumentException otherwise, so callers
 * get either a complete object or an exception.
 */
package app.orderhistory

import android.os.Bundle
import android.os.Parcelable

import app.style.NavigationArgs

import sc.stamp.briralix.data.Order

import java.io.Serializable

data class OrderDetailArgs(
    val trackingScreen: String,
    val order: Order
) : NavigationArgs {

    override fun toString(): String =
        "OrderDetailFragmentArgs(trackingScreen=" + trackingScreen + ", order=" + order + ")"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OrderDetailArgs {
            // Set before reading so the Bundle can load the Order class when it is unparcelled.
            bundle.classLoader = OrderDetailArgs::class.java.classLoader
            val __trackingScreen : String?
            if (bundle.containsKey("tracking_screen")) {
                __trackingScreen = bundle.getString("tracking_screen")
                if (__trackingScreen == null) {
                    throw IllegalArgumentException("Argument \"tracking_screen\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"tracking_screen\" is missing and does not have an android:defaultValue")
            }
            val __order : Order?
            if (bundle.containsKey("order")) {
                // Order is read only if its class implements Parcelable or Serializable; otherwise
                // UnsupportedOperationException is thrown even though the key is present.
                if (Parcelable::class.java.isAssignableFrom(Order::class.java) ||
                    Serializable::class.java.isAssignableFrom(Order::class.java)
                ) {
                    __order = bundle.get("order") as Order?
                } else {
                    throw UnsupportedOperationException(Order::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key holding null fails here, separately from the missing-key case
                // below.
                if (__order == null) {
                    throw IllegalArgumentException("Argument \"order\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"order\" is missing and does not have an android:defaultValue")
            }
            return OrderDetailArgs(__trackingScreen, __order)
        }
    }
}
