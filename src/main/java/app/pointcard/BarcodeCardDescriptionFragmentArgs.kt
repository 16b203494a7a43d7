/*
 * Rebuilds the typed argument of the barcode card description screen from a navigation Bundle,
 * throwing when the argument is absent, when its type is unsupported, or when it is null.
 */
package app.pointcard

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import sc.stamp.briralix.model.BarcodeCardDescription

data class BarcodeCardDescriptionFragmentArgs(
    val barcodeCardDescription: BarcodeCardDescription,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BarcodeCardDescriptionFragmentArgs {
            // The class loader is set before reading, so the Bundle can rebuild the stored
            // BarcodeCardDescription from this app's classes.
            bundle.classLoader = BarcodeCardDescriptionFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("barcodeCardDescription")) {
                throw IllegalArgumentException("Required argument \"barcodeCardDescription\" is missing and does not have an android:defaultValue")
            } else {
                // This check looks at the class itself, not the stored value, so it fails in the
                // same way on every call if the model is neither Parcelable nor Serializable.
                if (!Parcelable::class.java.isAssignableFrom(BarcodeCardDescription::class.java) && !Serializable::class.java.isAssignableFrom(
                        BarcodeCardDescription::class.java
                    )
                ) {
                    throw UnsupportedOperationException(
                        BarcodeCardDescription::class.java.name + " must implement Parcelable or Serializable or must be an Enum.",
                    )
                } else {
                    // The untyped, deprecated get reads Parcelable and Serializable values alike;
                    // a value of any other type makes the cast throw ClassCastException.
                    @Suppress("DEPRECATION") val barcodeCardDescription: BarcodeCardDescription? =
                        bundle.get("barcodeCardDescription") as BarcodeCardDescription?
                    if (barcodeCardDescription == null) {
                        throw IllegalArgumentException("Argument \"barcodeCardDescription\" is marked as non-null but was passed a null value.")
                    } else {
                        return BarcodeCardDescriptionFragmentArgs(barcodeCardDescription)
                    }
                }
            }
        }
    }
}
