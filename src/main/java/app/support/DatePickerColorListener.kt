/*
 * Tints a date picker dialog's positive and negative buttons with the theme's primary colour when
 * the dialog shows.
 */
package app.support

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface

class DatePickerColorListener(private val dialog: DatePickerDialog, private val context: Context) : DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface) {
        // Buttons exist only once the dialog is shown, which is why this runs on show. A missing
        // button is skipped.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(context.getPrimaryColor())
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(context.getPrimaryColor())
    }
}
