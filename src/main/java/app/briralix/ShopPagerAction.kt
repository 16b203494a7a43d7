/*
 * Describes navigation to the shop pager destination, passing the title, a fixed tracking screen
 * name and whether the map opens first. The tracking name is the same for every instance, so
 * equality and hashing in effect depend on title and needsOpenMapFirst.
 */
package app.briralix

import android.os.Bundle
import androidx.navigation.NavDirections

class ShopPagerAction(
    val title: String,
    val needsOpenMapFirst: Boolean,
) : NavDirections {

    /**
     * Fixed per class and not a constructor parameter, so callers cannot change it.
     */
    val trackingScreen = "店舗"

    override val arguments: Bundle get() {
        return Bundle().apply {
            putString("title", title)
            putString("tracking_screen", trackingScreen)
            // Unlike the snake_case keys beside it, this key is camelCase; the destination must
            // read it exactly as needsOpenMapFirst.
            putBoolean("needsOpenMapFirst", needsOpenMapFirst)
        }
    }

    override val actionId: Int get() = R.id.action_global_shop_pager

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other::class != ShopPagerAction::class) return false

        other as ShopPagerAction

        if (this.title != other.title) return false
        if (this.trackingScreen != other.trackingScreen) return false
        if (this.needsOpenMapFirst != other.needsOpenMapFirst) return false

        return true
    }

    /**
     * All fields are non-null, so each contributes its own hash.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + trackingScreen.hashCode()
        result = 31 * result + needsOpenMapFirst.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionGlobalShopPager(title=$title, trackingScreen=$trackingScreen, needsOpenMapFirst=$needsOpenMapFirst)"
    }
}
