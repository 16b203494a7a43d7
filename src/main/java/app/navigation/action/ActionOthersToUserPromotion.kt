/*
 * NavDirections for the user promotion action, carrying title and tracking screen as string
 * arguments in a Bundle built on demand.
 */
package app.navigation.action

import android.os.Bundle
import androidx.navigation.NavDirections
import sc.stamp.briralix.R

data class ActionOthersToUserPromotion(
    val title: String,
    val trackingScreen: String,
) : NavDirections {
    @androidx.annotation.IdRes
    override val actionId: Int = R.id.action_Others_to_user_promotion
    /**
     * Each access yields an independent Bundle from the current property values.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            putString("title", title)
            putString("tracking_screen", trackingScreen)
        }
}
