/*
 * Reads the required "items" argument from a Bundle into a typed holder, and fails fast when the
 * argument is absent or null.
 */
package app.navigation.action

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import sc.stamp.briralix.data.OtherItems

data class OthersFragmentArgs(
    val items: OtherItems
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): OthersFragmentArgs {
      // Sets the class loader before reading, so the bundle can rebuild the app's OtherItems type.
      bundle.classLoader = OthersFragmentArgs::class.java.getClassLoader()
      if (bundle.containsKey("items")) {
        val items: OtherItems?
        items = if (Parcelable::class.java.isAssignableFrom(OtherItems::class.java)) {
          // Both branches read and cast the same way; the type check only decides whether reading
          // is allowed at all.
          bundle.get("items") as OtherItems?
        } else if (Serializable::class.java.isAssignableFrom(OtherItems::class.java)) {
          bundle.get("items") as OtherItems?
        } else {
          throw UnsupportedOperationException("${OtherItems::class.java.getName()} must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected like a missing one, just with a
        // different message.
        if (items == null) {
          throw IllegalArgumentException("Argument \"items\" is marked as non-null but was passed a null value.")
        }
        return OthersFragmentArgs(items)
      } else {
        // There is no default value, so a bundle without "items" cannot produce args.
        throw IllegalArgumentException("Required argument \"items\" is missing and does not have an android:defaultValue")
      }
    }

  }
}
