/*
 * Shows the update notice described by the ApplicationVersionRequirement parcelable in the
 * fragment arguments. Title and message come from its detail, and OK and cancel buttons are added
 * only when their texts are present. When detail.force is true, the cancel button is left out and
 * the dialog cannot be cancelled. A DialogShowListener is attached with the dialog, the activity
 * and this fragment.
 */
package app.template.handlers

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import sc.stamp.briralix.data.ApplicationVersionRequirement

class UpdateRequiredDialog : DialogFragment() {

    /**
     * Fixed to true, so whether the OK button appears depends only on okButtonText.
     */
    val showOkButton: Boolean = true

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = activity ?: throw IllegalStateException("Activity cannot be null")
        val builder = AlertDialog.Builder(activity)

        val detail = requirement.detail
        val title: String = detail?.title ?: ""
        builder.setTitle(title)

        val message = requirement.detail?.message ?: ""
        builder.setMessage(message)

        if (showOkButton) {
            val okButton = requirement.detail?.okButtonText
            if (okButton != null) {
                builder.setPositiveButton(okButton, null)
            }
        }

        // A missing detail counts as not forced.
        val force = requirement.detail?.force ?: false

        if (!force) {
            val cancelButton = requirement.detail?.cancelButtonText
            if (cancelButton != null) {
                builder.setNegativeButton(cancelButton, null)
            }
        }

        // Set on the builder, on this fragment (which applies it to its dialog when shown) and on
        // the dialog. Outside touches are turned off as well, so a forced dialog cannot be dismissed.
        builder.setCancelable(!force)
        isCancelable = !force

        if (force) {
            builder.setOnCancelListener(ForceUpdateListener())
        }

        return builder.create().also { dialog ->
            dialog.setCancelable(!force)
            dialog.setCanceledOnTouchOutside(!force)
            dialog.setOnShowListener(DialogShowListener(dialog, activity, this))
        }
    }

    companion object {
        const val REQUEST_CODE = 0
    }

    /**
     * Read from the arguments on each access; a missing entry throws RuntimeException.
     */
    val requirement: ApplicationVersionRequirement
        get() {
            return arguments?.getParcelable("application_version_requirement")
                ?: throw RuntimeException("Missing 'application_version_requirement'")
        }

}
