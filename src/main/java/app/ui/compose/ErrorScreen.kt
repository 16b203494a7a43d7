package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import sc.stamp.briralix.template.R

/**
 * Every overload ends in Content(isAuth, ...), so a layout change there applies to all of them.
 */
object ErrorScreen {

    /**
     * The error message with a retry button; an error that needs a login offers no retry.
     */
    @Composable
    fun Content(isAuth: Boolean, message: String, onRetry: () -> Unit) {
        Column(
            Modifier.fillMaxSize().padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(message, textAlign = TextAlign.Center)
            // isAuth only hides the retry button; the message is shown either way.
            if (!isAuth) {
                Button(onClick = onRetry, modifier = Modifier.padding(top = 16.dp)) {
                    Text(stringResource(R.string.retry))
                }
            }
        }
    }

    /** The error message, with the retry button only where [showButton] asks for one. */
    @Composable
    fun Content(showButton: Boolean, authRequired: Boolean, message: String, onClick: () -> Unit) {
        // A hidden button is expressed as isAuth. Either authRequired or showButton false removes
        // retry, so showButton true with authRequired true still shows no button.
        Content(isAuth = authRequired || !showButton, message = message, onRetry = onClick)
    }

    /** The error message with a retry button, none for an error that needs a login. */
    @Composable
    fun show(isAuthError: Boolean, message: String, onRetry: () -> Unit) {
        Content(isAuth = isAuthError, message = message, onRetry = onRetry)
    }

    /** The message of a failed load with a retry button. */
    @Composable
    fun MessageContent(isNetworkError: Boolean, message: String, onRetry: () -> Unit) {
        // isNetworkError does not change the screen: every failed load gets the same message and
        // retry button.
        Content(isAuth = false, message = message, onRetry = onRetry)
    }
}
