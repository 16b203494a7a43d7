package app.ui.compose

import android.content.Context
import sc.stamp.briralix.BriralixApiException
import sc.stamp.briralix.R

object ErrorMessageFormatter {
    /**
     * The server's detail for an API error; otherwise the throwable's own message, else the
     * default error text.
     */
    fun format(throwable: Throwable, context: Context): String =
        (throwable as? BriralixApiException)?.errorData?.detail
            ?: throwable.localizedMessage
            ?: context.getString(R.string.error_default)
}
