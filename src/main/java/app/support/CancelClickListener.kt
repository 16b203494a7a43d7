/*
 * Runs the optional callback when the dialog is cancelled; a null callback does nothing.
 */
package app.support

import android.content.DialogInterface

class CancelClickListener(private val onCancel: (() -> Unit)?) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        onCancel?.invoke()
    }
}
