/*
 * Holds the one required "url" argument of this navigation destination.
 */
package browser

import android.os.Bundle
import androidx.navigation.NavArgs

data class OutsideWebTopFragmentArgs(val url: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OutsideWebTopFragmentArgs {
            bundle.classLoader = OutsideWebTopFragmentArgs::class.java.classLoader
            // requireNotNull throws IllegalArgumentException when the bundle has no non-null "url"
            // string.
            val url = requireNotNull(bundle.getString("url")) { "Required argument \"url\" is missing or null" }
            return OutsideWebTopFragmentArgs(url)
        }
    }
}
