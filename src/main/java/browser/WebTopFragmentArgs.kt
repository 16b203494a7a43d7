/*
 * Holds the "url" navigation argument that fromBundle reads from a Bundle.
 */
package browser

import android.os.Bundle
import androidx.navigation.NavArgs

data class WebTopFragmentArgs(val url: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WebTopFragmentArgs {
            bundle.classLoader = WebTopFragmentArgs::class.java.classLoader
            // With no non-null "url" string in the bundle, this throws IllegalArgumentException.
            val url = requireNotNull(bundle.getString("url")) { "Required argument \"url\" is missing or null" }
            return WebTopFragmentArgs(url)
        }
    }
}
