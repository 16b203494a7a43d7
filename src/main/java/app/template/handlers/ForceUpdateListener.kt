package app.template.handlers

import android.app.Dialog
import android.content.DialogInterface

/**
 * Cancel listener of a forced update dialog: the app can't be used without the update, so the
 * activity that owns the dialog is finished.
 */
class ForceUpdateListener : DialogInterface.OnCancelListener {
    /**
     * ownerActivity is null unless the dialog was built with an activity or given one; in that
     * case nothing is finished.
     */
    override fun onCancel(dialog: DialogInterface) {
        (dialog as? Dialog)?.ownerActivity?.finish()
    }
}
