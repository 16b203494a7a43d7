/*
 * Opens the authentication screen with an unspecified flow type each time it is invoked; the
 * companion also exposes two request code constants.
 */
package app.template.handlers

import app.account.ui.AuthFlowType
import sc.stamp.briralix.template.ui.TemplateActivity
import sc.stamp.briralix.template.ui.account.AuthActivity

class AuthLauncher(private val activity: TemplateActivity) : (Unit) -> Unit {
    override fun invoke(unused: Unit) {
        AuthActivity.Launcher.launch(activity, AuthFlowType.UNSPECIFIED)
    }

    companion object {
        const val REQUEST_LOGIN = 1
        const val REQUEST_INTRODUCTION = 2
    }
}
