/*
 * Describes a navigation action with a fixed actionId whose arguments carry a title and a tracking
 * screen name.
 */
package app.account.ui

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections

data class ActionAccountToDeleteAccount(
    val title: String,
    val trackingScreen: String = "退会"
) : NavDirections {
    /**
     * Declared in the body, so actionId is left out of equals, hashCode and copy.
     */
    override val actionId: Int = 2131230771

    override val arguments: Bundle
        get() = bundleOf(
            "title" to title,
            "tracking_screen" to trackingScreen
        )
}
