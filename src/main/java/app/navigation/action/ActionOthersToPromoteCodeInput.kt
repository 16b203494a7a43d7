/*
 * Directions for the promote code input action; unlike its sibling actions, the tracking screen
 * argument falls back to a fixed label when omitted.
 */
package app.navigation.action

import android.os.Bundle
import androidx.navigation.NavDirections
import sc.stamp.briralix.R

/**
 * Only title is mandatory; callers may omit trackingScreen and still get a non-null value in the
 * Bundle.
 */
data class ActionOthersToPromoteCodeInput(
    val title: String,
    val trackingScreen: String = "プロモーションコード入力",
) : NavDirections {
    @androidx.annotation.IdRes
    override val actionId: Int = R.id.action_Others_to_promote_code_input
    override val arguments: Bundle
        get() = Bundle().apply {
            putString("title", title)
            putString("tracking_screen", trackingScreen)
        }
}
