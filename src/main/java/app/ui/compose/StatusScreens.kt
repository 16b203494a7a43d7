package app.ui.compose

import androidx.compose.runtime.Composable

/** The name the order history calls the failed-load screen under. */
object StatusScreens {
    /**
     * isNetworkError is passed on but changes nothing; the full name avoids resolving to this
     * member.
     */
    @Composable
    fun ErrorScreen(isNetworkError: Boolean, message: String, onRetry: () -> Unit) =
        app.ui.compose.ErrorScreen.MessageContent(isNetworkError, message, onRetry)
}
