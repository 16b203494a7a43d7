/*
 * Tints only the positive button of a message dialog with the primary colour when the dialog
 * shows. A missing button is skipped.
 */
package app.support

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

class MessageColorShowListener(private val dialog: AlertDialog, private val context: Context) : DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(context.getPrimaryColor())
    }
}
