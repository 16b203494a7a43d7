package events

import app.support.showMessageDialog
import sc.stamp.briralix.template.ui.codereader.CodeReaderActivity
import util.toErrorMessage

/** Shows why the read failed; cancelling the message lets the reader take the next code. */
class ErrorActions(private val activity: CodeReaderActivity) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // The message text comes from toErrorMessage; pending stays set until the dialog's
        // callback runs.
        activity.showMessageDialog(message = error.toErrorMessage(activity)) { activity.viewModel.pending = false }
    }
}
