package ext

import android.content.Context
import util.toErrorMessage

/** The message a screen shows for this failure. */
fun Throwable.message(context: Context): String = toErrorMessage(context)
