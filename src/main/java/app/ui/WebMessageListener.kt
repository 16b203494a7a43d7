package app.ui

/**
 * WebMessageListener is reached only through androidx.webkit, which this build does not include,
 * so it is never available here.
 */
fun isWebMessageListenerSupported(): Boolean = false
