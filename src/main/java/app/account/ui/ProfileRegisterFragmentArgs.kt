/*
 * Rebuilds the profile registration screen's arguments from a Bundle. Both keys are required, and
 * a missing key throws an exception instead of falling back to a default.
 */
package app.account.ui

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import sc.stamp.briralix.data.User
import androidx.navigation.NavArgs

data class ProfileRegisterFragmentArgs(
    val user: User?,
    val trackingScreen: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProfileRegisterFragmentArgs {
            bundle.classLoader = ProfileRegisterFragmentArgs::class.java.classLoader

            // The key must be present, but its value may be null. User must be Parcelable or
            // Serializable; otherwise UnsupportedOperationException is thrown before anything is
            // read.
            val user = if (bundle.containsKey("user")) {
                if (Parcelable::class.java.isAssignableFrom(User::class.java) || Serializable::class.java.isAssignableFrom(User::class.java)) {
                    bundle.get("user") as User?
                } else throw UnsupportedOperationException(User::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            } else throw IllegalArgumentException("Required argument \"user\" is missing and does not have an android:defaultValue")

            // A missing key and a null value both throw. For example, user mapped to null with
            // tracking_screen set to a string gives args with a null user.
            val trackingScreen = if (bundle.containsKey("tracking_screen")) {
                bundle.getString("tracking_screen") ?: throw IllegalArgumentException("Argument \"tracking_screen\" is marked as non-null but was passed a null value.")
            } else throw IllegalArgumentException("Required argument \"tracking_screen\" is missing and does not have an android:defaultValue")

            return ProfileRegisterFragmentArgs(user, trackingScreen)
        }
    }
}
