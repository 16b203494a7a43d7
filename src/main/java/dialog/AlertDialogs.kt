package dialog

import androidx.fragment.app.Fragment
import app.ui.compose.ErrorMessageFormatter

/** The error messages of screens: the error's message in a toast where asked. */
object AlertDialogs {
    /**
     * Every argument goes to ErrorMessageFormatter as given.
     */
    fun showError(fragment: Fragment, error: Throwable, showToast: Boolean) = ErrorMessageFormatter.showError(fragment, error, showToast)
}
