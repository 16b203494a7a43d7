/*
 * Navigation action with a fixed id that passes a title and a tracking screen name, the latter
 * defaulted, as arguments.
 */
package app.account.ui

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections

data class ActionLoginToResetPassword(
    val title: String,
    val trackingScreen: String = "パスワード再設定",
) : NavDirections {
    override val actionId: Int = 2131230809

    /**
     * The getter builds a new Bundle on each read, so edits to one returned Bundle do not carry
     * over.
     */
    override val arguments: Bundle
        get() =
            bundleOf(
                "title" to title,
                "tracking_screen" to trackingScreen,
            )
}
