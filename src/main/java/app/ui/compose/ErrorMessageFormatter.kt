package app.ui.compose

import android.content.Context
import android.widget.Toast
import androidx.fragment.app.Fragment
import sc.stamp.briralix.BriralixApiException
import sc.stamp.briralix.R

/**
 * Every string is resolved through the context passed in, so it comes out in that context's
 * resources and locale.
 */
object ErrorMessageFormatter {
    /**
     * The server's detail for an API error; otherwise the throwable's own message, else the
     * default error text.
     */
    fun format(throwable: Throwable, context: Context): String =
        (throwable as? BriralixApiException)?.errorData?.detail
            ?: throwable.localizedMessage
            ?: context.getString(R.string.error_default)

    /** The message for an error that may be missing: the default error text when it is. */
    fun messageFor(throwable: Throwable?, context: Context): String =
        throwable?.let { format(it, context) } ?: context.getString(R.string.error_default)

    /**
     * Shows the error's message in a toast when [showToast]; otherwise the screen's own error view
     * is left to show it. Nothing is shown once the fragment has left its context.
     */
    fun showError(fragment: Fragment, error: Throwable, showToast: Boolean) {
        val context = fragment.context ?: return
        if (showToast) {
            // format prefers the server's detail, so the toast can show text from the response
            // rather than a local string.
            Toast.makeText(context, format(error, context), Toast.LENGTH_SHORT).show()
        }
    }

    /** The same for an error's message already made into text. */
    fun showError(fragment: Fragment, message: String, showToast: Boolean) {
        val context = fragment.context ?: return
        // The message is shown exactly as given; it does not go through format.
        if (showToast) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }
}
