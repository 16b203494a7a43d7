/*
 * Reads the auth screen's navigation argument from a Bundle; modalNavigateMode is true when the
 * key is absent, matching the constructor default.
 */
package app.account.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class AuthFragmentArgs(
    val modalNavigateMode: Boolean = true
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AuthFragmentArgs {
            // Sets the class loader before any read so the bundle's values unparcel with this
            // app's classes.
            bundle.classLoader = AuthFragmentArgs::class.java.classLoader

            val modalNavigateMode = if (bundle.containsKey("modalNavigateMode")) {
                bundle.getBoolean("modalNavigateMode")
            } else {
                true
            }

            return AuthFragmentArgs(modalNavigateMode)
        }
    }
}
