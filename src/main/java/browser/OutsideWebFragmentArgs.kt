/*
 * Holds the single "url" navigation argument, read from a Bundle.
 */
package browser

import android.os.Bundle
import androidx.navigation.NavArgs

data class OutsideWebFragmentArgs(val url: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OutsideWebFragmentArgs {
            bundle.classLoader = OutsideWebFragmentArgs::class.java.classLoader
            // A missing or null "url" makes requireNotNull throw IllegalArgumentException with
            // this message.
            val url = requireNotNull(bundle.getString("url")) { "Required argument \"url\" is missing or null" }
            return OutsideWebFragmentArgs(url)
        }
    }
}
