/*
 * Navigation action to the shop screen that carries a Shop and a tracking screen name; arguments
 * builds a new Bundle on every read, keyed "shop" and "tracking_screen".
 */
package app.shop.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import sc.stamp.briralix.R
import sc.stamp.briralix.data.Shop

data class ActionShopPagerToShop(
	val shop: Shop,
	val trackingScreen: String,
) : NavDirections {
	override val actionId: Int
		get() = R.id.action_shop_pager_to_shop

	override val arguments: Bundle
		get() {
			val result = Bundle()
			// Parcelable wins when Shop implements both interfaces; if it implements neither,
			// reading arguments throws UnsupportedOperationException.
			if (Parcelable::class.java.isAssignableFrom(Shop::class.java)) {
				result.putParcelable("shop", this.shop as Parcelable)
			} else if (Serializable::class.java.isAssignableFrom(Shop::class.java)) {
				result.putSerializable("shop", this.shop as Serializable)
			} else {
				throw UnsupportedOperationException(Shop::class.java.name +
						" must implement Parcelable or Serializable or must be an Enum.")
			}
			result.putString("tracking_screen", this.trackingScreen)
			return result
		}
}
