/*
 * Navigation arguments for the messages fragment, rebuilt from a Bundle by fromBundle.
 */
package messages

import android.os.Bundle
import androidx.navigation.NavArgs

data class MessagesFragmentArgs(
    val trackingScreen: String,
    val title: String = ""
) : NavArgs {
    
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MessagesFragmentArgs {
            bundle.classLoader = MessagesFragmentArgs::class.java.classLoader
            // tracking_screen is required, so a missing key or a null string value both throw
            // IllegalArgumentException.
            val trackingScreen = if (bundle.containsKey("tracking_screen")) {
                bundle.getString("tracking_screen") ?: throw IllegalArgumentException("Argument \"tracking_screen\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"tracking_screen\" is missing and does not have an android:defaultValue")
            }
            // title is optional, and a missing or null value becomes the empty string.
            return MessagesFragmentArgs(trackingScreen, bundle.getString("title").orEmpty())
        }
    }
}
