/*
 * Builds a dialog holding only a progress spinner, padded above and below by one dimension
 * resource, on a transparent window background.
 */
package app.template.handlers

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

class ProgressDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val paddingTop = resources.getDimensionPixelSize(2131100280)
        val paddingBottom = resources.getDimensionPixelSize(2131100280)
        val progressBar = ProgressBar(requireContext()).apply {
            // Left and right padding keep the bar's own values; only top and bottom change.
            setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        }

        return AlertDialog.Builder(requireContext())
            .setView(progressBar)
            .create()
            .apply {
                // Transparent so the dialog frame is not drawn around the spinner.
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
    }
}
