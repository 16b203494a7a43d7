/*
 * Reads the component screen's arguments out of a navigation Bundle into typed fields, throwing
 * IllegalArgumentException as soon as a required key is missing.
 */
package app.component.screen

import android.os.Bundle
import androidx.navigation.NavArgs

data class ComponentScreenArgs(
    val screenId: String?,
    val revisionId: String?,
    val title: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ComponentScreenArgs {
            // The class loader is set before any value is read, so the bundle resolves its
            // contents with this class's loader.
            bundle.setClassLoader(ComponentScreenArgs::class.java.classLoader)
            // screen_id and revision_id must exist as keys, but a present key holding null is
            // accepted and stays null.
            val screenId: String?
            if (bundle.containsKey("screen_id")) {
                screenId = bundle.getString("screen_id")
            } else {
                throw IllegalArgumentException("Required argument \"screen_id\" is missing and does not have an android:defaultValue")
            }
            val revisionId: String?
            if (bundle.containsKey("revision_id")) {
                revisionId = bundle.getString("revision_id")
            } else {
                throw IllegalArgumentException("Required argument \"revision_id\" is missing and does not have an android:defaultValue")
            }
            val title: String?
            if (bundle.containsKey("title")) {
                title = bundle.getString("title")
                // title is the only argument that must also be non-null: a bundle built with
                // putString("title", null) has the key yet fails here.
                if (title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            // Reaching this line means all three keys were present and title is non-null.
            return ComponentScreenArgs(screenId, revisionId, title)
        }
    }
}
