package util

import android.content.Context
import java.io.IOException
import sc.stamp.briralix.BriralixApiException
import sc.stamp.briralix.R

/**
 * The server's error detail when it sent one, otherwise a message for the kind of failure.
 */
fun Throwable.toErrorMessage(context: Context): String {
    // Only IOException gets error_network. An API error with a null detail falls back to
    // error_unknown, like any other failure.
    return when (this) {
        is BriralixApiException -> errorData.detail ?: context.getString(R.string.error_unknown)
        is IOException -> context.getString(R.string.error_network)
        else -> context.getString(R.string.error_unknown)
    }
}
