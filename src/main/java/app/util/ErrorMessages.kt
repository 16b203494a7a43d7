package app.util

import android.content.Context

/**
 * The text shown for a failure: the throwable's own localized message, else its description.
 */
fun Throwable.toErrorMessage(context: Context): String = localizedMessage ?: toString()
