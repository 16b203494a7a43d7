/*
 * Rebuilds the shop pager's navigation arguments from a Bundle: title and tracking_screen are
 * required non-null strings, and needsOpenMapFirst is an optional boolean that defaults to false.
 */
package app.shop.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class ShopPagerFragmentArgs(
	val title: String,
	val trackingScreen: String,
	val needsOpenMapFirst: Boolean = false
) : NavArgs {
	companion object {

		@JvmStatic
		fun fromBundle(bundle: Bundle): ShopPagerFragmentArgs {
			bundle.classLoader = ShopPagerFragmentArgs::class.java.classLoader
			val __title : String
			// A missing key and a key present with a null value both throw
			// IllegalArgumentException, each with its own message.
			if (bundle.containsKey("title")) {
				__title = bundle.getString("title") ?: throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
			} else {
				throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
			}
			val __trackingScreen : String
			if (bundle.containsKey("tracking_screen")) {
				__trackingScreen = bundle.getString("tracking_screen") ?: throw IllegalArgumentException("Argument \"tracking_screen\" is marked as non-null but was passed a null value.")
			} else {
				throw IllegalArgumentException("Required argument \"tracking_screen\" is missing and does not have an android:defaultValue")
			}
			val __needsOpenMapFirst : Boolean
			if (bundle.containsKey("needsOpenMapFirst")) {
				// Reached only when the key exists; a value stored there under another type reads
				// as false.
				__needsOpenMapFirst = bundle.getBoolean("needsOpenMapFirst")
			} else {
				__needsOpenMapFirst = false
			}
			return ShopPagerFragmentArgs(__title, __trackingScreen, __needsOpenMapFirst)
		}
	}
}
