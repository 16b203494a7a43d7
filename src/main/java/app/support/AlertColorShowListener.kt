package app.support

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/**
 * Buttons exist only once the dialog is shown, so both are colored here.
 */
class AlertColorShowListener(private val dialog: AlertDialog, private val context: Context) : DialogInterface.OnShowListener {
    /**
     * getButton gives null for a button the dialog doesn't have, so a dialog with only one button
     * is still coloured without failing.
     */
    override fun onShow(dialogInterface: DialogInterface) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(context.getPrimaryColor())
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(context.getPrimaryColor())
    }
}
