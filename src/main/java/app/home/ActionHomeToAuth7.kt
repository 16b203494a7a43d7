/*
 * Describes a navigation to the auth destination that passes one argument, the tracking screen
 * name, which defaults to a fixed label.
 */
package app.home

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import sc.stamp.briralix.R

public data class ActionHomeToAuth7(
    val trackingScreen: String = "会員登録／ログイン",
) : NavDirections {
    override val actionId: Int = R.id.action_home_to_auth
    /**
     * Built again on each read, so the bundle always holds the current trackingScreen under the
     * key tracking_screen.
     */
    override val arguments: Bundle
        get() = bundleOf(
            "tracking_screen" to this.trackingScreen,
        )

    override fun toString(): String = "ActionHomeToAuth(trackingScreen=$trackingScreen)"
}
