/*
 * Describes one bottom menu entry: its position, item type, title, icon source, optional link, and
 * the navigation graph, destination and arguments it opens.
 */
package app.support

import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes

import sc.stamp.briralix.data.type.AppItemType

data class BottomMenuItem(
    val index: Int,
    val type: AppItemType,
    val title: String,
    val iconUrl: String? = null,
    val link: String? = null,
    @DrawableRes val iconResourceId: Int? = null,
    @IdRes val navigationGraphId: Int,
    @IdRes val topLevelDestinationId: Int?,
    val args: Bundle?,
) {
    /**
     * Construction throws IllegalArgumentException unless an icon URL or an icon resource is
     * given; both may be set.
     */
    init {
        // iconUrlかiconResourceIdのう
        // どれか指定しなければならない
        require(iconUrl != null || iconResourceId != null) { "Missing iconUrl and iconResourceId" }
    }

    /**
     * Both ids derive from index, so index 2 gives destinationId 2 and tag nav_graph_fragment_2,
     * and two items with the same index share both.
     */
    val destinationId: Int = index

    // ex. nav_graph_fragment_1
    val navGraphTag: String = "nav_graph_fragment_$index"

    object ArgsFactory {
        /**
         * Builds login screen arguments from the given title, which may be null, plus a fixed
         * tracking screen name.
         */
        fun createLoginArgs(title: String?): Bundle {
            return Bundle().also {
                it.putString("title", title)
                it.putString("tracking_screen", "会員登録／ログイン")
            }
        }
    }
}
