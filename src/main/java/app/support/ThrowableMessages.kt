package app.support

import android.content.Context
import util.toErrorMessage

/** The message the app shows for this error. */
fun Throwable.errorMessage(context: Context): String = toErrorMessage(context)
