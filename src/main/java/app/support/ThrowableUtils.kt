package app.support

import java.io.IOException

/** True when the request failed for want of a connection rather than with a server's answer. */
fun Throwable.isNetworkError(): Boolean = this is IOException
