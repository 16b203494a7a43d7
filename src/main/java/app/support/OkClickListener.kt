/*
 * Runs the optional callback when the dialog is cancelled; null does nothing.
 */
package app.support

import android.content.DialogInterface

class OkClickListener(private val onDismissClicked: (() -> Unit)?) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        onDismissClicked?.invoke()
    }
}
