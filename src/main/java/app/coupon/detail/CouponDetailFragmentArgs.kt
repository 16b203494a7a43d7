/*
 * Holds the coupon detail screen's navigation arguments and rebuilds them from a Bundle.
 * fromBundle requires all three keys to be present, and any missing key throws
 * IllegalArgumentException. tracking_screen must also be a non-null string, while user_coupon_id
 * and user_coupon may hold null values as long as their keys exist.
 */
package app.coupon.detail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import sc.stamp.briralix.data.UserCoupon
import java.io.Serializable

data class CouponDetailFragmentArgs(

    val trackingScreen: String,

    val userCouponId: String?,

    val userCoupon: UserCoupon?,

) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): CouponDetailFragmentArgs {

            // The class loader is set before any read so that the Parcelable or Serializable
            // coupon can be unmarshalled with this app's classes.
            bundle.classLoader = CouponDetailFragmentArgs::class.java.classLoader

            val trackingScreen = if (bundle.containsKey("tracking_screen")) {

                bundle.getString("tracking_screen") ?: throw IllegalArgumentException("Argument \"tracking_screen\" is marked as non-null but was passed a null value.")

            } else {

                throw IllegalArgumentException("Required argument \"tracking_screen\" is missing and does not have an android:defaultValue")

            }

            val userCouponId = if (bundle.containsKey("user_coupon_id")) {

                // A present key that holds null yields a null id rather than an exception.
                bundle.getString("user_coupon_id")

            } else {

                throw IllegalArgumentException("Required argument \"user_coupon_id\" is missing and does not have an android:defaultValue")

            }

            val userCoupon = if (bundle.containsKey("user_coupon")) {

                // This tests the declared UserCoupon class, not the stored value. If the class
                // implements neither interface, reading stops with UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(UserCoupon::class.java) || Serializable::class.java.isAssignableFrom(UserCoupon::class.java)) {

                    bundle.get("user_coupon") as UserCoupon?

                } else {

                    throw UnsupportedOperationException(UserCoupon::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")

                }

            } else {

                throw IllegalArgumentException("Required argument \"user_coupon\" is missing and does not have an android:defaultValue")

            }

            return CouponDetailFragmentArgs(
                trackingScreen,
                userCouponId,
                userCoupon,
            )

        }

    }

}
