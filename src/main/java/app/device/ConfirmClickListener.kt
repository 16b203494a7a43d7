package app.device

import android.net.Uri
import android.view.View
import app.support.startViewIntent
import app.template.handlers.UpdateRequiredDialog

/**
 * OK button of the update dialog: opens the requirement's redirect URI (the store page). The same
 * action stands as kind 1 of ClickDispatcher, which is still out of the build.
 */
class ConfirmClickListener(private val dialog: UpdateRequiredDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        val context = dialog.context ?: return
        val redirectUri = dialog.requirement.detail?.redirectUri ?: return
        context.startViewIntent(Uri.parse(redirectUri))
        // A forced update keeps the dialog open.
        if (dialog.requirement.detail?.force != true) {
            dialog.dismiss()
        }
    }
}
