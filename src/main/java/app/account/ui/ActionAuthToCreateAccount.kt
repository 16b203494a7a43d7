/*
 * Describes one navigation step from the auth screen to account creation. Each read of arguments
 * builds a new Bundle holding title and a fixed tracking label, and actionId returns the
 * create-account action.
 */
package app.account.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import sc.stamp.briralix.R

data class ActionAuthToCreateAccount(
    val title: String
) : NavDirections {
    val trackingScreen = "会員登録"

    override val arguments: Bundle
        get() {
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putString("tracking_screen", trackingScreen)
            return bundle
        }

    override val actionId: Int
        get() = R.id.action_auth_to_create_account

    override fun hashCode(): Int = title.hashCode() * 31 + trackingScreen.hashCode()

    override fun toString(): String =
        "ActionAuthToCreateAccount(title=$title, trackingScreen=$trackingScreen)"
}
